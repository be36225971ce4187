/*
 * Holds one menu entry, with display texts, icons and lists that link it to children, siblings,
 * parents and links, all exposed to Gson. Two methods derive display values. One rewrites the
 * density folder in the image path for the current screen. The other builds a styled line with an
 * inline image after the image tag. The remaining methods are plain setters plus a null-safe text
 * getter.
 */
package app.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import app.util.MapUtils;
import app.util2.AppUtils;
import app.device.DeviceUtils;
import com.google.gson.annotations.Expose;
import com.veldara.laibuyi.R;

import java.util.ArrayList;

public final class MenuNode {
    @Expose
    public int position;
    @Expose
    public float textSize;
    @Expose
    public int level;
    @Expose
    public Drawable icon;
    @Expose
    public int depth;
    @Expose
    public Drawable iconCollapsed;
    @Expose
    public ArrayList<MenuNode> children;
    @Expose
    public Drawable iconSelected;
    @Expose
    public Drawable iconExpanded;
    @Expose
    public ArrayList<MenuNode> parents;
    @Expose
    public boolean selected;

    @Expose
    public String title;
    @Expose
    public String text;
    @Expose
    public String hint;
    @Expose
    public String subtitle;
    @Expose
    public ArrayList<MenuNode> siblings;
    @Expose
    public String linkText;
    @Expose
    public String imageTag;
    @Expose
    public ArrayList<MenuNode> links;
    @Expose
    public String tip;

    @Expose
    public String imagePath;

    public String resolveImagePath(Context ctx) {
        // 将反斜杠替换为正斜杠
        String normalizedPath = this.imagePath.replaceAll("\\\\", "/");

        // 分割字符串并获取文件名部分
        String[] parts = normalizedPath.split("/");
        // A path with no separator splits into one part, so fileName is empty and the path is
        // returned as it is.
        String fileName = parts.length > 1 ? parts[parts.length - 1] : "";

        String path = this.imagePath;

        if (fileName == null || fileName.length() == 0) {
            return path;
        }

        // Only the "xhdpi" segment of the path is rewritten. Above 480 dpi it is replaced by
        // itself, so the path keeps "xhdpi", and from 321 to 480 dpi it becomes "hdpi".
        int screenDensityDpi = AppUtils.getScreenDensityDpi(ctx);

        // 根据屏幕密度确定实际使用的图片路径
        if (screenDensityDpi > 480) {
            return path.replace("xhdpi", "xhdpi");
        }

        if (screenDensityDpi > 320) {
            return path.replace("xhdpi", "hdpi");
        }

        // Any density above 120 takes "mdpi", because passing any one of the three tests is
        // enough, and 120 or less keeps "ldpi". For example, 200 dpi turns ".../xhdpi/a.png" into
        // ".../mdpi/a.png".
        String density = "ldpi";
        if (screenDensityDpi > 240 || screenDensityDpi > 160 || screenDensityDpi > 120) {
            density = "mdpi";
        }

        return path.replace("xhdpi", density);
    }

    public SpannableStringBuilder buildImageSpan(Context ctx) {
        // 如果 imageTag 为空，直接返回空的 SpannableStringBuilder
        String str = this.imageTag;
        // A null or empty tag yields an empty builder, and the span helper is not called.
        if (str == null || str.length() == 0) {
           return new SpannableStringBuilder("");
        }

        // Appends " img" after the tag so that the helper is given the word "img" to mark with the
        // ln_wh drawable.
        String sb = MapUtils.appendThree(new StringBuilder(), this.imageTag, " img");
        return DeviceUtils.highlightWithImage(ctx, sb,
                new String[]{"img"}, R.drawable.ln_wh, false);
    }

    /**
     * Returns "" for a null text, so callers can concatenate or measure the result directly.
     */
    public String getText() {
        String str = this.text;
        return str == null ? "" : str;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageTag(String imageTag) {
        this.imageTag = imageTag;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setChildren(ArrayList<MenuNode> children) {
        this.children = children;
    }

    public void setSiblings(ArrayList<MenuNode> siblings) {
        this.siblings = siblings;
    }

    public void setParents(ArrayList<MenuNode> parents) {
        this.parents = parents;
    }

    public void setLinks(ArrayList<MenuNode> links) {
        this.links = links;
    }
}
