/*
 * Watches the name input on the VIP info screen. After each edit, a name that is not blank after
 * trimming sets btn5Button's text color to c_171717.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;

public final class VipInfoTextWatcher implements TextWatcher {
    public final LCVIPInfoActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
        LCVIPInfoActivity lCVIPInfoActivity = this.activity;
        // Only the non-blank case changes the color; a name of just spaces trims to empty.
        // Clearing the field does not restore any earlier color here.
        if (lCVIPInfoActivity.nameInput.getText().toString().trim().length() > 0) {
            lCVIPInfoActivity.btn5Button.setTextColor(lCVIPInfoActivity.getColor(R.color.c_171717));
        }
    }

    public VipInfoTextWatcher(LCVIPInfoActivity lCVIPInfoActivity) {
        this.activity = lCVIPInfoActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
