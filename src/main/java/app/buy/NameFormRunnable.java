/*
 * Performs one of three actions for NameFragment, chosen by ordinal: 0 scrolls to the bottom, 1
 * validates and submits the entered names, and any other value tracks an event and opens
 * LCNameIntroActivity. The submit path needs an enabled contact and uses refreshEntries to check
 * that no entry is over the allowed count. It then collects the complete entries, stops at the
 * first partly filled one to report it, and otherwise writes the complete ones as a JSON array to
 * AppConfig2.nameJson before launching the name list.
 */
package app.buy;

import android.content.Context;
import android.content.Intent;

import app.model.Contact;
import app.model.Option;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.session.SessionManager;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameIntroActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NameFormRunnable implements Runnable {
    public final int ordinal;
    public final NameFragment fragment;

    public NameFormRunnable(NameFragment fragment, int ordinal) {
        this.ordinal = ordinal;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.ordinal) {
            case 0:
                // 130 is View.FOCUS_DOWN, so this scrolls to the bottom of the form.
                this.fragment.scrollView.fullScroll(130);
                return;
            case 1: {
                Contact contact = SessionManager.getInstance().contact;
                // A contact that is not enabled is sent to the login flow, and nothing is
                // submitted.
                if (!contact.enabled) {
                    SessionManager.getInstance().startLogin(this.fragment.getActivity(), false, false);
                    return;
                }
                // refreshEntries returns -1 when there are more entries than autoSelectCount; that
                // case skips the submit and falls through to the text_612 toast.
                if (this.fragment.refreshEntries(4) != -1) {
                    ArrayList<Option> arrayList = new ArrayList<>();
                    ArrayList<Option> entries = this.fragment.entries;
                    for (int i = 0; i < entries.size(); i++) {
                        Option option = entries.get(i);
                        int gender = AppConfig.getInstance().unnamingGender;
                        String surname = option.getName();
                        // An entry counts as complete only when name, alias and value are all
                        // non-null and non-empty; for example, name "A" and alias "B" with an
                        // empty value is not complete.
                        if (surname != null && option.getName().length() > 0 && option.getAlias() != null && option.getAlias().length() > 0 && option.getValue() != null && option.getValue().length() > 0) {
                            arrayList.add(entries.get(i));
                        } else {
                            // A partly filled entry is reported to the user instead of being skipped
                            Option option2 = entries.get(i);
                            int currentGender = AppConfig.getInstance().unnamingGender;
                            boolean partlyFilled = true;
                            // Only an entry whose three fields are all empty is passed over. Any
                            // other incomplete entry ends the run at index i, and validateEntry
                            // shows the first missing field and scrolls to that row.
                            if ((option2.getName() == null || option2.getName().length() <= 0)
                                    && (option2.getAlias() == null || option2.getAlias().length() <= 0)
                                    && (option2.getValue() == null || option2.getValue().length() <= 0)) {
                                partlyFilled = false;
                            }
                            if (partlyFilled) {
                                this.fragment.validateEntry(i, entries.get(i));
                                return;
                            }
                        }
                    }
                    if (entries != null && entries.size() != 0) {
                        // Every entry was blank, so the first one is reported so the user sees
                        // which field to fill.
                        if (arrayList.size() == 0) {
                            this.fragment.validateEntry(0, entries.get(0));
                            return;
                        }
                        JSONArray jSONArray = new JSONArray();
                        for (Option option4 : arrayList) {
                            try {
                                JSONObject jSONObject = new JSONObject();
                                // The gender is read once for each entry, so all objects in the
                                // array carry the gender selected at submit time: 1 or 2, as set
                                // by NameFragment.
                                jSONObject.put("gender", AppConfig.getInstance().unnamingGender);
                                jSONObject.put("surname", option4.getName());
                                jSONObject.put("name", option4.getAlias());
                                jSONObject.put("birthday", option4.getValue());
                                jSONArray.put(jSONObject);
                            } catch (JSONException e) {
                                e.getMessage();
                            }
                        }
                        AppUtils.postRefresh(this.fragment.getActivity());
                        AppConfig2.getInstance().nameJson = jSONArray.toString();
                        String nameJson = AppConfig2.getInstance().nameJson;
                        // The event is tracked with the JSON string that was just stored.
                        EventTracker.getInstance().track(151, AppConfig2.getInstance().nameJson);
                        ActivityLauncher.launchNameList(this.fragment.getContext(), 4, null);
                        return;
                    }
                    // Reached only when the entry list is empty.
                    AppUtils.showToast(this.fragment.getActivity(), this.fragment.getContext().getString(R.string.text_626));
                } else {
                    AppUtils.showToast(this.fragment.getActivity(), this.fragment.getContext().getString(R.string.text_612));
                }
                return;
            }
            default: {
                EventTracker.getInstance().track(185, "");
                Context context = this.fragment.getContext();
                context.startActivity(new Intent(context, LCNameIntroActivity.class));
                return;
            }
        }
    }
}
