package toast;

import android.content.Context;
import android.widget.Toast;

import app.util2.FailureRunnable;
import config.AppConfig;
import core.AppContext;
import core.AppUtil;

/**
 * Shows a toast placed by AppContext.config. Call it on the UI thread.
 */
public final class ToastHelper {

    public static void show(ToastRequest request) {
        // Empty text shows nothing, as in AppUtils.showToast.
        if (request.text == null || request.text.length() == 0) {
            return;
        }
        FailureRunnable host = AppContext.handler;
        // Cancels the toast on screen, so the new one replaces it instead of queueing behind it.
        host.run();
        // Made on the activity in front when there is one, else on the application.
        Context context = AppUtil.instance.activity != null ? AppUtil.instance.activity : host.context;
        Toast toast = Toast.makeText(context, request.text, request.duration);
        AppConfig config = AppContext.config;
        toast.setGravity(config.getGravity(), config.getXOffset(), config.getYOffset());
        toast.setMargin(config.getHorizontalMargin(), config.getVerticalMargin());
        toast.show();
        host.toast = toast;
    }
}
