package core;

import android.app.Application;

import app.util2.FailureRunnable;
import config.AppConfig;

/**
 * What LCApplication.onCreate sets up for toasts: the application, the toast host that holds the
 * context toasts are made with, and the placement config that ToastHelper applies.
 */
public final class AppContext {
    public static Application app;
    public static FailureRunnable handler;
    public static AppConfig config;
}
