package com.veldara.laibuyi.custom.calendar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A wheel of values (NumberPicker does the wheel's work) with its own colours for the selected
 * value, the other values, the hint text drawn after the selected value, and the selection
 * dividers; it can be scrolled by a number of values with an animation.
 */
public class LCNumberPickerView extends NumberPicker {

    // NumberPicker's wheel shows three rows and wraps only a range longer than that.
    private static final int WHEEL_ROWS = 3;

    /**
     * The values at the wheel's top and bottom ends: its minimum and maximum.
     */
    public int viewTop;
    public int viewBottom;

    /**
     * wrapSelectorWheel is the wish to wrap (NumberPicker's default is to wrap); wrapAllowed says
     * whether the range is long enough for it.
     */
    public boolean wrapSelectorWheel = true;
    public boolean wrapAllowed;

    private OnValueChangedListener listener;
    private ValueAnimator scrollAnimator;
    private EditText selectedText;
    private String hintText;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    public LCNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The selected value is NumberPicker's input field, the other values are drawn by it.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                selectedText = (EditText) getChildAt(i);
            }
        }
        hintPaint.setColor(selectedText.getCurrentTextColor());
        dividerPaint.setColor(selectedText.getCurrentTextColor());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The platform's dividers can't be coloured; onDraw draws these instead.
            setSelectionDividerHeight(0);
        }
        super.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onValueChange(this, oldVal, newVal);
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setMinValue(int minValue) {
        super.setMinValue(minValue);
        viewTop = minValue;
        wrapAllowed = viewBottom - viewTop >= WHEEL_ROWS;
    }

    @Override
    public void setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
        viewBottom = maxValue;
        wrapAllowed = viewBottom - viewTop >= WHEEL_ROWS;
    }

    @Override
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        super.setWrapSelectorWheel(wrapSelectorWheel);
        this.wrapSelectorWheel = wrapSelectorWheel;
    }

    /**
     * Stops a running smoothScrollBy, which would otherwise move the wheel away again.
     */
    @Override
    public void setValue(int value) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        super.setValue(value);
    }

    /**
     * value brought into [top, bottom]: around the wheel when wrap, else to the nearer end.
     */
    public int limitValue(int value, int top, int bottom, boolean wrap) {
        if (wrap) {
            int size = bottom - top + 1;
            return top + ((value - top) % size + size) % size;
        }
        return Math.max(top, Math.min(bottom, value));
    }

    /**
     * Number of values in one turn of the wheel.
     */
    public int getOneRecycleSize() {
        return viewBottom - viewTop + 1;
    }

    /**
     * Scrolls the wheel by deltaIndex values (negative towards the top) with an animation; when
     * respond, the listener hears of the change once the wheel stops.
     */
    public void smoothScrollBy(int deltaIndex, boolean respond) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        final int startValue = getValue();
        final boolean wrap = wrapSelectorWheel && wrapAllowed;
        final int endValue = limitValue(startValue + deltaIndex, viewTop, viewBottom, wrap);
        final ValueAnimator animator = ValueAnimator.ofInt(0, deltaIndex);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> super.setValue(
                limitValue(startValue + (int) animation.getAnimatedValue(), viewTop, viewBottom, wrap)));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (scrollAnimator == animator) {
                    scrollAnimator = null;
                }
                if (cancelled) {
                    return;
                }
                LCNumberPickerView.super.setValue(endValue);
                if (respond && listener != null && endValue != startValue) {
                    listener.onValueChange(LCNumberPickerView.this, startValue, endValue);
                }
            }
        });
        scrollAnimator = animator;
        animator.start();
    }

    public void setSelectedTextColor(int color) {
        selectedText.setTextColor(color);
    }

    /**
     * Colour of the values above and below the selected one. Before Android 10 NumberPicker has
     * no way to colour them, and they keep the theme's colour.
     */
    public void setNormalTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setTextColor colours the selected value too, so that keeps its own colour.
            int selectedColor = selectedText.getCurrentTextColor();
            setTextColor(color);
            selectedText.setTextColor(selectedColor);
        }
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    public void setHintTextColor(int color) {
        hintPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = getHeight() / WHEEL_ROWS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only where the platform's dividers are hidden (see the constructor). Dividers above and below the middle row, which holds the selected value.
            float thickness = getResources().getDisplayMetrics().density;
            canvas.drawRect(0, rowHeight - thickness, getWidth(), rowHeight, dividerPaint);
            canvas.drawRect(0, 2 * rowHeight, getWidth(), 2 * rowHeight + thickness, dividerPaint);
        }
        if (hintText != null && !hintText.isEmpty()) {
            // The hint stands right after the selected value, on its baseline.
            hintPaint.setTextSize(selectedText.getTextSize());
            String[] values = getDisplayedValues();
            String selected = values != null ? values[getValue() - getMinValue()] : String.valueOf(getValue());
            float x = getWidth() / 2f + hintPaint.measureText(selected) / 2f + hintPaint.getTextSize() / 4f;
            Paint.FontMetrics metrics = hintPaint.getFontMetrics();
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(hintText, x, baseline, hintPaint);
        }
    }

    public interface OnValueChangedListener {

        void onValueChange(LCNumberPickerView picker, int oldVal, int newVal);
    }
}
