package app.handler;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.veldara.laibuyi.ui.activity.LCMNActivity;

import java.io.Serializable;
import java.util.Map;

import app.buy.ItemRemovalRunnable;
import app.buy.NameFragment;
import app.buy.ResultFragment;
import app.callback.ActionHandler;
import app.dialog.BaseListAdapter;
import app.model.LotteryData;
import app.util.MapUtils;

/**
 * Item listener of two pages, chosen by kind. Kind 1 takes the actions of NameFragment's entry
 * rows; kind 2 takes the taps on ResultFragment's image list.
 */
public final class ItemListener implements ActionHandler, BaseListAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1. The row sends "action" 1 from its delete button and 2 from its birthday label, with
     * the row index as "position".
     */
    @Override
    public final void onAction(Serializable data) {
        NameFragment fragment = (NameFragment) target;
        Map<String, String> map = (Map<String, String>) data;
        int position = MapUtils.getInt(map, "position");
        switch (MapUtils.getInt(map, "action")) {
            case 1:
                new Handler(Looper.getMainLooper()).post(new ItemRemovalRunnable(fragment, position, 0));
                break;
            case 2:
                // The calendar opens on the row's date ("defaultTime", epoch ms); the picked date
                // goes back to the row at selectedIndex.
                fragment.selectedIndex = position;
                if (fragment.client != null) {
                    fragment.client.onAction(Long.parseLong(map.get("defaultTime")));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kind 2. The tapped item opens its detail page, which reads it from the "model" extra.
     */
    @Override
    public final void onItemClick(View view, int position) {
        ResultFragment fragment = (ResultFragment) target;
        LotteryData model = fragment.dataList.get(position);
        Intent intent = new Intent(fragment.getContext(), LCMNActivity.class);
        intent.putExtra("model", new Gson().toJson(model));
        fragment.startActivity(intent);
    }
}
