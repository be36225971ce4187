package com.zalvetia.sdk.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import app.device.DeviceUtils;

public class CmccLoginAuthActivity extends GenLoginAuthActivity {


    @SuppressLint("ResourceType")
    public final void hideAndClickCloseButton() {
        Window window = getWindow();
        // A 0x0 window keeps the inherited page from being visible before it closes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = 0;
        lp.height = 0;
        window.setAttributes(lp);
        ViewGroup root = (ViewGroup) ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            // If the view is absent, only the click is skipped; the task still finishes.
            RelativeLayout relativeLayout = (RelativeLayout) root.findViewById(17476);
            if (relativeLayout!=null){
                relativeLayout.performClick();
            }
        }
        finishTask();
    }

    public final void finishTask() {
        try {
            this.finishAndRemoveTask();
        } catch (Exception e) {
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "finishtask Exception", e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the inherited layout exists before it is searched.
        super.onCreate(savedInstanceState);
        try {
            hideAndClickCloseButton();
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "loadLibrary Exception", e);
            finish();
        }
    }

}
