/*
 * Prepares process-wide state at startup: the AppContext app, handler and config, an activity
 * lifecycle callback object, and the local event database. onCreate works in a fixed order: it
 * fills any missing AppContext entries, rewraps config twice, readies the database, and only then
 * sets DbManager.enabled.
 */
package com.veldara.laibuyi.ui.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.Gravity;

import core.AppUtil;
import core.AppContext;
import app.util2.FailureRunnable;

import config.AppConfig;

import configimpl.DefaultConfig;
import configimpl.HttpUtil;
import configimpl.WrappedConfig;

import app.db.DbHelper;

import app.util2.AppUtils;
import app.util2.LooperRunnable;

import app.storage.DbManager;

public class LCApplication extends Application {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Posting defers the task to a later pass of the main looper instead of running it during
        // attach.
        new Handler(getMainLooper()).post(new LooperRunnable(2));
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        AppConfig demoConfig = AppContext.config;
        boolean ensured = true;

        // Setup reruns if any of the three entries is missing. An existing config is kept in that
        // case, and a default one is made only when config is null.
        if (AppContext.app == null || AppContext.handler == null || demoConfig == null) {
            ensured = false;
        }

        if (!ensured) {
            AppContext.app = this;
            if (AppUtil.instance == null) {
                synchronized (AppUtil.class) {
                    if (AppUtil.instance == null) {
                        AppUtil.instance = new AppUtil();
                    }
                }
            }
            registerActivityLifecycleCallbacks(AppUtil.instance);
            AppContext.handler = new FailureRunnable();
            AppContext.handler.context = AppContext.app;
            AppContext.config = (demoConfig==null)?new DefaultConfig():demoConfig;
        }
        int dpSize=50;
        // Runs on every onCreate, even when the setup above was skipped, with 50 dp converted to
        // pixels.
        AppContext.config = new WrappedConfig(
                AppContext.config,
                AppUtils.dpToPx(this, dpSize)
        );

        // Must follow the wrap above: offsets and margins are read from the wrapped config and
        // copied into a new centered config that replaces it.
        AppContext.config = new HttpUtil(
                Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,
                AppContext.config.getXOffset(),
                AppContext.config.getYOffset(),
                AppContext.config.getHorizontalMargin(),
                AppContext.config.getVerticalMargin()
        );

        DbManager.getInstance();

        DbHelper eventDbManager = DbHelper.getInstance(this);
        SQLiteDatabase database = eventDbManager.database;
        if (database == null || !database.isOpen()) {
            eventDbManager.database = DbHelper.helper.getWritableDatabase();
        }
        // IF NOT EXISTS lets this run on every launch without error once the table exists.
        eventDbManager.database.execSQL("CREATE TABLE IF NOT EXISTS event_table (_id INTEGER PRIMARY KEY  AUTOINCREMENT NOT NULL,requestId LONG NOT NULL,equipment VARCHAR NOT NULL,event_id INTEGER NOT NULL,extra VARCHAR NOT NULL);");

        DbManager.enabled = true;
    }
}
