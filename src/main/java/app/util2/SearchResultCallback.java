/*
 * Parses a search reply into one page of LotteryDetail names, together with paging, membership and
 * price-switch information, and delivers everything as one map. Unlike the other callbacks here,
 * it holds no Activity and calls the callback directly on whatever thread invokes onSuccess or
 * onFailure. A JSONException outside the price block, or a request failure, ends in onError when a
 * callback is set.
 */
package app.util2;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.model.LotteryDetail;
import app.render.ResultHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResultCallback implements ApiCallback {
    public final ResultCallback callback;

    public SearchResultCallback(ResultHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        ResultCallback cb = callback;
        try {
            JSONObject data = result.getJSONObject("data");
            String nextPage = data.getString("next");
            JSONArray nameList = data.getJSONArray("list");
            // getBoolean accepts a boolean or the strings true and false; any other value throws
            // and sends the whole reply to onError.
            boolean hasPermission = data.getBoolean("vip_info");
            // payment must be present as an object, even though the individual flags read from it
            // below are optional.
            JSONObject payInfo = data.getJSONObject("payment");
            
            ArrayList<LotteryDetail> lcNameDetailArrayList = new ArrayList<>();
            for (int i = 0; i < nameList.length(); i++) {
                JSONObject item = nameList.getJSONObject(i);
                JSONArray charArray = item.getJSONArray("attr");
                ArrayList<LotteryDetail.Entry> characterList = new ArrayList<>();
                
                LotteryDetail nameDetail = new LotteryDetail();
                nameDetail.surname = item.getString("surname");
                nameDetail.name = item.getString("name");
                nameDetail.description = item.getString("full_name");
                nameDetail.code = item.getString("score");
                nameDetail.suffix = item.getString("level");
                // star is read only so that its absence throws; the value is not kept.
                item.getString("star");
                nameDetail.hot = item.getBoolean("like_status");
                nameDetail.done = item.getBoolean("collection_status");
                
                // Characters map as in the other name parsers: zi to code, pinyin to symbol, and
                // on through structure to remark.
                for (int j = 0; j < charArray.length(); j++) {
                    JSONObject charItem = charArray.getJSONObject(j);
                    LotteryDetail.Entry character = new LotteryDetail.Entry();
                    character.code = charItem.getString("zi");
                    character.symbol = charItem.getString("pinyin");
                    character.element = charItem.getString("five_elements");
                    character.year = charItem.getString("info");
                    character.day = charItem.getString("surname_stroke");
                    character.month = charItem.getString("simplified_stroke");
                    character.extra = charItem.getString("prosody");
                    character.remark = charItem.getString("structure");
                    characterList.add(character);
                }
                nameDetail.entries = characterList;
                lcNameDetailArrayList.add(nameDetail);
            }

            // Flags are read in order, and the first missing or non-boolean one stops the rest,
            // which keep PriceKeys' initial values; for example, if bz:price is absent, both sw
            // flags are set and the four after them are not.
            LotteryDetail.PriceKeys priceKeys = new LotteryDetail.PriceKeys();
            try {
                priceKeys.swPriceChecked = payInfo.getBoolean("sw:price");
                priceKeys.swNumChecked = payInfo.getBoolean("sw:num_price");
                priceKeys.bzPriceChecked = payInfo.getBoolean("bz:price");
                priceKeys.bzNumChecked = payInfo.getBoolean("bz:num_price");
                priceKeys.allPriceChecked = payInfo.getBoolean("all:price");
                priceKeys.allNumChecked = payInfo.getBoolean("all:num_price");
            } catch (JSONException ignored) {}
            
            // The list is built even when the callback is null; the null check only guards
            // delivery.
            if (cb != null) {
                HashMap<String, Object> resultMap = new HashMap<>();
                resultMap.put("next", nextPage);
                resultMap.put("vip_info", hasPermission);
                resultMap.put("payment", priceKeys);
                resultMap.put("data", lcNameDetailArrayList);
                cb.onResult(resultMap);
            }
        } catch (JSONException e) {
            e.getMessage();
            if (cb != null) {
                e.getMessage();
                cb.onError();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        ResultCallback cb = callback;
        if (cb != null) {
            cb.onError();
        }
    }
}
