package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.security.ChannelManager;

import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: launcher, the agreement on a first run, then the main screen. */
public class LaunchTest extends AppTest {

    private static boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lc_name_data", Context.MODE_PRIVATE)
                .getBoolean("lc_agree", false);
    }

    @Test
    public void firstStartAsksForAgreementThenOpensMain() {
        LCLaunchActivity launch = AppHost.launch(LCLaunchActivity.class);
        assertTrue(AppHost.screen(launch).contains("用户协议与隐私政策"));

        AppHost.click(launch.agreeView.findViewById(R.id.lc_btn2));
        assertTrue(agreed());
        AppHost.advance(1200);

        LCMainActivity main = AppHost.follow(LCMainActivity.class);
        assertTrue(launch.isFinishing());
        assertFalse(main.isFinishing());
        // its first page (the nickname form) is attached and shown
        assertTrue(AppHost.screen(main).contains(main.getString(R.string.lc_start_nickname)));
        // its start (the account and the base answer) is done before the test closes it
        AppHost.await(() -> main.pollingTimer.timer != null);
        // the customer-service button is a member's: a new account doesn't see it
        assertFalse(AppHost.onMain(main.customerServiceButton::isShown));
        // its device check reports: the host's signing certificate is not the app's; no root app
        int sum = AppHost.deviceCheckSum(server);
        assertEquals(262144, sum & 262144);
        assertEquals(0, sum & 1);
    }

    @Test
    public void deviceCheckReportsAnInstalledRootApp() {
        PackageInfo rootApp = new PackageInfo();
        rootApp.packageName = ChannelManager.rootAppPackages[1];
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rootApp);
        AppHost.startMain();
        assertEquals(1, AppHost.deviceCheckSum(server) & 1);
    }

    @Test
    public void disagreeingClosesTheApp() {
        LCLaunchActivity launch = AppHost.launch(LCLaunchActivity.class);
        AppHost.click(launch.agreeView.findViewById(R.id.lc_btn1));
        assertTrue(launch.isFinishing());
        assertFalse(agreed());
        AppHost.advance(1200);
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void secondStartSkipsTheAgreement() {
        RuntimeEnvironment.getApplication().getSharedPreferences("lc_name_data", Context.MODE_PRIVATE)
                .edit().putBoolean("lc_agree", true).commit();
        LCLaunchActivity launch = AppHost.launch(LCLaunchActivity.class);
        assertFalse(AppHost.screen(launch).contains("用户协议与隐私政策"));
        AppHost.advance(1200);
        assertEquals(LCMainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
