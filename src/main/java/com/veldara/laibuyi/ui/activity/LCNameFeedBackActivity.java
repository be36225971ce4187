/*
 * Shows a feedback form for the name passed in as the lcName extra. onCreate pushes the toolbar
 * below the status bar, caps the input at 1000 characters and attaches click listeners to the back
 * and submit buttons and the surrounding views. onPause closes the keyboard for the input.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.listener.FeedbackClickListener;
import app.listener.FeedbackSecondClickListener;
import app.util2.AppUtils;

public class LCNameFeedBackActivity extends LCBaseActivity {

    public EditText feedbackInput;

    public String lcName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcname_feed_back);

        Intent intent = this.getIntent();

        // Null when the starting intent carries no lcName extra.
        String name = intent.getStringExtra("lcName");
        lcName = name;

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        // The top margin equals the status bar height, so the toolbar starts just below the status
        // bar.
        params.topMargin = statusBarHeight;
        toolbar.setLayoutParams(params);

        feedbackInput = findViewById(R.id.lc_et1);
        // LengthFilter cuts typed or pasted text so the field never holds more than 1000
        // characters.
        feedbackInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        findViewById(R.id.lc_back_btn).setOnClickListener(new FeedbackClickListener(this, 0));
        findViewById(R.id.lc_btn).setOnClickListener(new FeedbackSecondClickListener(this, 0));


        findViewById(R.id.lc_view).setOnClickListener(new q_2(5, this));
        findViewById(R.id.lc_tb).setOnClickListener(new FeedbackClickListener(this, 1));
        findViewById(R.id.lc_content_view).setOnClickListener(new FeedbackSecondClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Closing the keyboard here keeps it from staying open once this screen leaves the
        // foreground.
        if (feedbackInput != null) {
            AppUtils.hideKeyboard(this, feedbackInput);
        }
    }

}
