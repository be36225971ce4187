package com.veldara.laibuyi;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout of the app inflates under the app's theme, custom views and all.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // R.layout also lists the libraries' layouts; only the app's own (src/main/res) are checked
        File appLayouts = new File("src/main/res/layout");
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!new File(appLayouts, field.getName() + ".xml").exists()) {
                continue;
            }
            checked++;
            int layout = field.getInt(null);
            // views are made on the main thread, as Android does (a WebView refuses any other)
            String failure = AppHost.onMain(() -> {
                try {
                    inflater.inflate(layout, new FrameLayout(context), false);
                    return null;
                } catch (Throwable e) {
                    return e.toString();
                }
            });
            if (failure != null) {
                failures.add(field.getName() + ": " + failure);
            }
        }
        assertTrue("no app layout found", checked > 0);
        assertTrue("layouts that do not inflate: " + failures, failures.isEmpty());
    }
}
