/*
 * Styles and handles the privacy link inside LCAgreeView's text. The link is drawn in color
 * c_DB4D34 without underline, and a tap posts DispatchRunnable 5 to the view.
 */
package app.view.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCAgreeView;

import androidx.core.content.ContextCompat;
import app.render.DispatchRunnable;

public final class PrivacyLinkSpan extends ClickableSpan {
    public final LCAgreeView view;

    public PrivacyLinkSpan(LCAgreeView lCAgreeView) {
        super();
        this.view = lCAgreeView;
    }

    @Override
    public final void onClick(View view) {
        DispatchRunnable dispatchRunnable = new DispatchRunnable(5, this);
        LCAgreeView lCAgreeView = this.view;
        // Posting runs the task from the view's message queue after the click has been dispatched.
        lCAgreeView.post(dispatchRunnable);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super applies the default link style first; the two lines after it override the
        // underline and color.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(ContextCompat.getColor(this.view.getContext(), R.color.c_DB4D34));
    }
}
