/*
 * Splash delay: a single 1200 ms countdown whose onTick does nothing. When it ends, it opens the
 * main screen through ActivityLauncher and closes the launch screen.
 */
package app.listener;

import android.os.CountDownTimer;

import app.util2.ActivityLauncher;
import com.veldara.laibuyi.ui.activity.LCLaunchActivity;

public final class SplashCountDownTimer extends CountDownTimer {
    public final LCLaunchActivity activity;

    public SplashCountDownTimer(LCLaunchActivity activity) {
        super(1200L, 1200L);
        this.activity = activity;
    }

    @Override
    public void onTick(long j) {
    }

    @Override
    public void onFinish() {
        ActivityLauncher.launchMain(this.activity);
        this.activity.finish();
    }
}
