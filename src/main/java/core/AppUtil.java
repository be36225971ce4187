package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

import app.dialog.BaseListAdapter;

/**
 * Built without arguments it is the activity-lifecycle callback LCApplication registers: it keeps
 * the activity in front, on which ToastHelper makes its toasts. Built with (start, kind, adapter,
 * items) it is the Runnable BaseListAdapter.addItems posts.
 */
public final class AppUtil implements Runnable, Application.ActivityLifecycleCallbacks {
    public static AppUtil instance;

    public final int kind;
    public final int start;
    public final BaseListAdapter adapter;
    public final ArrayList items;
    // The resumed activity; null while none is in front.
    public Activity activity;

    public AppUtil() {
        this.kind = 0;
        this.start = 0;
        this.adapter = null;
        this.items = null;
    }

    public AppUtil(int start, int kind, BaseListAdapter adapter, ArrayList items) {
        this.start = start;
        this.kind = kind;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // The appended items start at the old size, so only the new rows are bound.
                adapter.notifyItemRangeInserted(start, items.size());
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Another activity may already have resumed; only the one in front is forgotten.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
