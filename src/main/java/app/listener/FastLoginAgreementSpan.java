/*
 * Styles a clickable span in the fast-login text as underlined in a fixed color and, when tapped,
 * posts a runnable built with this span to the login activity's UI thread.
 */
package app.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import androidx.activity.d_2;
import androidx.core.content.ContextCompat;

public final class FastLoginAgreementSpan extends ClickableSpan {
    public final LCFastLoginActivity activity;

    public FastLoginAgreementSpan(LCFastLoginActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View view) {
        LCFastLoginActivity a = this.activity;
        d_2 activityTaskRunnable = new d_2(10, this);
        a.runOnUiThread(activityTaskRunnable);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        LCFastLoginActivity a = this.activity;
        // The superclass call applies the default link color and underline; the two lines after it
        // keep the underline and replace the color with R.color.c_DB4D34.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
        textPaint.setColor(ContextCompat.getColor(a, R.color.c_DB4D34));
    }
}
