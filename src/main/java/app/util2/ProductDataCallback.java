/*
 * Turns an API response into a list of LotteryData items plus two lists of description nodes, and
 * hands them to a ResultCallback on the activity's UI thread. onSuccess reads data.urgent,
 * data.style and data.list, builds one item per list entry with its tags, detail images, comments
 * and packages, then parses data.desc in a separate step. onFailure forwards the error message.
 * When the activity or the callback is null, both methods do nothing.
 */
package app.util2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.buy.DataCallback;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.model.LotteryData;
import app.model.MenuNode;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDataCallback implements ApiCallback {
    public final ResultCallback callback;
    public final Activity activity;

    public ProductDataCallback(FragmentActivity fragmentActivity, DataCallback dataCallback) {
        this.activity = fragmentActivity;
        this.callback = dataCallback;
    }

    @Override
    public final void onFailure(String errorMsg) {
        Activity activity = this.activity;
        if (activity != null) {
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                // The message is passed unchanged through FailureRunnable with mode 1 on the UI
                // thread.
                activity.runOnUiThread(new FailureRunnable(resultCallback, errorMsg, 1));
            }
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        JSONObject data;
        final ResultCallback resultCallback = this.callback;
        final Activity activity = this.activity;
        Objects.toString(response);
        if (activity != null && resultCallback != null) {
            try {
                // A missing key or wrong type anywhere in data, style, list or a list entry throws
                // JSONException. That abandons the whole parse, and only the error reaches the
                // callback, with no partial items.
                data = response.getJSONObject("data");
                double urgent = data.getDouble("urgent");
                JSONArray style = data.getJSONArray("style");
                JSONArray list = data.getJSONArray("list");
                final ArrayList<MenuNode> menuNodeList = new ArrayList<>();
                // Each style string becomes a text-only node. This single list is assigned to
                // every item's firstTier, so changing it through one item changes it for all of
                // them.
                for (int i = 0; i < style.length(); i++) {
                    MenuNode menuNode = new MenuNode();
                    menuNode.text = style.getString(i);
                    menuNodeList.add(menuNode);
                }
                final ArrayList<MenuNode> meNodesList = new ArrayList<MenuNode>();
                final ArrayList<MenuNode> otherNodesList = new ArrayList<MenuNode>();
                final ArrayList<LotteryData> results3 = new ArrayList<LotteryData>();
                for (int i2 = 0; i2 < list.length(); i2++) {

                    JSONObject item = list.getJSONObject(i2);
                    JSONArray tags = item.getJSONArray("tags");
                    JSONArray details_images = item.getJSONArray("details");
                    JSONArray selected_comment = item.getJSONArray("selected_comment");
                    JSONArray package_list = item.getJSONArray("package");

                    ArrayList<MenuNode> results3Nodes = new ArrayList<>();
                    ArrayList<MenuNode> results2Nodes = new ArrayList<>();
                    ArrayList<LotteryData.Prize> resultsPrize = new ArrayList<>();
                    ArrayList<LotteryData.Option> optionsArrayList = new ArrayList<>();
                    LotteryData lotteryData = new LotteryData();
                    lotteryData.firstTier = menuNodeList;
                    // Keys and fields are paired as written, not by matching names: ds_id goes to
                    // title, name to code, star to type, icon to date, img to period, comment_num
                    // to total, employment_time to remark and characteristic to memo. The
                    // top-level urgent value is copied into every item's bonus.
                    lotteryData.title = item.getString("ds_id");
                    lotteryData.bonus = urgent;
                    item.getString("title");
                    lotteryData.code = item.getString("name");
                    item.getInt("name_num");
                    lotteryData.type = item.getInt("star");
                    lotteryData.date = item.getString("icon");
                    lotteryData.period = item.getString("img");
                    lotteryData.total = item.getInt("comment_num");
                    lotteryData.remark = item.getString("employment_time");
                    lotteryData.memo = item.getString("characteristic");
                    for (int i4 = 0; i4 < tags.length(); i4++) {
                        MenuNode menuNode = new MenuNode();
                        menuNode.text = tags.getString(i4);
                        results3Nodes.add(menuNode);
                    }
                    lotteryData.secondTier = results3Nodes;
                    for (int i4 = 0; i4 < details_images.length(); i4++) {
                        MenuNode menuNode = new MenuNode();
                        menuNode.imagePath = details_images.getString(i4);
                        results2Nodes.add(menuNode);
                    }
                    // An empty node is inserted at index 0 ahead of the detail images. For
                    // example, 3 details give 4 nodes, with images at indices 1 to 3.
                    results2Nodes.add(0, new MenuNode());
                    lotteryData.thirdTier = results2Nodes;
                    for (int i7 = 0; i7 < selected_comment.length(); i7++) {
                        JSONObject commentObject = selected_comment.getJSONObject(i7);
                        LotteryData.Prize prize = new LotteryData.Prize();
                        // Comment keys map as follows: nickname to name, icon to type, content to
                        // image, and the integer created_at to amount.
                        prize.name = commentObject.getString("nickname");
                        prize.type = commentObject.getString("icon");
                        prize.image = commentObject.getString("content");
                        prize.amount = commentObject.getInt("created_at");
                        resultsPrize.add(prize);
                    }
                    lotteryData.winners = resultsPrize;
                    for (int i8 = 0; i8 < package_list.length(); i8++) {
                        JSONObject packageObject = package_list.getJSONObject(i8);
                        JSONArray describe = packageObject.getJSONArray("describe");

                        LotteryData.Option option = new LotteryData.Option();
                        ArrayList<MenuNode> choiceNodes = new ArrayList<>();
                        option.label = packageObject.getString("package_id");
                        option.value = packageObject.getString("title");
                        packageObject.getInt("avoid_taboos_num");
                        option.price = packageObject.getDouble("price");
                        // Each describe entry becomes a node carrying both its title text and its
                        // icon path.
                        for (int i10 = 0; i10 < describe.length(); i10++) {
                            JSONObject describeObject = describe.getJSONObject(i10);
                            MenuNode menuNode = new MenuNode();
                            menuNode.text = describeObject.getString("title");
                            menuNode.imagePath = describeObject.getString("icon");
                            choiceNodes.add(menuNode);
                        }
                        // Only the first package is marked selected, and its price is copied into
                        // ratio. An empty package array leaves no option selected and ratio unset
                        // here.
                        if (i8 == 0) {
                            option.selected = true;
                        }
                        option.choices = choiceNodes;
                        optionsArrayList.add(option);
                        if (i8 == 0) {
                            lotteryData.ratio = packageObject.getDouble("price");
                        }
                    }
                    lotteryData.options = optionsArrayList;
                    results3.add(lotteryData);
                }
                try {
                    // desc is parsed inside its own try, so a failure keeps what was already
                    // added. Both arrays are fetched before any loop runs, so a missing "me" or
                    // "other" leaves both lists empty. A bad entry in "other" leaves "me" complete
                    // and "other" partial.
                    JSONObject desc = data.getJSONObject("desc");
                    JSONArray meArray = desc.getJSONArray("me");
                    JSONArray otherArray = desc.getJSONArray("other");
                    int i11 = 0;
                    while (i11 < meArray.length()) {
                        JSONObject meObject = meArray.getJSONObject(i11);
                        MenuNode menuNode = new MenuNode();
                        // Level 1 marks nodes from "me" and level 2 marks nodes from "other",
                        // although they are also delivered as separate lists.
                        menuNode.level = 1;
                        menuNode.text = meObject.getString("title");
                        menuNode.title = meObject.getString("content");
                        meNodesList.add(menuNode);
                        i11++;
                    }
                    for (int i12 = 0; i12 < otherArray.length(); i12++) {
                        JSONObject otherObject = otherArray.getJSONObject(i12);
                        MenuNode menuNode = new MenuNode();
                        menuNode.level = 2;
                        menuNode.text = otherObject.getString("title");
                        menuNode.title = otherObject.getString("content");
                        otherNodesList.add(menuNode);
                    }
                } catch (JSONException e) {
                    // a malformed "desc" section is skipped; what was parsed is still delivered
                }
                // The items and both description lists are delivered together in one
                // ResultRunnable2 with mode 0.
                activity.runOnUiThread(new ResultRunnable2(results3, meNodesList, otherNodesList, resultCallback, 0));
            } catch (JSONException e2) {
                e2.getMessage();
                if (activity != null && resultCallback != null) {
                    // The JSONException itself is handed to the callback through
                    // ErrorCallbackRunnable on the UI thread.
                    activity.runOnUiThread(new ErrorCallbackRunnable(resultCallback, e2, 0));
                }
            }
        }
    }
}
