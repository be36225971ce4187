/*
 * A loading spinner shared by the whole process. A singleton holds one Dialog built from
 * view_lc_loading and one endless linear rotation for its image. On first use, show creates the
 * dialog. It posts the spin start to the image and posts the show to the UI thread as separate
 * runnables. Later calls reuse the dialog while it exists. dismiss stops the spin, closes the
 * dialog and drops it, so the next show builds a new one bound to the activity passed then.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.veldara.laibuyi.R;

public final class LoadingDialog {


    /**
     * Created lazily in getInstance. That method is synchronized, so concurrent first calls get
     * the same object.
     */
    public static LoadingDialog instance;
    public Dialog dialog;
    public ImageView loadingImage;
    public final RotateAnimation spinAnimation;

    public LoadingDialog() {


        // 创建一个RotateAnimation
        spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f); // 视图的中心

        // Keeps the last rotated frame in place when the animation stops.
        spinAnimation.setFillAfter(true);

        // 设置动画的持续时间（例如，2秒）
        spinAnimation.setDuration(2000); // 毫秒

        // 设置重复次数
        spinAnimation.setRepeatCount(Integer.MAX_VALUE);

        // 设置动画的插值器
        spinAnimation.setInterpolator(new LinearInterpolator());

        spinAnimation.setDetachWallpaper(true);
    }

    public static synchronized LoadingDialog getInstance() {

        if (instance == null) {

            instance = new LoadingDialog();
        }

        return instance;
    }

    // 是否正在显示
    public final boolean isShowing() {

        return dialog != null && dialog.isShowing();
    }

    // 显示对话框
    public final void show(Activity activity) {

        // Calling show while the dialog is already visible does nothing.
        if (dialog != null && dialog.isShowing())

            return;

        if (dialog == null) {

            dialog = new Dialog(activity);

            // 设置自定义布局文件
            dialog.setContentView(R.layout.view_lc_loading);

            dialog.setCancelable(true);                        // 对话框可以被取消
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 设置背景透明

            dialog.setCanceledOnTouchOutside(false);
            // This call overrides the setCancelable(true) above. Back presses do not close the
            // dialog, and neither do touches outside it.
            dialog.setCancelable(false);

            // 开始加载动画
            loadingImage = dialog.findViewById(R.id.lc_loading_iv);

            // Posting through the image runs the spin only once the view is attached.
            loadingImage.post(new LoadingRunnable(this, 0));

            // 显示对话框
            activity.runOnUiThread(new androidx.activity.d_2(5, this));
        }
        else {

            try {

                loadingImage.post(new androidx.activity.h_2(12, this));

                // 显示对话框
                activity.runOnUiThread(new LoadingRunnable(this, 1));

            }
            catch (WindowManager.BadTokenException e) {

                // If showing throws BadTokenException, the cached dialog is dropped and show runs
                // again. That second call takes the creation branch, which has no catch, so there
                // is at most one retry.
                dialog = null;

                show(activity);
            }
        }
    }


    // 关闭对话框
    public final void dismiss() {

        // Does nothing when there is no dialog or it is already hidden. A dialog closed some other
        // way therefore stays cached and is reused by show.
        if (dialog != null && dialog.isShowing()) {

            // 停止加载动画
            loadingImage.clearAnimation();

            dialog.dismiss();

            dialog = null;
        }
    }
}
