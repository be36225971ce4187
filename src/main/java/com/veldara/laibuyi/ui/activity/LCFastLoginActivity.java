/*
 * Runs the fast-login screen: onCreate offsets the toolbar, binds the close and login buttons, and
 * turns part of an agreement text into two tappable spans; onLoginSuccess handles a completed
 * login. The shared state is the AppConfig2 singleton's loginFlow flag. When that flag is 1, it is
 * reset to 0 and a local "LC_BROADCAST_LOGIN_1" broadcast goes out. A toast and a UI-thread
 * runnable follow in every case.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.i_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.click.ActivityClickListener;
import handlers.SettingsBackClickListener;
import app.listener.FastLoginAgreementSpan;
import app.listener.FastLoginPrivacySpan;
import app.session.AppConfig2;
import app.util2.AppUtils;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

public class LCFastLoginActivity extends LCBaseActivity {
    public ImageButton closeButton;
    public Button loginButton;
    public TextView agreementTextView;

    /**
     * The flag is cleared before the broadcast, so a repeated call sends nothing until loginFlow
     * is set to 1 again; LocalBroadcastManager delivers only to receivers inside this process.
     */
    public final void onLoginSuccess() {
        AppConfig2 config = AppConfig2.getInstance();
        if (config.loginFlow == 1) {
            config.loginFlow = 0;

            Intent loginIntent = new Intent("LC_BROADCAST_LOGIN_1");
            LocalBroadcastManager.getInstance(this).sendBroadcast(loginIntent);
        }
        AppUtils.showToast(this, getString(R.string.text_445));
        // runOnUiThread runs the runnable at once when already on the main thread, and otherwise
        // posts it to the main thread.
        runOnUiThread(new i_2(10, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcfast_login);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams toolbarParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(toolbarParams);

        closeButton = findViewById(R.id.lc_btn2);
        loginButton = findViewById(R.id.lc_btn3);
        agreementTextView = findViewById(R.id.lc_title1_tv);

        findViewById(R.id.lc_back_btn).setOnClickListener(new SettingsBackClickListener(3, this));
        closeButton.setOnClickListener(new q_2(2, this));
        loginButton.setOnClickListener(new ActivityClickListener(4, this));

        String agreementText = getString(R.string.text_486);
        SpannableString spannableString = new SpannableString(agreementText);

        FastLoginAgreementSpan agreementSpan = new FastLoginAgreementSpan(this);
        FastLoginPrivacySpan privacySpan = new FastLoginPrivacySpan(this);

        // The offsets are fixed character positions in text_486: the first span covers characters
        // 3 to 8, the second 10 to 15, and character 9 stays plain. A string shorter than 16
        // characters makes setSpan throw IndexOutOfBoundsException.
        spannableString.setSpan(agreementSpan, 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementTextView.setText(spannableString);
        // Clickable spans get taps only when the TextView uses LinkMovementMethod; the transparent
        // highlight removes the tint shown on a pressed span.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setHighlightColor(Color.TRANSPARENT);
    }
}
