/*
 * Launch screen: when SharedPreferences "lc_name_data" holds "lc_agree" = true, it starts
 * SplashCountDownTimer right away. Otherwise it waits for the first layout pass, toggles the
 * agreement view once, and leaves the next step to the view's click callback. The back key is
 * ignored throughout.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import app.listener.SplashCountDownTimer;
import app.events.ListEventListener;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCAgreeView;

public class LCLaunchActivity extends LCBaseActivity {

    public LCAgreeView agreeView;

    // 协议视图的点击回调
    public final ListEventListener clickCallback = new ListEventListener(3, this);

    /**
     * The empty override keeps the back key from leaving the launch screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lclaunch);

        agreeView = findViewById(R.id.lc_agree_view);
        agreeView.setLcClickCallBack(clickCallback);

        // 检查是否已同意：直接启动计时器
        if (getSharedPreferences("lc_name_data", Context.MODE_PRIVATE)
                .getBoolean("lc_agree", false)) {
            new SplashCountDownTimer(this).start();
        }
        // 未同意：显示隐私协议
        else {
            // Waiting for a layout pass means the view has its size before it is toggled. The
            // listener removes itself, so the toggle runs once; if it stayed registered, each
            // later layout would flip visibility again.
            agreeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    agreeView.toggleVisibility();
                    agreeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}
