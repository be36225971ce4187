/*
 * Watches the VIP form's surname field and puts its label back to the normal colour once the field
 * holds non-blank text, undoing the red that the confirm check sets.
 */
package app.view.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;

public final class VipSurnameWatcher implements TextWatcher {
    public final LCVIPInfoView view;

    public VipSurnameWatcher(LCVIPInfoView lCVIPInfoView) {
        this.view = lCVIPInfoView;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * A non-blank surname takes back the red that the confirm button gave its label.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        LCVIPInfoView lCVIPInfoView = this.view;
        // This reads the field itself and trims it, so spaces alone leave the label red. Clearing
        // the field never turns the label red; only confirm does.
        if (lCVIPInfoView.surnameEdit.getText().toString().trim().length() > 0) {
            lCVIPInfoView.titleView1.setTextColor(lCVIPInfoView.getContext().getColor(R.color.c_171717));
        }
    }
}
