package compat.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves a colour resource against the context's theme.
 */
public final class ColorResolver {

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
