/*
 * Static helpers for Android UI and device chores: clipboard copy, dp and px conversion, screen
 * and status-bar metrics, keyboard control, UTC timestamp formatting and local-time parsing,
 * network type, JPEG compression and saving, and density-specific image paths. The class keeps no
 * state of its own. copyToClipboard reads the activity held by the AppConfig2 singleton to show
 * its toast. getScreenHeightDp combines getScreenHeightPx and getScreenDensityDpi, and
 * resolveImageDensityPath also relies on getScreenDensityDpi. The metric and conversion helpers
 * return 0 for a null context, except getScreenHeightDp, which returns 900.
 */
package app.util2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import com.veldara.laibuyi.R;

import app.session.AppConfig2;
import app.util.MapUtils;
import app.util.VibrateTask;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class AppUtils {
    /**
     * The text goes in as plain text labelled "Label". The confirmation toast targets the activity
     * stored in AppConfig2, not the given context, so if that activity is null the copy still
     * happens but no message is shown.
     */
    public static void copyToClipboard(Context context, String str) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", str));
        showToast(AppConfig2.getInstance().activity, context.getString(R.string.text_285));
    }

    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * The input is in seconds, not milliseconds, and it is always formatted in UTC whatever the
     * device zone: 86400 gives "1970-01-02 00:00:00". seconds * 1000 is a long product, so it does
     * not overflow int.
     */
    public static String formatTimestamp(long seconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        if (seconds == 0) {
            return "1970-01-01 00:00:00";
        }
        return simpleDateFormat.format(new Date(seconds * 1000));
    }

    public static String getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return "未知网络";
        }
        // Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE. Any other connected type,
        // such as Ethernet, gets the same fallback label as no connection.
        if (activeNetworkInfo.getType() == 1) {
            return "wifi";
        }
        if (activeNetworkInfo.getType() == 0) {
            return "蜂窝网络";
        }
        return "未知网络";
    }

    public static String getOrCreateDir(Context context, String str) {
        File filesDir = context.getFilesDir();
        File file = new File(filesDir.getAbsolutePath() + "/" + str);
        if (!file.exists()) {
            // mkdir creates only the last path level and its result is not checked. The path is
            // returned with a trailing slash either way, so callers can append a file name
            // directly.
            file.mkdir();
        }
        return file.getAbsolutePath() + "/";
    }

    public static int getScreenDensityDpi(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, including areas taken by system bars.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.densityDpi;
    }

    public static int getScreenHeightDp(Context context) {
        if (context == null) {
            return 900;
        }
        // dp = px / (dpi / 160). For example, 2400 px at 480 dpi gives 2400 / 3 = 800. A null
        // context yields the fixed fallback 900 rather than 0.
        return Math.round(getScreenHeightPx(context) / (getScreenDensityDpi(context) / 160.0f));
    }

    public static int getScreenHeightPx(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidthPx(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // The platform dimension is looked up by name at runtime. An identifier of 0 means it is
        // absent, and then the height is reported as 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Adds up getTop of the view and of each ancestor until one is a direct child of scrollView.
     * For example, top 20 inside a layout at top 300 gives 320. scrollView must be an ancestor,
     * because every parent on the way is cast to View. Scroll position is not included.
     */
    public static int getViewOffsetInScroll(View view, ScrollView scrollView) {
        if (view.getParent() == scrollView) {
            return view.getTop();
        }
        return view.getTop() + getViewOffsetInScroll((View) view.getParent(), scrollView);
    }

    public static void hideKeyboard(Context context, View editText) {
        if (context == null || editText == null) {
            return;
        }
        ((InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Clearing focus after hiding the keyboard keeps a focused field from bringing the
        // keyboard back.
        editText.clearFocus();
    }

    /**
     * Focuses the field and opens the keyboard for it, the reverse of hideKeyboard.
     */
    public static void showKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // Focus is requested first because showSoftInput acts on the view that currently holds
        // focus.
        editText.requestFocus();
        ((InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    /**
     * The device's Android ID, sent as the android-id header and as login's equipment. Never null
     * (a header value may not be null): a device without one gives "".
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static int pxToDp(Context context, int px) {
        if (context == null) {
            return 0;
        }
        // This rounds the same way as dpToPx: 28 px at density 2.75 gives 10.18 + 0.5, cast to 10.
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // The quality-100 pass is discarded, so the buffer checked first holds the quality-10
        // encoding.
        byteArrayOutputStream.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
        int length = byteArrayOutputStream.toByteArray().length / 1024;
        int quality = 50;
        while (true) {
            // If the quality-10 JPEG is 1024 KB or less, it is decoded straight away. Otherwise
            // the loop re-encodes at 50, 40, 30, 20, 10 and 0, stopping at the first that fits.
            // After quality 0 it returns that result whatever its size. The returned Bitmap is a
            // new one decoded from the JPEG bytes.
            if (byteArrayOutputStream.toByteArray().length / 1024 <= 1024 || quality < 0) {
                return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null);
            }
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality -= 10;
        }
    }

    /**
     * Any existing file is deleted, then the bitmap is written as a JPEG at quality 80. The stream
     * is closed in finally even if compress throws. The method returns false only on IOException,
     * for example when the parent directory does not exist.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String str) {
        boolean saved;
        try {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }
            saved = true;
        } catch (IOException e) {
            e.getMessage();
            saved = false;
        }
        return saved;
    }

    public static void showToast(Activity activity, String str) {
        // Null or empty text does nothing. The work goes through runOnUiThread, so this can be
        // called from background threads.
        if (activity == null || str == null || str.length() <= 0) {
            return;
        }
        activity.runOnUiThread(new androidx.activity.d_2(4, str));
    }

    public static String trimSeconds(String str) {
        // Strings of five characters or fewer come back unchanged. Otherwise all but the last five
        // characters are passed with "00:00" to MapUtils.concat.
        return (str == null || str.length() <= 5) ? str : MapUtils.concat(str.substring(0, str.length() - 5), "00:00");
    }

    public static long parseDateToMillis(String str) {
        if (str == null || str.length() == 0) {
            return 0L;
        }
        try {
            // The string is parsed in the device's default time zone, unlike formatTimestamp,
            // which formats in UTC. The result is in milliseconds, while formatTimestamp takes
            // seconds. Unparseable text returns 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    // Swaps the "xhdpi" folder in the path for the one matching the screen density.
    public static String resolveImageDensityPath(Context context, String str) {
        // Backslashes are turned into slashes only for this split. The returned string keeps its
        // original separators. A path with no separator, or an empty one, splits to a single
        // element and is returned unchanged.
        String[] split = str.replaceAll("\\\\", "/").split("/");
        String fileName = split.length > 1 ? split[split.length - 1] : "";
        if (fileName == null || fileName.length() == 0) {
            return str;
        }
        int screenDensityDpi = getScreenDensityDpi(context);
        // Buckets: 480 dpi and up becomes xxhdpi, 321 to 479 keeps xhdpi, 241 to 320 becomes hdpi,
        // 121 to 240 becomes mdpi, and 120 or less becomes ldpi. For example, 420 dpi leaves the
        // path as is. replace changes every "xhdpi" in the string, and a null context gives 0 dpi,
        // which means ldpi.
        if (getScreenDensityDpi(context) >= 480) {
            return str.replace("xhdpi", "xxhdpi");
        } else if (screenDensityDpi > 320) {
            return str.replace("xhdpi", "xhdpi");
        } else if (screenDensityDpi > 240) {
            return str.replace("xhdpi", "hdpi");
        } else if (screenDensityDpi > 120) {
            return str.replace("xhdpi", "mdpi");
        } else {
            return str.replace("xhdpi", "ldpi");
        }
    }

    public static void postRefresh(Context context) {
        // Posts VibrateTask with mode 1 to the main looper, so this can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new VibrateTask(context, 1));
    }
}
