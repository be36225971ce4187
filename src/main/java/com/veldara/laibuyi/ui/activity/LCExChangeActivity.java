/*
 * Sets up an exchange screen: it moves the toolbar below the status bar, binds the amount field,
 * and attaches click and focus listeners that each receive this activity. The public
 * amountEditText field is assigned in onCreate, before onStop reads it to hide the soft keyboard
 * when the screen stops being visible.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.ActivityClickListener;
import handlers.SettingsBackClickListener;
import app.listener.ExchangeClickListener;
import app.listener.ExchangeFocusListener;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

public class LCExChangeActivity extends LCBaseActivity {
    public EditText amountEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcex_change);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        // The cast holds only while the toolbar's parent is a ConstraintLayout; a top margin equal
        // to the status bar height keeps the toolbar out from under the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        amountEditText = findViewById(R.id.lc_et);

        // The two ExchangeClickListener instances differ only in the int passed with the activity:
        // 0 for the back button and 1 for lc_s_view.
        findViewById(R.id.lc_back_btn).setOnClickListener(new ExchangeClickListener(LCExChangeActivity.this, 0));
        findViewById(R.id.lc_exchange_btn).setOnClickListener(new ActivityClickListener(3, this));
        findViewById(R.id.lc_tb).setOnClickListener(new SettingsBackClickListener(2, this));
        findViewById(R.id.lc_s_view).setOnClickListener(new ExchangeClickListener(LCExChangeActivity.this, 1));
        amountEditText.setOnFocusChangeListener(new ExchangeFocusListener(this));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Depends on onCreate having assigned amountEditText, which happens before any stop.
        AppUtils.hideKeyboard(amountEditText.getContext(), amountEditText);
    }

}
