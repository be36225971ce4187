/*
 * Font result handler that writes into its holder's TypefaceHelper. g applies the typeface it is
 * given, f applies the fallback from construction, and each calls refresh(false) only when
 * changeTypeface returns true. Setting cancelled makes both methods ignore later results. The
 * holder is stored as FontHolder and cast back to TypefaceHelperOwner on each call.
 */
package text.appearance;

import android.graphics.Typeface;

import typeface.TypefaceHelper;
import typeface.TypefaceHelperOwner;

public final class FontCallback extends androidx.activity.result.c_2 {
    public boolean cancelled = false;
    public final Typeface fallbackTypeface;
    public final FontHolder holder;

    public interface FontHolder {
    }

    public FontCallback(TypefaceHelperOwner holder, Typeface typeface) {
        this.fallbackTypeface = typeface;
        this.holder = holder;
    }

    // Loading failed: apply the typeface given at construction instead.
    @Override
    public final void f(int reason) {
        if (!this.cancelled) {
            TypefaceHelper appearance = ((TypefaceHelperOwner) this.holder).helper;
            if (appearance.changeTypeface(this.fallbackTypeface)) {
                appearance.refresh(false);
            }
        }
    }

    @Override
    public final void g(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            TypefaceHelper appearance = ((TypefaceHelperOwner) this.holder).helper;
            if (appearance.changeTypeface(typeface)) {
                appearance.refresh(false);
            }
        }
    }
}
