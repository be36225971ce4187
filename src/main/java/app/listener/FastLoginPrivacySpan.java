/*
 * Styles a second clickable span in the fast-login text, underlined in the same color as the
 * agreement span, and on a tap posts a runnable built with this span to the login activity's UI
 * thread.
 */
package app.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import androidx.activity.h_2;
import androidx.core.content.ContextCompat;

public final class FastLoginPrivacySpan extends ClickableSpan {
    public final LCFastLoginActivity activity;

    public FastLoginPrivacySpan(LCFastLoginActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View view) {
        LCFastLoginActivity a = this.activity;
        h_2 activityRunnable = new h_2(15, this);
        a.runOnUiThread(activityRunnable);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        LCFastLoginActivity a = this.activity;
        // The superclass call applies the default link color and underline, and the following
        // lines replace the color.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
        textPaint.setColor(ContextCompat.getColor(a, R.color.c_DB4D34));
    }
}
