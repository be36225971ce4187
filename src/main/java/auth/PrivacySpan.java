/*
 * Makes a clickable span for privacy agreement names that opens the privacy page on tap and draws
 * the linked text in a fixed color, underlined only when the config asks for it, with no shadow;
 * any exception in either step is caught and printed.
 */
package auth;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.device.DeviceUtils;
import com.zalvetia.sdk.tool.LoginUIConfig;
import login.LoginCounters;

/** Inline ClickableSpan for privacy agreement names. */
public final class PrivacySpan extends ClickableSpan {

    public final LoginUIConfig config;
    public final int textColor;

    public PrivacySpan(LoginUIConfig config, int textColor) {
        this.config = config;
        this.textColor = textColor;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Name and URL are read from LoginCounters' static fields at click time, not from the
            // span or its config.
            PrivacyPageOpener.open(LoginCounters.privacyName, LoginCounters.privacyUrl, 0);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "clickableSpan1 Exception_e=", e);
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        try {
            // A null config falls through to no underline.
            if (config != null && config.isPrivacyNameUnderline()) {
                paint.setUnderlineText(true);
            } else {
                paint.setUnderlineText(false);
            }
            paint.setColor(textColor);
            // Removes any shadow the paint already carries.
            paint.clearShadowLayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
