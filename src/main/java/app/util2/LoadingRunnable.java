/*
 * Runnable that LoadingDialog posts to act on its shared dialog. Mode 0 starts the spin animation
 * on the loading image; any other mode shows the dialog.
 */
package app.util2;

public final class LoadingRunnable implements Runnable {

    public final int mode;

    public final LoadingDialog loadingDialog;

    public LoadingRunnable(LoadingDialog loadingDialog, int mode) {

        this.mode = mode;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {


        int i = mode;

        LoadingDialog loading = loadingDialog;


        switch (i) {

            case 0: {

                loading.loadingImage.startAnimation(loading.spinAnimation);
                break;
            }


            // Every mode except 0 ends up here; LoadingDialog passes 1.
            default: {

                loading.dialog.show();
                break;
            }
        }

    }
}
