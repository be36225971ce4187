/*
 * Hands out a persistent request id: each construction takes the counter stored in lc_name_data, 1
 * if absent, and stores that value plus one.
 */
package app.model;

import android.content.SharedPreferences;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

public final class RequestIdStore {
    public long eventRequestId;
    public String label;
    public String hint;
    public int status;

    public RequestIdStore(LCMainActivity activity) {
        this.eventRequestId = activity.getSharedPreferences("lc_name_data",0).getLong("lc_event_request_id", 1L);
        this.label = "";
        this.status = 0;
        this.hint = "";
        SharedPreferences.Editor edit = activity.getSharedPreferences("lc_name_data",0).edit();
        edit.putLong("lc_event_request_id", activity.getSharedPreferences("lc_name_data",0).getLong("lc_event_request_id", 1L) + 1);
        // commit writes synchronously; a first run takes id 1 and stores 2.
        edit.commit();
    }
}
