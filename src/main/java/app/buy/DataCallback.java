/*
 * Delivers a data request's outcome to a ResultFragment, clearing its loading flag in both cases
 * and posting the follow-up UI work through the fragment's emptyImage view.
 */
package app.buy;

import androidx.activity.d_2;

import app.callback.ResultCallback;
import app.util2.UiTask;

import java.util.ArrayList;
import java.util.Map;

public final class DataCallback implements ResultCallback {
    public final ResultFragment owner;

    public DataCallback(ResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object dataList2) {
        // The result must be a Map whose "data", "me" and "other" keys hold lists; a missing key
        // gives null from get, and a value of another type fails the cast.
        Map maps = (Map) dataList2;
        this.owner.dataList = (ArrayList) maps.get("data");
        ArrayList mapItems = (ArrayList) maps.get("me");
        ArrayList mapList = (ArrayList) maps.get("other");
        this.owner.meAdapter.setItems(this.owner.dataList);
        this.owner.loading = false;
        this.owner.emptyImage.post(new UiTask(this, mapItems, mapList, 2));
    }

    @Override
    public final void onFailure() {
        this.owner.loading = false;
        this.owner.emptyImage.post(new d_2(27, this));
    }
}
