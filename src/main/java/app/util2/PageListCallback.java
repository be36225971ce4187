/*
 * Parses one page of a paged name-list response and posts the outcome to the UI thread of the
 * stored activity. onSuccess reads lastPage and currentPage from data and the items from
 * data.data.list, building one LotteryDetail per item with one Entry per zi_info element. It then
 * posts a DeferredCallback carrying both page strings, the list and the listener. A JSON error
 * posts an ErrorTask and a request failure posts a CallbackTask, and nothing is posted while the
 * activity or listener is null.
 */
package app.util2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.model.LotteryDetail;
import app.render.ClickHolder;

/**
 * 处理分页列表数据返回的回调，解析JSON为LotteryDetail列表，并在UI线程中调用ResultCallback处理成功或失败
 */
public final class PageListCallback implements ApiCallback {
    /** 回调所关联的Activity上下文 */
    public final Activity activity;

    /** 处理分页列表数据返回的回调接口 */
    public final ResultCallback listener;

    /**
     * 构造函数
     *
     * @param incoming 回调所关联的Activity上下文
     * @param result 处理分页列表数据返回的回调接口
     */
    public PageListCallback(FragmentActivity incoming,
                            ClickHolder result) {
        // The FragmentActivity is kept as a plain Activity, since only runOnUiThread is called on
        // it, and the ClickHolder is kept as a ResultCallback.
        this.activity = incoming;
        this.listener = result;
    }

    /**
     * 处理JSON数据解析为LotteryDetail列表，并在UI线程中调用成功回调
     * @param root API返回的JSON根对象
     */
    @Override
    public final void onSuccess(JSONObject root) {
        ResultCallback tail = listener;
        // Parsing runs on the calling thread and only delivery moves to the UI thread; with a null
        // activity or listener the response is dropped without being parsed.
        if (null != activity && null != tail) {
            try {
                JSONObject data = root.getJSONObject("data");
                // Both page values are kept as strings and handed to DeferredCallback as they are.
                String last = data.getString("lastPage");
                String curr = data.getString("currentPage");
                // The item list sits one level deeper than the page values, under data.data.list;
                // a missing level throws JSONException and the error path runs.
                JSONObject object = data.getJSONObject("data");
                JSONArray array = object.getJSONArray("list");

                // 构建名称列表数据
                ArrayList<LotteryDetail> result = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    JSONArray array1 = object1.getJSONArray("zi_info");
                    ArrayList<LotteryDetail.Entry> list = new ArrayList<>();
                    LotteryDetail profile = new LotteryDetail();
                    // Mapping: name goes to name, moral to tagline and full_name to
                    // description. Each zi_info item fills one Entry.
                    profile.name = object1.getString("name");
                    profile.tagline = object1.getString("moral");
                    profile.description = object1.getString("full_name");
                    for (int j = 0; j < array1.length(); j++) {
                        JSONObject object2 = array1.getJSONObject(j);
                        LotteryDetail.Entry item = new LotteryDetail.Entry();
                        item.code = object2.getString("zi");
                        item.symbol = object2.getString("pinyin");
                        item.element = object2.getString("five_elements");
                        item.year = object2.getString("info");
                        item.day = object2.getString("surname_stroke");
                        item.month = object2.getString("simplified_stroke");
                        item.extra = object2.getString("prosody");
                        item.remark = object2.getString("structure");
                        list.add(item);
                    }
                    profile.entries = list;
                    result.add(profile);
                }

                // The whole page is built before anything is posted, so the UI thread receives
                // either a DeferredCallback with a complete list or an ErrorTask, never both.
                activity.runOnUiThread(new DeferredCallback(last,
                        curr, result,
                        listener, 1));
            } catch (JSONException e) {
                // The message is discarded; only the exception object itself reaches ErrorTask,
                // with ordinal 3.
                e.getMessage();
                if (null != activity) {
                    if (null != tail) {
                        activity.runOnUiThread(new ErrorTask(tail,
                                e, 3));
                    }
                }
            }
        }
    }

    /**
     * 处理失败回调，在UI线程中交给提供的ResultCallback处理
     * @param reason 失败原因描述
     */
    @Override
    public final void onFailure(String reason) {
        // The request's reason string is passed to CallbackTask with ordinal 3, and it is posted
        // only while both the activity and the listener are set.
        if (null != activity) {
            if (null != listener) {
                // 在UI线程中处理失败结果
                activity.runOnUiThread(new CallbackTask(listener,
                        reason, 3));
            }
        }
    }
}
