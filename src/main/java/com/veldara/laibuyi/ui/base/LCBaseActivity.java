/*
 * Base for full-screen activities. Each one gets the shared base layout, no title bar, and content
 * drawn under transparent status and navigation bars over the main color. Back presses are ignored
 * while the shared loading dialog is showing.
 */
package com.veldara.laibuyi.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.veldara.laibuyi.R;

import app.util2.LoadingDialog;

public abstract class LCBaseActivity extends FragmentActivity {

    @Override
    public void onBackPressed() {
        LoadingDialog.getInstance().isShowing();
        LoadingDialog loadingDialog = LoadingDialog.getInstance();
        if(!loadingDialog.isShowing())super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcbase);

        Window window = getWindow();
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The layout flags let content extend under the status bar, and the light flag asks for
        // dark status icons.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(visibility);

        // Needed for the transparent bar colors below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.getDecorView().setBackgroundColor(getColor(R.color.main_color));

        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarColor(Color.TRANSPARENT);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
