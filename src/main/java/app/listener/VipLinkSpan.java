/*
 * Link span in the VIP screen's text. A tap posts an h_2 task with code 29 to the UI thread, and
 * the link is drawn underlined in the c_DB4D34 colour.
 */
package app.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.activity.h_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import androidx.core.content.ContextCompat;

public final class VipLinkSpan extends ClickableSpan {
    public final LCVIPActivity activity;

    public VipLinkSpan(LCVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.runOnUiThread(new h_2(29, this));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The default link styling from super is applied first. The colour set after it overrides
        // that default.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.c_DB4D34));
    }
}
