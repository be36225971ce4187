/*
 * Runnable that either closes the shared LoadingDialog or, for kinds other than 0 and 1, keeps the
 * current thread's message loop running after exceptions.
 */
package app.util2;

import android.os.Looper;
import android.os.Process;

import com.veldara.laibuyi.ui.app.LCApplication;

public final class LooperRunnable implements Runnable {
    public final int kind;
    public LooperRunnable(int i) {
        this.kind = i;
    }


    public final void run() {

        // Kind 0 dismisses the dialog unconditionally, and kind 1 dismisses it only when it is
        // showing.
        switch (this.kind) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                return;
            case 1:
                if (LoadingDialog.getInstance().isShowing()) {

                    LoadingDialog.getInstance().dismiss();
                }

                return;
            default:
                // Looper.loop needs a Looper on the running thread. Each caught throwable restarts
                // the loop, except one whose message starts with "Unable to start activity", which
                // ends the process.
                while (true) {
                    try {
                        // Process MessageQueue loop
                        Looper.loop();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (e.getMessage() != null && e.getMessage().startsWith("Unable to start activity")) {
                            // Kill the process by PID using Process.killProcess method
                            Process.killProcess(Process.myPid());
                            return;
                        }
                    }
                }
        }
    }
}
