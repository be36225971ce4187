/*
 * Reads a text appearance style into fields in the constructor and applies them to a TextPaint:
 * typeface, fake bold and skew, size, letter spacing, color and shadow. The typeface comes from
 * one of three paths that share resolvedTypeface and fontLoaded: a font resource that loads at
 * once (loadTypeface), a later load through FontHelper reported to a callback (getFontAsync), or a
 * family name or typeface index from the attributes (applyTypeface). updateDrawState calls
 * updatePaintTypeface, which takes the immediate path or sets the attribute typeface now and
 * reapplies when PaintFontCallback receives the loaded font.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.async.FontHelper;
import com.google.android.material.R;

public final class TextAppearance {
    private static final String TAG = "TextAppearance";
    private static final float DEFAULT_SHADOW_RADIUS = 0.0F;
    private static final float DEFAULT_SHADOW_DX = 0.0F;
    private static final float DEFAULT_SHADOW_DY = 0.0F;
    private static final int DEFAULT_SHADOW_COLOR = Color.TRANSPARENT;
    private static final float DEFAULT_TEXT_SIZE = 0.0F;
    public final int textStyle;
    public final int typefaceIndex;
    public final int fontId;
    /**
     * Set true once a load attempt has finished, whether or not it succeeded; after that
     * loadTypeface returns the cached value and getFontAsync reports at once.
     */
    public boolean fontLoaded = false;
    public float textSize;
    public ColorStateList textColor;
    /**
     * Shared result of loadTypeface, applyTypeface and the async listener; applyTypeface only
     * fills it while it is null.
     */
    public Typeface resolvedTypeface;
    public final float shadowRadius;
    public final float shadowDx;
    public final float shadowDy;
    public final ColorStateList shadowColor;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final String fontFamily;

    public TextAppearance(Context context, int resId) {
        TypedArray attributes = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
        this.textSize = attributes.getDimension(R.styleable.TextAppearance_android_textSize, DEFAULT_TEXT_SIZE);
        this.textColor = AppearanceResources.resolveColorStateList(context, attributes, R.styleable.TextAppearance_android_textColor);
        AppearanceResources.resolveColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorHint);
        AppearanceResources.resolveColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = attributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // When the attribute is absent the index is 1, which applyTypeface maps to SANS_SERIF.
        this.typefaceIndex = attributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int fontFamilyId = R.styleable.TextAppearance_fontFamily;
        // The app-namespace fontFamily wins when present, otherwise android:fontFamily is read;
        // both the resource id and the string come from the chosen index.
        fontFamilyId =
                attributes.hasValue(fontFamilyId) ? fontFamilyId : R.styleable.TextAppearance_android_fontFamily;
        // Stays 0 when the family is a plain name string rather than a font resource, and
        // hasFontResource and getFontAsync then skip loading.
        this.fontId = attributes.getResourceId(fontFamilyId, 0);
        this.fontFamily = attributes.getString(fontFamilyId);
        attributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor =
                AppearanceResources.resolveColorStateList(context, attributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = attributes.getFloat(R.styleable.TextAppearance_android_shadowDx, DEFAULT_SHADOW_DX);
        this.shadowDy = attributes.getFloat(R.styleable.TextAppearance_android_shadowDy, DEFAULT_SHADOW_DY);
        this.shadowRadius = attributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, DEFAULT_SHADOW_RADIUS);
        attributes.recycle();

        TypedArray materialTextAppearance =
                context.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
        // Kept separately so an absent attribute leaves the paint's letter spacing untouched,
        // while an explicit 0 still sets it.
        this.hasLetterSpacing = materialTextAppearance
                .hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        this.letterSpacing = materialTextAppearance
                .getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
        materialTextAppearance.recycle();
    }

    /*
     * Create the Typeface from the creation parameters in the TextAppearance.
     */
    public final void applyTypeface() {
        // A typeface already set, for example by loadTypeface, is kept; only a null value is
        // filled from the family name and textStyle.
        if (this.resolvedTypeface == null && this.fontFamily != null) {
            this.resolvedTypeface = Typeface.create(this.fontFamily, this.textStyle);
        }
        if (this.resolvedTypeface == null) {
            // When no family resolves, index 1, 2 and 3 give sans serif, serif and monospace and
            // any other value the default face; for example, index 2 with textStyle 1 (bold) ends
            // as Typeface.create(SERIF, 1).
            switch (this.typefaceIndex) {
                case 1:
                    this.resolvedTypeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.resolvedTypeface = Typeface.SERIF;
                    break;
                case 3:
                    this.resolvedTypeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.resolvedTypeface = Typeface.DEFAULT;
                    break;
            }

            this.resolvedTypeface = Typeface.create(this.resolvedTypeface, this.textStyle);
        }
    }

    public final Typeface loadTypeface(Context context) {
        // After the first completed attempt this returns the cached typeface without touching the
        // context again.
        if (this.fontLoaded) {
            return this.resolvedTypeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface typeface = FontHelper.getFont(context, fontId);
                // Assigned even when null so that applyTypeface below rebuilds the value from the
                // attributes.
                this.resolvedTypeface = typeface;
                if (resolvedTypeface != null) {
                    this.resolvedTypeface = Typeface.create(resolvedTypeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Ignored; the typeface from the attributes is used below.
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + fontFamily, e);
            }
        }
        applyTypeface();
        this.fontLoaded = true;
        return resolvedTypeface;
    }

    /**
     * Loads the font and reports the typeface or a failure to the callback.
     */
    public final void getFontAsync(Context context, final androidx.activity.result.c_2 callback) {
        // If the font resource loads at once, loadTypeface completes and sets fontLoaded, so the
        // callback fires synchronously below; otherwise only the attribute typeface is set for
        // now.
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            applyTypeface();
        }
        int calculatedFontId = fontId;
        if (calculatedFontId == 0) {
            // There is no font, don't wait
            fontLoaded = true;
        }
        if (fontLoaded) {
            callback.g(resolvedTypeface, true);
            return;
        }
        try {
            FontHelper.TypefaceListener loaderCallback =
                    new FontHelper.TypefaceListener() {
                        @Override
                        public void onLoaded(Typeface typeface) {
                            // textStyle is applied to the loaded font, and the false argument
                            // tells the callback that the result came later.
                            resolvedTypeface = Typeface.create(typeface, textStyle);
                            fontLoaded = true;
                            callback.g(resolvedTypeface, false);
                        }

                        @Override
                        public void onFailed(int reason) {
                            // fontLoaded is set on failure too, so later calls do not retry the
                            // load.
                            fontLoaded = true;
                            callback.f(reason);
                        }
                    };
            ThreadLocal<TypedValue> sTempValue = FontHelper.tempValue;
            if (context.isRestricted()) {
                loaderCallback.notifyFailure(-4);
            } else {
                TypedValue value = new TypedValue();
                // From here on, the result reaches the callback through loaderCallback unless an
                // exception below ends the attempt.
                FontHelper.loadFont(context, calculatedFontId, value, 0, loaderCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource reports code 1 and any other exception reports code -3; both mark
            // the attempt finished.
            fontLoaded = true;
            callback.f(1);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.f(-3);
        }
    }

    /**
     * Returns whether the font resource can be loaded right away.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        // Tries an immediate load with no listener; the result is false for fontId 0, for a
        // restricted context, or when the load returns no typeface at once.
        if (fontId != 0) {
            ThreadLocal<TypedValue> sTempValue = FontHelper.tempValue;
            if (context.isRestricted()) {
                typeface = null;
            } else {
                TypedValue value = new TypedValue();
                typeface = FontHelper.loadFont(context, fontId, value, 0, null, false, true);
            }
        }
        return typeface != null;
    }

    /**
     * Updates the paint to the TextAppearance parameters.
     */
    public final void updateDrawState(Context context, TextPaint drawState,
                                androidx.activity.result.c_2 callback) {
        updatePaintTypeface(context, drawState, callback);
        final int defaultTextColor;
        if (textColor != null) {
            // Uses the color for the paint's current drawableState, falling back to the list's
            // default color; with no textColor the text is black.
            defaultTextColor = textColor
                    .getColorForState(drawState.drawableState, textColor.getDefaultColor());
        } else {
            defaultTextColor = Color.BLACK;
        }
        drawState.setColor(defaultTextColor);
        // Check if shadow has been set.
        int defaultShadowColor;
        if (shadowColor != null) {
            defaultShadowColor = shadowColor
                    .getColorForState(drawState.drawableState, shadowColor.getDefaultColor());
        } else {
            // Without a shadow color the shadow layer is still set, but with a transparent color.
            defaultShadowColor = DEFAULT_SHADOW_COLOR;
        }
        drawState.setShadowLayer(shadowRadius, shadowDx, shadowDy, defaultShadowColor);
    }

    /**
     * Updates the paint Typeface to the TextAppearance parameters.
     *
     * <p>If the font can be loaded right away the paint is updated with it. Otherwise the paint gets
     * the typeface from the attributes now and is updated again once the font has loaded.
     *
     * @param context  context
     * @param paint    paint
     * @param callback callback
     */
    public final void updatePaintTypeface(Context context,
                                    TextPaint paint,
                                    androidx.activity.result.c_2 callback) {
        if (hasFontResource(context)) {
            updateTextPaintMeasureState(context, paint, loadTypeface(context));
        } else {
            // The paint gets the attribute typeface now, and PaintFontCallback applies the font
            // again when getFontAsync reports it, which happens within this call when fontId is 0.
            applyTypeface();
            updateTextPaintMeasureState(context, paint, resolvedTypeface);
            getFontAsync(context, new PaintFontCallback(this, context, paint, callback));
        }
    }

    /**
     * Updates the provided {@link TextPaint} with style parameters defined by this TextAppearance.
     *
     * @param context    A context.
     * @param tp         The {@link TextPaint} to be updated.
     * @param typeface   A font.
     */
    public final void updateTextPaintMeasureState(Context context,
                                            TextPaint tp,
                                            Typeface typeface) {
        // A non-null result from TypefaceAdjuster replaces the typeface, while null keeps the one
        // passed in.
        Typeface boldItalicTypeface = TypefaceAdjuster.adjust(context.getResources().getConfiguration(), typeface);
        if (boldItalicTypeface != null) {
            typeface = boldItalicTypeface;
        }
        tp.setTypeface(typeface);
        // Do not inherit the Typeface values, force them to what is specified by the
        // TextAppearance.
        int fakeStyle = textStyle & (~typeface.getStyle());
        tp.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        tp.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        tp.setTextSize(textSize);
        if (this.hasLetterSpacing) {
            tp.setLetterSpacing(this.letterSpacing);
        }
    }
}
