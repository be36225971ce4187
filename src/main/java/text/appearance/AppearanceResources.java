package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;


/**
 * Attribute readers that first resolve a referenced resource id through the app's loaders and
 * otherwise fall back to the array's own value.
 */
public final class AppearanceResources {

    /**
     * Returns whether the configured font scale is at least 1.3.
     */
    public static boolean isLargeFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.fontScale >= 1.3f;
    }

    /**
     * Loads the {@link ColorStateList} at the supplied {@code index}.
     *
     * <p>A referenced resource is resolved first; if that yields nothing, the value is read with
     * {@link TypedArray#getColorStateList(int)}.
     *
     * @param context    The {@link Context} to load the {@link ColorStateList} from
     * @param attributes The {@link TypedArray} used to get resource ids
     * @param index      The index to read
     * @return A {@link ColorStateList}
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            // Id 0 means the value is not a resource reference (for example an inline color), so
            // the loader is skipped and the array reads it directly.
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // Also reached when the index has no value; the TypedArray then returns null.
        return attributes.getColorStateList(index);
    }

    /**
     * Loads the {@link ColorStateList} at the supplied {@code index} of a {@link TintTypedArray}.
     *
     * <p>A referenced resource is resolved first; if that yields nothing, the value is read directly
     * from the array.
     *
     * @param context    The {@link Context} to load the {@link ColorStateList} from
     * @param attributes The {@link TintTypedArray} used to get resource ids
     * @param index      The index to read
     * @return A {@link ColorStateList}
     */
    public static ColorStateList resolveColorStateListCompat(Context context, TintTypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            // Zero means no referenced resource, so the loader is skipped.
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return attributes.getColorStateList(index);
    }

    /**
     * Loads the drawable at the supplied {@code index}, resolving a referenced resource first and
     * falling back to {@link TypedArray#getDrawable(int)}.
     *
     * @param context    The {@link Context} to load the drawable from.
     * @param attributes The {@link TypedArray} used to get resource ids
     * @param index      The index to read
     * @return The loaded drawable, or null.
     */
    public static Drawable resolveDrawable(Context context, TypedArray attributes, int index) {
        // A resource the loader cannot produce still falls through to the array's own lookup.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // With no value at the index, the TypedArray returns null here.
        return attributes.getDrawable(index);
    }
}
