package com.veldara.laibuyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.session.SessionManager;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Drives the app under Robolectric as Android does: the main looper runs on its own thread (the
 * app's own loop keeps it busy), so screen work is handed to it and waited for.
 */
public final class AppHost {

    static {
        // View animations run as on a device, only while their view is drawn: the loading
        // dialog's endless spinner, left on the image of a dialog already closed, would otherwise
        // keep asking for frames and move the clock on forever, so the main looper never idles.
        ShadowView.setUseRealViewAnimations(true);
    }

    // the screens launched since the last closeAll
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private AppHost() {
    }

    /**
     * Android installs every app signed; the host's install of the app carries no certificate,
     * so it gets one here (a test certificate, not the app's).
     */
    public static void signInstall() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a864886f70d0101")};
    }

    private static Instrumentation instrumentation() {
        return InstrumentationRegistry.getInstrumentation();
    }

    /** Runs work on the main thread and hands back its result once the looper is idle. */
    public static <T> T onMain(Callable<T> work) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        instrumentation().runOnMainSync(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        idle();
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result.get();
    }

    public static void run(Runnable work) {
        onMain(() -> {
            work.run();
            return null;
        });
    }

    public static void idle() {
        instrumentation().waitForIdleSync();
    }

    /** Lets time pass on the app's clock, so delayed messages (timers) run. */
    public static void advance(long millis) {
        run(() -> ShadowSystemClock.advanceBy(Duration.ofMillis(millis)));
    }

    /** Waits (real time) until the condition holds on the main thread, e.g. a server answer arrived. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!onMain(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return onMain(() -> {
            ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
            launched.add(controller);
            return controller.get();
        });
    }

    /** Destroys the screens launched so far, last first; hands them back. */
    public static List<Activity> closeAll() {
        List<Activity> closed = new ArrayList<>();
        run(() -> {
            for (int i = launched.size() - 1; i >= 0; i--) {
                launched.get(i).close();
                closed.add(launched.get(i).get());
            }
            launched.clear();
        });
        return closed;
    }

    /**
     * The main screen once its start is done (LCMainActivity.initialize started its timer), on the
     * temporary account it made; the sign-in it offers that account is left unopened.
     */
    public static LCMainActivity startMain() {
        LCMainActivity main = launch(LCMainActivity.class);
        await(() -> main.pollingTimer.timer != null);
        while (nextStarted() != null) {
            // the sign-in offer
        }
        return main;
    }

    // The sum the main screen's device check reported, as event 1000001 of this user on the backend
    public static int deviceCheckSum(BackendServer server) {
        String token = onMain(() -> SessionManager.getInstance().contact.address);
        await(() -> reportedSum(server, token) != null);
        return Integer.parseInt(reportedSum(server, token));
    }

    private static String reportedSum(BackendServer server, String token) {
        for (JsonElement element : server.events(token)) {
            JsonObject event = element.getAsJsonObject();
            if (event.get("event_id").getAsInt() == 1000001) {
                return event.get("extra").getAsString();
            }
        }
        return null;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return onMain(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the screen the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Class<A> expected) {
        Intent intent = nextStarted();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return launch(expected, intent);
    }

    /** The text of the last toast the app showed. */
    public static String toast() {
        return onMain(ShadowToast::getTextOfLatestToast);
    }

    public static void click(View view) {
        run(view::performClick);
    }

    /** The text of the shown views, top to bottom. */
    public static String screen(Activity activity) {
        return onMain(() -> {
            StringBuilder out = new StringBuilder();
            collect(activity.getWindow().getDecorView(), out);
            return out.toString();
        });
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
