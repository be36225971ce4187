/*
 * Turns a name-list API response into LotteryDetail objects and hands them to a ResultCallback.
 * onSuccess stores data.unnaming_daily_used in the shared AppConfig2 and recomputes the remaining
 * count from it. It then builds one LotteryDetail per list element, with one Entry per attr item,
 * and reports the list through onSuccess or any JSON error through onFailure. It does not switch
 * threads, so the listener runs on whichever thread calls this callback.
 */
package app.util2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.model.LotteryDetail;
import app.render.NameListFragment.ItemHolder;
import app.session.AppConfig2;

/**
 * 一个ApiCallback实现，用于处理名称列表结果
 * 处理API调用的成功与失败回调
 */
public final class NameListCallback implements ApiCallback {
    /** 回调执行结果的监听器 */
    public final ResultCallback listener;

    /**
     * 构造函数
     *
     * @param incoming 回调执行结果的监听器
     */
    public NameListCallback(ItemHolder incoming) {
        // The ItemHolder is stored only as a ResultCallback, so it must implement that interface
        // for this assignment to compile.
        this.listener = incoming;
    }

    /**
     * 成功回调处理方法
     * 更新每日已用次数和剩余次数、构建名称列表
     * 调用监听器的onSuccess方法
     *
     * @param root API返回的JSON根对象
     */
    @Override
    public final void onSuccess(JSONObject root) {
        ResultCallback callback = this.listener;
        try {
            JSONObject data = root.getJSONObject("data");
            JSONArray array = data.getJSONArray("list");
            AppConfig2 config = AppConfig2.getInstance();
            // The counters are updated before the list is parsed, so a later parse error keeps the
            // new values. dailyRemaining = dailyTotal - dailyUsed, e.g. 5 - 2 = 3, and it goes
            // negative when used exceeds total.
            config.dailyUsed =
                    data.getInt("unnaming_daily_used");
            config.dailyRemaining =
                    config.dailyTotal - config.dailyUsed;
            ArrayList<LotteryDetail> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each list element is itself an array, and only its first object is read. Extra
                // objects in that inner array are ignored, and an empty inner array throws
                // JSONException, which fails the whole list.
                JSONObject item = array.getJSONArray(i).getJSONObject(0);
                JSONArray list1 = item.getJSONArray("attr");
                ArrayList<LotteryDetail.Entry> val = new ArrayList<>();
                LotteryDetail model = new LotteryDetail();
                model.surname = item.getString("surname");
                model.name = item.getString("name");
                model.description = item.getString("full_name");
                // score and level are kept as strings in code and suffix, while like_status and
                // collection_status must be JSON booleans for getBoolean to succeed.
                model.code = item.getString("score");
                model.suffix = item.getString("level");
                item.getString("star");
                model.hot = item.getBoolean("like_status");
                model.done = item.getBoolean("collection_status");
                model.ordinal = item.getInt("birthday_at");
                model.customTitle = item.getString("birthday");
                // Each attr item maps zi to code, pinyin to symbol, five_elements to element, info
                // to year, surname_stroke to day, simplified_stroke to month, prosody to extra and
                // structure to remark. Every key must be present or the whole response fails.
                for (int j = 0; j < list1.length(); j++) {
                    JSONObject object = list1.getJSONObject(j);
                    LotteryDetail.Entry item1 = new LotteryDetail.Entry();
                    item1.code = object.getString("zi");
                    item1.symbol = object.getString("pinyin");
                    item1.element = object.getString("five_elements");
                    item1.year = object.getString("info");
                    item1.day = object.getString("surname_stroke");
                    item1.month = object.getString("simplified_stroke");
                    item1.extra = object.getString("prosody");
                    item1.remark = object.getString("structure");
                    val.add(item1);
                }
                model.entries = val;
                list.add(model);
            }

            // The list is delivered only after every item has parsed; one bad item sends onFailure
            // instead, and no partial list is passed on.
            if (null != callback) {
                callback.onSuccess(list);
            }
        } catch (JSONException e) {
            // The exception message is read but not forwarded; the listener gets a bare onFailure
            // with no reason.
            e.getMessage();
            if (null != callback) {
                e.getMessage();
                callback.onFailure();
            }
        }
    }

    /**
     * 失败回调处理方法
     * 调用监听器的onFailure方法
     *
     * @param reason 失败原因描述
     */
    @Override
    public final void onFailure(String reason) {
        // A failed request ends the same way as a parse error: the reason string is dropped and
        // only onFailure is called, again on the calling thread.
        ResultCallback callback = this.listener;
        if (null != callback) {
            callback.onFailure();
        }
    }
}
