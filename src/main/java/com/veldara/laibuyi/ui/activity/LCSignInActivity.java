/*
 * Phone-and-code sign-in form that also reads the "is_bind" and "is_hide_back" flags. onCreate
 * attaches click listeners, two text watchers and a RepeatingTimer listener. updatePhoneState and
 * updateCodeState check trimmed lengths and mark their containers selected when valid. Each first
 * calls updateSubmitButton, which dims submit to 0.6 unless both fields are valid and the
 * agreement box is selected. When is_hide_back is set, the toolbar back button is hidden and the
 * system back key does nothing.
 */
package com.veldara.laibuyi.ui.activity;

import android.view.View;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.listener.SignInAgreementSpan;
import app.listener.SignInClickListener;
import app.listener.SignInPairClickListener;
import app.listener.SignInPasswordWatcher;
import app.listener.SignInPhoneWatcher;
import app.listener.SignInPrivacySpan;
import app.listener.SignInRetryListener;
import app.listener.SignInSecondClickListener;
import app.util2.AppUtils;
import app.util2.RepeatingTimer;

public class LCSignInActivity extends LCBaseActivity {

    public boolean isBind;
    public boolean hideBackButton;

    public final RepeatingTimer countDownTimer = new RepeatingTimer(0L, 1000L);
    public int countdownSeconds = 60;

    public EditText phoneEditText;
    public EditText codeEditText;
    public Button sendCodeButton;
    public TextView agreementTextView;
    public ImageButton checkBoxButton;
    public Button submitButton;
    public ConstraintLayout phoneContainer;
    public ConstraintLayout codeContainer;
    public ImageButton backButton;
    public LinearLayout contentView;

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        setContentView(R.layout.activity_lcsign_in);

        this.hideBackButton = getIntent().getBooleanExtra("is_hide_back", false);
        this.isBind = getIntent().getBooleanExtra("is_bind", false);

        // 工具栏顶部留出状态栏高度
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);

        this.backButton = findViewById(R.id.lc_back_btn);
        this.phoneContainer = findViewById(R.id.lc_view1);
        this.codeContainer = findViewById(R.id.lc_view2);
        this.phoneEditText = findViewById(R.id.lc_et1);
        this.codeEditText = findViewById(R.id.lc_et2);
        this.sendCodeButton = findViewById(R.id.lc_btn1);
        this.checkBoxButton = findViewById(R.id.lc_btn2);
        this.submitButton = findViewById(R.id.lc_btn3);
        this.agreementTextView = findViewById(R.id.lc_title1_tv);
        this.contentView = findViewById(R.id.lc_content_view);

        // Both containers start in the selected state before any input is checked; the update
        // methods set it false later when input is out of range.
        this.phoneContainer.setSelected(true);
        this.codeContainer.setSelected(true);

        if (this.hideBackButton) {
            this.backButton.setVisibility(View.GONE);
        }

        this.backButton.setOnClickListener(new SignInClickListener(this, 0));
        // The toolbar, content area, send-code, checkbox and submit views share three listener
        // classes, told apart by 0 or 1.
        findViewById(R.id.lc_tb).setOnClickListener(new SignInSecondClickListener(this, 0));
        findViewById(R.id.lc_content_view).setOnClickListener(new SignInPairClickListener(this, 0));
        this.sendCodeButton.setOnClickListener(new SignInClickListener(this, 1));
        this.checkBoxButton.setOnClickListener(new SignInSecondClickListener(this, 1));
        this.submitButton.setOnClickListener(new SignInPairClickListener(this, 1));

        this.phoneEditText.addTextChangedListener(new SignInPhoneWatcher(this));
        this.codeEditText.addTextChangedListener(new SignInPasswordWatcher(this));

        SignInRetryListener retryHandler = new SignInRetryListener(this);
        this.countDownTimer.listener = retryHandler;

        SpannableString spannableString = new SpannableString(getString(R.string.text_486));
        SignInAgreementSpan agreementSpan = new SignInAgreementSpan(this);
        SignInPrivacySpan privacySpan = new SignInPrivacySpan(this);
        // Fixed offsets into text_486: characters 3 to 8 and 10 to 15 become the two spans. That
        // string must be at least 16 characters or setSpan throws IndexOutOfBoundsException, and
        // changing its wording needs these numbers moved too.
        spannableString.setSpan(agreementSpan, 3, 9, 33);
        spannableString.setSpan(privacySpan, 10, 16, 33);
        this.agreementTextView.setText(spannableString);
        // LinkMovementMethod lets the spans receive taps, and highlight color 0 keeps the tapped
        // text from being shaded.
        this.agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.agreementTextView.setHighlightColor(0);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closes the soft keyboard for both fields when the screen leaves view.
        hideKeyboards();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Swallowed when is_hide_back was set, matching the hidden button.
        if (!this.hideBackButton) {
            super.onBackPressed();
        }
    }

    public final void hideKeyboards() {
        AppUtils.hideKeyboard(this, this.phoneEditText);
        AppUtils.hideKeyboard(this, this.codeEditText);
    }

    public final boolean updatePhoneState() {
        updateSubmitButton();

        // Trimmed length must be 6 to 19: "13800000000" (11) passes, while "12345" (5) and a
        // 20-character entry fail.
        if (this.phoneEditText.getText().toString().trim().length() >= 6 &&
                this.phoneEditText.getText().toString().trim().length() < 20) {
            this.phoneContainer.setSelected(true);
            // Alpha follows validity only while the send button is clickable, so a non-clickable
            // button keeps its current alpha.
            if (this.sendCodeButton.isClickable()) {
                this.sendCodeButton.setAlpha(1.0f);
            }
            return true;
        }
        else {
            this.phoneContainer.setSelected(false);
            if (this.sendCodeButton.isClickable()) {
                this.sendCodeButton.setAlpha(0.6f);
            }
            return false;
        }
    }

    public final boolean updateCodeState() {
        updateSubmitButton();
        boolean isValid = false;
        // Trimmed length 4 to 9 is valid: "1234" passes, while "123" and "1234567890" fail.
        if (this.codeEditText.getText().toString().trim().length() >= 4 && this.codeEditText.getText().toString().trim().length() < 10) {
            isValid = true;
        }
        this.codeContainer.setSelected(isValid);
        return isValid;
    }

    public final void updateSubmitButton() {
        Button button;
        float alpha;
        // Rechecks both length rules directly, since calling updatePhoneState or updateCodeState
        // here would recurse back into this method. It only changes alpha: a valid phone and code
        // with the box unselected still gives 0.6, and clickability is not touched here.
        if (this.phoneEditText.getText().toString().trim().length() >= 6
                && this.phoneEditText.getText().toString().trim().length() < 20
                && this.codeEditText.getText().toString().trim().length() >= 4
                && this.codeEditText.getText().toString().trim().length() < 10
                && this.checkBoxButton.isSelected()) {
            button = submitButton;
            alpha = 1.0F;
        } else {
            button = submitButton;
            alpha = 0.6F;
        }
        button.setAlpha(alpha);
    }
}
