/*
 * Wrapper that updatePaintTypeface hands to getFontAsync. g first applies the typeface to the
 * stored TextPaint through updateTextPaintMeasureState, then forwards it and the synchronous flag
 * to the wrapped callback. f only forwards the failure code, so the paint keeps the typeface it
 * already had.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends androidx.activity.result.c_2 {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final androidx.activity.result.c_2 callback;

    public PaintFontCallback(
            TextAppearance appearance,
            Context context,
            TextPaint paint,
            androidx.activity.result.c_2 callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void f(int reason) {
        callback.f(reason);
    }

    @Override
    public final void g(Typeface typeface, boolean fontResolvedSynchronously) {
        appearance.updateTextPaintMeasureState(context, paint, typeface);
        callback.g(typeface, fontResolvedSynchronously);
    }
}
