/*
 * Creates the shared SdkInstance on first run and calls init with the stored Context on every run,
 * so repeated runs re-initialize the same instance.
 */
package auth;

import android.content.Context;
import sdk.SdkInstance;

/**
 * SDK 初始化
 */
public final class SdkInitTask implements Runnable {
    public final Context context;

    public SdkInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (SdkInstance.instance == null) {
            SdkInstance.instance = new SdkInstance();
        }
        SdkInstance.instance.init(context);
    }
}
