/*
 * Link span in the sign-in screen's text. A tap posts an h_2 task with code 28 to the UI thread.
 * The link is drawn underlined in the c_DB4D34 colour.
 */
package app.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.activity.h_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import androidx.core.content.ContextCompat;

public final class SignInAgreementSpan extends ClickableSpan {
    public static final int DEFAULT_ID = 0;
    public final LCSignInActivity activity;

    public SignInAgreementSpan(LCSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.runOnUiThread(new h_2(28, this));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super applies the default link colour and underline first, so the colour set below must
        // come after it to take effect.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.c_DB4D34));
    }
}
