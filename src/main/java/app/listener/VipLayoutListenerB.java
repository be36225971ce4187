/*
 * When layout finishes, it posts a d_2 task with code 25 to the main looper, so the task runs
 * after this callback returns rather than inside it. It then removes itself.
 */
package app.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import androidx.activity.d_2;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;

/**
 * One-shot layout listener on the VIP screen's scrollView.
 */
public final class VipLayoutListenerB implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LCVIPActivity activity;

    public VipLayoutListenerB(LCVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        new Handler(Looper.getMainLooper()).post(new d_2(25, this));
        this.activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
