package com.veldara.laibuyi;

import android.app.Activity;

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
        AppHost.signInstall();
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
