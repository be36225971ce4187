package com.veldara.laibuyi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import backend.BackendServer;

import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not a test: its name keeps it out of `mvn test`):
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend stand-in, launches the manifest's launcher activity under LCApplication and
 * prints what the screen shows; on a first run it agrees and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            AppHost.signInstall();
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // the launcher activity as the manifest names it (MAIN / LAUNCHER)
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0);
            main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
            Activity launch = AppHost.launch(type, main);
            print(launch);

            if (launch instanceof LCLaunchActivity && AppHost.onMain(() -> ((LCLaunchActivity) launch).agreeView.visible)) {
                System.out.println("-- tapping agree --");
                AppHost.click(((LCLaunchActivity) launch).agreeView.findViewById(R.id.lc_btn2));
            }
            // the splash timer, then the main screen once the stand-in answered its start requests
            AppHost.advance(1200);
            LCMainActivity home = AppHost.follow(LCMainActivity.class);
            AppHost.await(() -> home.pollingTimer.timer != null); // LCMainActivity.initialize ran
            print(home);
            // the device check the main screen started reports (event 1000001) before the stand-in stops
            AppHost.deviceCheckSum(server);
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.println(AppHost.screen(activity));
    }
}
