package com.veldara.laibuyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;

import app.security.ChannelManager;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util2.LoadingDialog;

import backend.BackendServer;

import com.veldara.laibuyi.ui.activity.LCSignInActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A test of the app against the backend stand-in. Test classes run one after another in one JVM on
 * the stand-in's port: each class starts its own; each test starts the app as a new process does
 * and ends with the screens it opened destroyed, so no session or timer tick reaches the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcess() {
        // the app's singletons outlive a test in this JVM; a new process starts without them
        SessionManager.instance = null;
        AppConfig2.instance = null;
        AppConfig.instance = null;
        LoadingDialog.instance = null;
        ChannelManager.instance = null;
        // Android installs every app signed; the host's install of the app carries no certificate,
        // so it gets one here (a test certificate, not the app's)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a864886f70d0101")};
    }

    @After
    public void closeScreens() throws InterruptedException {
        // the main screen's device check reports before its screen closes, not to the next test's
        if (ChannelManager.instance != null) {
            ChannelManager.instance.client.join();
        }
        // timers run on threads of their own: LCMainActivity.onDestroy stops its polling, the
        // sign-in screen's countdown runs on past its screen
        for (Activity activity : AppHost.closeAll()) {
            if (activity instanceof LCSignInActivity) {
                AppHost.run(((LCSignInActivity) activity).countDownTimer::stop);
            }
        }
    }
}
