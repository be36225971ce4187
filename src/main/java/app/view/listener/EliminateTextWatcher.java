/*
 * Keeps the "eliminate" entry of LCNLFilter1View's configJson in step with its input box after
 * every edit. The before and during callbacks do nothing.
 */
package app.view.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldara.laibuyi.ui.view.LCNLFilter1View;

import org.json.JSONException;
import org.json.JSONObject;

public final class EliminateTextWatcher implements TextWatcher {
    public final LCNLFilter1View view;

    public EliminateTextWatcher(LCNLFilter1View lCNLFilter1View) {
        this.view = lCNLFilter1View;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LCNLFilter1View lCNLFilter1View = this.view;
        // Reads inputEdit rather than the edited text, so the stored value always comes from that
        // box; for example, "  ab " is stored as "ab".
        String trim = lCNLFilter1View.inputEdit.getText().toString().trim();
        try {
            JSONObject jSONObject = lCNLFilter1View.configJson;
            // Without a configJson the edit is not recorded, and a JSONException from put is
            // ignored.
            if (jSONObject != null) {
                jSONObject.put("eliminate", trim);
            }
        } catch (JSONException e) {
        }
    }
}
