/*
 * Shows a paged list of name entries whose source is chosen by listType: 1 for generated names, 2
 * for collected names, 3 for nick names and 4 for unnamings. Each loader sends an HTTP request and
 * fills allItems, a buffer usually fetched two pages at a time, and appendItems moves up to one
 * page of it into items and the adapter. appendItems asks for the next batch once less than a page
 * stays buffered, so loading, noMoreData, page and nextCursor are shared between loaders,
 * callbacks and appendItems. Row taps reach itemActionListener as a map of action and position.
 * The two filter tabs go through showTab.
 */
package app.render;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LockedNameAdapter;
import app.adapter.NameListAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.ActionHandler;
import app.callback.ResultCallback;
import app.dialog.ListActionTask;
import app.model.LotteryDetail;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.util.BuildConfig;
import app.util.ActionTask;
import app.util.MapUtils;
import app.util2.AccountManager;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.util2.HttpRequests;
import app.util2.NameListCallback;
import app.util2.NameListCallback2;
import app.util2.PageListCallback;
import app.util2.SearchResultCallback;
import app.util2.SimpleResponseListener;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCVIPView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONObject;

public class NameListFragment extends androidx.fragment.app.Fragment {

    /**
     * Chooses the loader appendItems calls and where itemActionListener reads surname, gender and
     * birthday. Values 1 to 4 each have a loader; any other value fetches nothing.
     */
    public int listType = 0;

    public static final int DEFAULT_TAB = 0;
    /**
     * Last tab given to showTab. It starts at DEFAULT_TAB (0), so the first showTab call for
     * either tab takes the branch for a newly chosen tab.
     */
    public int selectedTab = DEFAULT_TAB;

    public LCBaseRecyclerView listContainer;
    public TextView footerText;
    public TextView emptyText;
    public TextView noticeText;
    public TextView tab1Label;
    public TextView tab2Label;
    public ImageView tab1Arrow;
    public ImageView tab2Arrow;
    public LCNLFilter1View filter1View;
    public LCNLFilter2View filter2View;
    public RecyclerView recyclerView;
    public android.widget.LinearLayout headerLayout;
    public android.widget.ImageView emptyIcon;
    public android.widget.LinearLayout bottomLayout;
    public Button actionButton;
    public LinearLayout paymentLayout;
    public ImageView paymentImage;
    public TextView titleText;

    public LCVIPView vipView;
    public LCNLBuyMoreView buyMoreView;
    public View rootView;
    public ConstraintLayout emptyLayout;

    public boolean isVip = false;

    /**
     * items holds the rows handed to the adapter, taken from the front of allItems in page-size
     * steps. allItems is the whole fetched buffer. appendItems compares the two by size, so the
     * marker row it adds to items alone moves that comparison by one.
     */
    public final ArrayList<LotteryDetail> items = new ArrayList<>();
    public final ArrayList<LotteryDetail> allItems = new ArrayList<>();
    /**
     * Sent as "type" to the names endpoint. For a VIP user, "fee", "sw", "bz" and "all" also pick
     * which saved filter goes with the request.
     */
    public String filterType = "";
    public String numName = "";
    public String nameId = "";
    public double lcNumValue = 0;
    public double lcNumPrice = 0;
    /**
     * Next page number asked for by loadCollects and loadNickNames. loadNames reads it only to
     * spot its first answer. It starts at 1 and goes up after each successful answer.
     */
    public int page = 1;
    /**
     * Cursor for loadNames. Empty means the next answer starts the list over, and an empty or
     * missing "next" in an answer ends the list.
     */
    public String nextCursor = "";
    /**
     * Keeps loadNames, loadNickNames and loadUnnamings from starting a second request while one is
     * open. Their onFailure handlers clear it, and so does the end of loadNames' onSuccess.
     * loadCollects neither checks nor sets it.
     */
    public boolean loading = false;
    /**
     * Taken from each answer. While it is set, appendItems stops fetching and, once the buffered
     * tail fits in one page, marks the load-more footer as finished.
     */
    public boolean noMoreData = false;
    public NameListAdapter adapter;
    public boolean pendingRefresh = false;
    /**
     * Doubles the nick-name request limit and, for list type 1 outside the "fee" filter, keeps
     * appendItems from adding the featured marker row.
     */
    public boolean wideLimit = false;
    public LockedNameAdapter headerAdapter;

    {
        new LotteryDetail.PriceKeys();
        new ArrayList<>();
    }

    /**
     * Stores every argument as given; numValue becomes lcNumValue and price becomes lcNumPrice.
     * When Android recreates a fragment it uses the no-argument constructor, which leaves listType
     * at 0 and filterType, numName and nameId empty.
     */
    public NameListFragment(int lt, String ft, boolean refresh, boolean increaseLimit, String numName, String numNameID, double numValue, double price){
        listType = lt;
        filterType = ft;
        pendingRefresh = refresh;
        wideLimit = increaseLimit;
        this.numName = numName;
        nameId = numNameID;
        lcNumValue = numValue;
        lcNumPrice = price;
    }

    public NameListFragment(){
        super();
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState){
        // bound here, before onResume's VIP task (ViewResetTask 1) reads the filter views
        new ViewBindTask(this, 0).run();
    }

    /**
     * Sets the flag before posting so DataLoadTask 0 sees it when it runs. getActivity() must not
     * be null here, so call this only while the fragment is attached.
     */
    public final void requestRefresh(){
        pendingRefresh = true;
        getActivity().runOnUiThread(new DataLoadTask(this, 0));
    }

    /**
     * newItems gets at most one page from allItems, starting at the current end of items. With
     * pageSize 20, allItems 40 and items 0, indices 0 to 19 are copied. With allItems 45 and items
     * 40, only 40 to 44 are copied. The loop bound uses items.size(), which stays fixed because
     * new rows go to newItems first.
     */
    public final void appendItems(){
        ArrayList<LotteryDetail> newItems = new ArrayList<>();
        if (this.allItems.size() > this.items.size()) {
            if (this.allItems.size() - this.items.size() >= AppConfig2.getInstance().pageSize) {
                for (int i = this.items.size(); i < this.items.size() + AppConfig2.getInstance().pageSize; i++) {
                    newItems.add(this.allItems.get(i));
                }
            } else {
                for (int i = this.items.size(); i < this.allItems.size(); i++) {
                    newItems.add(this.allItems.get(i));
                }
            }
        }
        // True when the server has no more data and this call empties the buffer. For example,
        // allItems 45, items 40 and pageSize 20 gives 45 ≤ 60, so the footer shows no more data.
        if (noMoreData && this.allItems.size() <= this.items.size() + AppConfig2.getInstance().pageSize) {
            listContainer.refreshLayout.finishLoadMoreWithNoMoreData();
            // For list type 1 one marker row is added after the real names: an enabled row under
            // the "fee" filter, otherwise a featured row unless the wider limit is in use. Nothing
            // is added when the buffer is empty.
            if (listType == 1 && this.allItems.size() > 0) {
                if ("fee".equals(this.filterType)) {
                    LotteryDetail more = new LotteryDetail();
                    more.enabled = true;
                    newItems.add(more);
                } else if (!wideLimit) {
                    LotteryDetail more = new LotteryDetail();
                    more.featured = true;
                    newItems.add(more);
                }
            }
        } else {
            // List type 4 skips finishing load-more here.
            if (listType != 4) {
                listContainer.finishLoadMore();
            }
        }
        this.items.addAll(newItems);
        // Checked after addAll. While items holds less than one page in total, the adapter's rows
        // are replaced by newItems; from one page on, newItems are added after the rows already
        // shown.
        if (this.items.size() < AppConfig2.getInstance().pageSize) {
            adapter.setItems(newItems);
        } else {
            adapter.addItems(newItems);
        }

        // Fetch the next batch once fewer than a page of buffered items remain.
        if (!noMoreData && this.allItems.size() - this.items.size() < AppConfig2.getInstance().pageSize) {
            // Loaders for types 1, 3 and 4 return at once while loading is set, so repeated calls
            // here send no second request. loadCollects has no such guard.
            if (listType == 1) {
                loadNames();
            } else if (listType == 2) {
                loadCollects();
            } else if (listType == 3) {
                loadNickNames();
            } else if (listType == 4) {
                loadUnnamings();
            }
        }
    }

    /**
     * Receives a Map whose "position" indexes items. Taps are ignored while the list is refreshing
     * or loading more, since items may be cleared and refilled then and the position could point
     * at a different or missing row.
     */
    public final ActionHandler itemActionListener = new ActionHandler() {
        @Override
        public void onAction(Serializable s) {
            if (listContainer.refreshLayout.isRefreshing() || listContainer.refreshLayout.isLoading()) {
                return;
            }
            Map<String, Object> result = (Map<String, Object>) s;
            final int action = MapUtils.getInt(result, "action");
            final int item = MapUtils.getInt(result, "position");
            String surname = "";
            int gender = 0;
            String birthday = "";
            // Type 1 takes gender and birthday from AppConfig and surname from the row. Type 2
            // takes all three from the row. Type 3 uses the nick-name gender and input text and
            // leaves birthday empty. Type 4 takes gender from AppConfig and the rest from the row.
            if (listType == 1) {
                gender = AppConfig.getInstance().gender;
                surname = items.get(item).surname;
                birthday = AppConfig.getInstance().birthday;
            } else if (listType == 2) {
                gender = items.get(item).gender;
                surname = items.get(item).surname;
                birthday = items.get(item).getBirthday();
            } else if (listType == 3) {
                gender = AppConfig.getInstance().nickGender;
                surname = AppConfig.getInstance().inputText;
            } else if (listType == 4) {
                gender = AppConfig.getInstance().unnamingGender;
                surname = items.get(item).surname;
                birthday = items.get(item).getBirthday();
            }
            final String mFilterType = filterType;

            if (action == 1) {//查看详情
                AppUtils.postRefresh(getContext());
                if (listType == 1) {
                    EventTracker.getInstance().track(17, items.get(item).getTitle(getContext()) + "," + items.get(item).surname + "," + items.get(item).getShareText() + "," + items.get(item).getBirthday() + "," + mFilterType);
                } else if (listType == 2) {
                    EventTracker.getInstance().track(131, items.get(item).getTitle(getContext()) + "," + items.get(item).surname + "," + items.get(item).getShareText() + "," + items.get(item).getBirthday() + "," + mFilterType);
                }

                // The detail screen gets mode 2 for unnamings and mode 1 for every other list
                // type.
                ActivityLauncher.launchDes(getActivity(), surname, items.get(item).name, gender, birthday, (listType != 4) ? 1 : 2, listType);
            } else if (action == 2) {
                AppUtils.postRefresh(getContext());
                // vote is 1 when the row is being liked (hot was false) and 0 when it is being
                // unliked.
                int vote = 1;
                if (!items.get(item).hot) {
                    AppUtils.showToast(getActivity(), getString(R.string.text_139));
                    vote = 1;
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.text_435));
                    vote = 0;
                }
                // The row is flipped and redrawn before any request, so the heart changes at once
                // whatever the server answers.
                items.get(item).hot = !items.get(item).hot;
                adapter.notifyItemChangedAsync(item);
                // Only one request is posted while lucky (like sent) is set. Further taps only flip
                // the local flag until ToggleCallback runs.
                if (!items.get(item).lucky) {
                    // rank keeps the vote that is sent. For example, tapping a row that is not hot
                    // sets hot true, rank 1 and sends type=1. A second tap before ToggleCallback
                    // runs flips hot back and shows a toast, but sends nothing.
                    items.get(item).lucky = true;
                    items.get(item).rank = vote;
                    // Reset so list types 3 and 4 send an empty birthday and gender 0. Types 1 and
                    // 2 refill them just below.
                    birthday = "";
                    gender = 0;
                    if (listType == 1) {
                        birthday = AppConfig.getInstance().birthday;
                        gender = AppConfig.getInstance().gender;
                    } else if (listType == 2) {
                        birthday = items.get(item).getBirthday();
                        gender = items.get(item).gender;
                    }
                    FragmentActivity activity = getActivity();
                    String itemSurname = items.get(item).surname;
                    String itemName = items.get(item).name;
                    int itemType = items.get(item).rank;
                    ToggleCallback toggleCallback = new ToggleCallback(NameListFragment.this, item);
                    // The request goes out only while the fragment still has an activity.
                    if (activity != null) {
                        FormBody body = new FormBody.Builder().add("surname", itemSurname).add("name", itemName)
                                .add("type", "" + itemType).add("birthday", birthday).add("gender", "" + gender).build();
                        HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "like/operation"), body,
                                new SimpleResponseListener(activity, toggleCallback));
                    }
                }
            } else if (action == 3) {//分享
                AppUtils.postRefresh(getContext());
                if (listType == 1) {
                    EventTracker.getInstance().track(19, items.get(item).getTitle(getContext()) + "," + items.get(item).surname + "," + items.get(item).getShareText() + "," + items.get(item).getBirthday() + "," + mFilterType);
                } else if (listType == 2) {
                    EventTracker.getInstance().track(129, items.get(item).getTitle(getContext()) + "," + items.get(item).surname + "," + items.get(item).getShareText() + "," + items.get(item).getBirthday() + "," + mFilterType);
                }

                Context context = getContext();
                String shareText = items.get(item).getShareText();
                // Nothing is shared when the row has no share text. FLAG_ACTIVITY_NEW_TASK lets
                // the chooser start from the context returned by getContext().
                if (shareText != null && shareText.length() != 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.text_137)));
                }

            } else if (action == 4) {
                //收藏/取消
                AppUtils.postRefresh(getContext());
                if (listType == 1) {
                    EventTracker.getInstance().track(18, items.get(item).getTitle(getContext()) + "," + items.get(item).surname + "," + items.get(item).getShareText() + "," + items.get(item).getBirthday() + "," + mFilterType);
                    // Same pattern as liking: 1 adds to the collection, 0 removes it, and only one
                    // request is posted while closed (collect sent) is set.
                    int like = 1;
                    if (!items.get(item).done) {
                        AppUtils.showToast(getActivity(), getString(R.string.text_41));
                        like = 1;
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.text_42));
                        like = 0;
                    }
                    // done is flipped locally first. year keeps the value sent, 1 to add and 0 to
                    // remove.
                    items.get(item).done = !items.get(item).done;
                    adapter.notifyItemChangedAsync(item);
                    if (!items.get(item).closed) {
                        items.get(item).closed = true;
                        items.get(item).year = like;
                        birthday = AppConfig.getInstance().birthday;
                        gender = AppConfig.getInstance().gender;
                        AccountManager.submitNameCollect(getActivity(), items.get(item).surname, items.get(item).name, items.get(item).year, birthday, gender, new ToggleCallbackB(NameListFragment.this, item));
                    }
                } else if (listType == 2) {
                    EventTracker.getInstance().track(130, items.get(item).getTitle(getContext()) + "," + items.get(item).surname + "," + items.get(item).getShareText() + "," + items.get(item).getBirthday() + "," + mFilterType);

                    // The values are copied out first because the row is removed from both lists
                    // before the request is built.
                    String item_name = items.get(item).surname;
                    String item_namedes = items.get(item).name;
                    String item_birthday = items.get(item).getBirthday();
                    int item_gender = items.get(item).gender;
                    //取消收藏
                    AppUtils.showToast(getActivity(), getString(R.string.text_42));
                    items.get(item).done = !items.get(item).done;
                    // Removing the same index from items and allItems keeps their sizes in step,
                    // so appendItems still sees the same number of buffered rows left.
                    items.remove(item);
                    allItems.remove(item);
                    adapter.setItems(items);
                    emptyIcon.post(new DataLoadTask(NameListFragment.this, 2));
                    // The collected list can only remove names, so it always sends 0.
                    AccountManager.submitNameCollect(getActivity(), item_name, item_namedes, 0, item_birthday, item_gender, new BuildConfig());
                }
            } else if (action == 5) {//买更多
                StringBuilder builder = new StringBuilder();
                // The nested MapUtils calls read AppConfig's gender, surname, zi, ziPosition,
                // nameLength and birthday in that order, comma-separated, and end with the filter
                // type.
                EventTracker.getInstance().track(63, builder.append(MapUtils.appendInt(builder,
                        MapUtils.appendInt(builder,
                        MapUtils.appendString(builder, MapUtils.appendString(builder, MapUtils.appendInt(builder, AppConfig.getInstance().gender, ",").surname, ",").zi, ",").ziPosition,
                        ",").nameLength, ",").birthday).append(",").append(mFilterType).toString());
                // The buy-more view gets this list's nameId and price before it is shown or
                // hidden.
                buyMoreView.setLcNumNameID(nameId);
                buyMoreView.setLcNumPrice(lcNumPrice);
                buyMoreView.toggle();
            } else if (action == 6) {
                StringBuilder builder = new StringBuilder();
                EventTracker.getInstance().track(190, builder.append(MapUtils.appendInt(builder, AppConfig.getInstance().nickGender, ",").inputText).append(",").append(mFilterType).toString());
                AppUtils.postRefresh(getContext());
                // ListActionTask gets the tapped position and mode 1 and runs on the UI thread.
                getActivity().runOnUiThread(new ListActionTask(item, 1, NameListFragment.this));
            } else if (action == 7) {
                StringBuilder builder = new StringBuilder();
                EventTracker.getInstance().track(189, builder.append(MapUtils.appendInt(builder,
                        MapUtils.appendInt(builder,
                        MapUtils.appendString(builder, MapUtils.appendString(builder, MapUtils.appendInt(builder, AppConfig.getInstance().gender, ",").surname, ",").zi, ",").ziPosition,
                        ",").nameLength, ",").birthday).append(",").append(mFilterType).toString());
                AppUtils.postRefresh(getContext());
                // Sent through LocalBroadcastManager, so only receivers registered in this app
                // process get it.
                Intent intent = new Intent("LC_BROADCAST_FEE_TO_ALL");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        }
    };

    /**
     * Action 1 opens or closes the first filter panel. Action 2 applies it: a non-VIP user sees
     * vipView instead, and a VIP user gets an auto-refresh, while showTab(1) toggles the panel and
     * its arrow again. Action 3 opens the VIP screen with source 21.
     */
    public final ActionHandler tab1Listener = new TextHolder(this) {
        @Override
        public void onAction(final Serializable data) {
            final Map<String, Object> result = (Map<String, Object>) data;
            int action = MapUtils.getInt(result, "action");
            if (action == 1) {
                showTab(1);
            } else if (action == 2) {
                if (!isVip) {
                    vipView.toggleVisibility();
                } else {
                    listContainer.autoRefresh();
                    showTab(1);
                    tab1Label.post(new DispatchRunnable(3, this));
                }
            } else if (action == 3) { // VIP BUY
                Context context = getContext();
                ActivityLauncher.launchVipInfo(21, AppConfig.getInstance().gender, context, AppConfig.getInstance().surname, AppConfig.getInstance().birthday);
            }
        }
    };

    /**
     * Same actions as tab1Listener, for the second filter panel and its label.
     */
    public final ActionHandler tab2Listener = new FilterReceiver(this) {
        @Override
        public void onAction(Serializable data) {
            final Map<String, Object> result = (Map<String, Object>) data;
            int action = MapUtils.getInt(result, "action");
            if (action == 1) {
                showTab(2);
            } else if (action == 2) {
                if (!isVip) {
                    vipView.toggleVisibility();
                } else {
                    listContainer.autoRefresh();
                    showTab(2);
                    tab2Label.post(new androidx.activity.d_2(28, this));
                }
            } else if (action == 3) { // VIP BUY
                Context context = getContext();
                ActivityLauncher.launchVipInfo(21, AppConfig.getInstance().gender, context, AppConfig.getInstance().surname, AppConfig.getInstance().birthday);
            }
        }
    };

    /**
     * The arrow's selected state follows whether the panel is meant to be open. The other panel is
     * closed before this one toggles, so at most one is open. For example, with selectedTab 1 and
     * tab1Arrow selected, showTab(1) clears the arrow and toggles filter1View shut.
     */
    public final void showTab(int tab) {
        if (tab == 1) {
            if (selectedTab == tab) {
                if (!tab1Arrow.isSelected()) {
                    tab1Arrow.setSelected(true);
                } else {
                    tab1Arrow.setSelected(false);
                }
            } else {
                tab1Arrow.setSelected(true);
                tab2Arrow.setSelected(false);
            }
            // The two filter views report being open through different fields: shown on
            // filter2View and isShowing on filter1View.
            if (filter2View.shown) {
                filter2View.toggle();
            }
            filter1View.toggle();
        } else if (tab == 2) {
            if (selectedTab == tab) {
                if (tab2Arrow.isSelected()) {
                    tab2Arrow.setSelected(false);
                } else {
                    tab2Arrow.setSelected(true);
                }
            } else {
                tab1Arrow.setSelected(false);
                tab2Arrow.setSelected(true);
            }
            if (filter1View.isShowing) {
                filter1View.toggle();
            }
            filter2View.toggle();
        }
        selectedTab = tab;
    }

    //======================================================================================================
    // Load collected names.
    //======================================================================================================

    public final void loadCollects() {
        FragmentActivity activity = getActivity();
        // page is captured when the request is built. A later change to the field does not alter
        // which page this request asks for.
        int currPage = page;
        // Collected names are fetched two pages at a time. With pageSize 20 the limit is 40.
        int limit = AppConfig2.getInstance().pageSize * 2;

        StateHolder callback = new StateHolder(this) {
            @Override
            public void onSuccess(Object data_obj) {
                //成功
                if (page == 1) {
                    if (allItems.size() > 0) {
                        allItems.clear();
                    }
                    if (items.size() > 0) {
                        items.clear();
                        adapter.clearItems();
                    }
                }
                Map<String, Object> result = (Map<String, Object>) data_obj;
                int lastPage = MapUtils.getInt(result, "lastPage");
                int currentPage = MapUtils.getInt(result, "currentPage");
                // For example, currentPage 3 and lastPage 3 ends the list. currentPage 2 and
                // lastPage 3 leaves more to fetch.
                if (currentPage >= lastPage) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
                listContainer.post(new DispatchRunnable(1, this));
                // Incremented before ActionTask 12 runs, because that task is only posted here and
                // runs later on the list's queue.
                page++;
                listContainer.post(new ActionTask(this, 12, data_obj));
                emptyIcon.post(new ImageVisibilityRunnableB(this, 1));
            }

            @Override
            public void onFailure() {
                //失败
                listContainer.finishRefresh();
                listContainer.finishLoadMore();
                emptyIcon.post(new ImageVisibilityRunnableB(this, 0));
            }
        };
        if (activity != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("limit", "" + limit);
            map.put("page", "" + currPage);
            HttpRequests.getWithParams(activity, MapUtils.buildUrl(new StringBuilder(), "collects"), map, new NameListCallback2(activity, callback));
        }
    }

    //======================================================================================================
    // Load unnamed names
    //======================================================================================================

    public final void loadUnnamings() {
        // The guard is set before any callback exists and is cleared in onFailure below.
        if (loading) return;
        loading = true;
        FragmentActivity activity = getActivity();
        // The unnaming request sends AppConfig2's stored nameJson as "data" and has no page or
        // limit.
        String unnamingData = AppConfig2.getInstance().nameJson;
        ItemHolder callback = new ItemHolder(this) {
            @Override
            public void onSuccess(Object data) {
                // The answer is handled by LoadDataRunnable on the UI thread. This onSuccess
                // leaves loading unchanged.
                getActivity().runOnUiThread(new LoadDataRunnable(this, data, 0));
            }

            @Override
            public void onFailure() {
                listContainer.finishRefresh();
                listContainer.finishLoadMore();
                emptyIcon.post(new ImageVisibilityRunnable(this, 0));
                loading = false;
            }
        };

        if (activity != null) {
            HashMap map = MapUtils.mapOf("data", unnamingData);
            HttpRequests.getWithParams(activity, MapUtils.buildUrl(new StringBuilder(), "unnaming/list"), map, new NameListCallback(callback));
        }
    }

    public final void loadNickNames() {
        if (loading) return;
        loading = true;

        // One page, doubled when wideLimit is set. For example, pageSize 20 gives 20, or 40 with
        // wideLimit.
        int readLimit = AppConfig2.getInstance().pageSize;
        if (wideLimit) {
            readLimit *= 2;
        }
        FragmentActivity activity = getActivity();
        int currPage = page;
        ClickHolder callback = new ClickHolder(this) {
            @Override
            public void onSuccess(Object data_obj) {
                //成功
                getActivity().runOnUiThread(new PageLoadTask(this, data_obj, 0));
            }

            @Override
            public void onFailure() {
                //失败
                listContainer.finishRefresh();
                listContainer.finishLoadMore();
                emptyLayout.post(new EmptyTextTask(this, 0));
                loading = false;
            }
        };
        if (activity != null) {
            HashMap<String, String> map = new HashMap<>();
            // Nick names are keyed on the input text and the nick-name gender, not on the surname
            // and gender used by loadNames.
            map.put("surname", AppConfig.getInstance().inputText);
            map.put("gender", "" + AppConfig.getInstance().nickGender);
            map.put("limit", "" + readLimit);
            map.put("page", "" + currPage);
            HttpRequests.getWithParams(activity, MapUtils.buildUrl(new StringBuilder(), "nick/name"), map, new PageListCallback(activity, callback));
        }
    }

    public final void loadNames() {
        // Hidden before the loading check, so even a call that sends nothing hides the empty
        // layout.
        emptyLayout.setVisibility(View.GONE);
        if (loading) return;
        loading = true;
        FragmentActivity activity = getActivity();
        // Cursor and VIP state are captured now. The request uses the values from call time even
        // if an answer changes the fields before it is sent.
        String mCursor = nextCursor;
        int limit = AppConfig2.getInstance().pageSize * 2;
        boolean mVip = isVip;

        ResultHandler callback = new ResultHandler(this) {
            @Override
            public void onSuccess(final Object data_obj) {
                // nextCursor still holds the cursor this request sent. Empty means a first load,
                // so old rows are dropped before the new ones arrive.
                String noCursor = nextCursor;
                //首次加载
                if (noCursor == null || noCursor.length() == 0) {
                    if (allItems.size() > 0) {
                        allItems.clear();
                    }
                    if (items.size() > 0) {
                        items.clear();
                        // The shown rows go too: a first slice of a whole page is appended
                        // (addItems), so a refresh would keep the old rows above the new ones.
                        adapter.clearItems();
                    }
                }

                Map<String, Object> result = (Map<String, Object>) data_obj;
                nextCursor = (String) result.get("next");
                noCursor = nextCursor;
                if (page == 1) {
                    // VIP state is read only from the first page. Later answers leave it as it is.
                    isVip = (Boolean) result.get("vip_info");
                }
                // For example, "next" of "abc" keeps loading. A missing or empty "next" sets
                // noMoreData, and appendItems then finishes the list once its buffer runs out.
                if (noCursor == null || noCursor.length() == 0) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
                // The answer goes to the buffer first. appendItems then moves at most one page of
                // it to the screen and may ask for more.
                allItems.addAll((ArrayList<LotteryDetail>) result.get("data"));
                appendItems();

                listContainer.post(new EmptyStateRefreshTask(this, 0));
                filter1View.post(new ListRefreshTask(this, 1));
                filter2View.post(new EmptyStateTask(this, 1));
                // The header is bound only after a first page that produced rows, and only for
                // list type 1.
                if (page == 1 && items.size() > 0) {
                    if (listType == 1) {
                        headerLayout.post(new ViewBindTask(NameListFragment.this, 5));
                    }
                }
                page++;
                emptyLayout.post(new EmptyStateRefreshTask(this, 1));
                // Cleared last, so the loadNames call that appendItems may make above returns at
                // once instead of sending a second request.
                loading = false;
            }

            @Override
            public void onFailure() {
                //失败
                listContainer.post(new ListRefreshTask(this, 0));
                emptyLayout.post(new EmptyStateTask(this, 0));
                loading = false;
            }
        };
        if (activity != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("gender", "" + AppConfig.getInstance().gender);
            map.put("surname", AppConfig.getInstance().surname);
            map.put("len", "" + AppConfig.getInstance().nameLength);
            map.put("birthday", AppConfig.getInstance().birthday);
            map.put("v", "v2");
            String type = this.filterType;
            map.put("type", type);
            map.put("next", mCursor);
            map.put("limit", "" + limit);
            // zi and zi_position are sent only when a zi is set.
            if (AppConfig.getInstance().zi != null && AppConfig.getInstance().zi.length() > 0) {
                map.put("zi", AppConfig.getInstance().zi);
                map.put("zi_position", "" + AppConfig.getInstance().ziPosition);
            }
            // mVip holds isVip as it was when loadNames was called, so a user's first request goes
            // out without a filter until an answer has set isVip. Filter types other than the four
            // below send no filter.
            if (mVip) {
                JSONObject filter;
                if (type.equals("fee")) {
                    map.put("filter", AppConfig.getInstance().feeFilter.toString());
                    filter = AppConfig.getInstance().feeFilter;
                    filter.toString();
                } else if (type.equals("sw")) {
                    map.put("filter", AppConfig.getInstance().swFilter.toString());
                    filter = AppConfig.getInstance().swFilter;
                    filter.toString();
                } else if (type.equals("bz")) {
                    map.put("filter", AppConfig.getInstance().bzFilter.toString());
                    filter = AppConfig.getInstance().bzFilter;
                    filter.toString();
                } else if (type.equals("all")) {
                    map.put("filter", AppConfig.getInstance().allFilter.toString());
                    filter = AppConfig.getInstance().allFilter;
                    filter.toString();
                }
            }
            HttpRequests.getWithParams(activity, MapUtils.buildUrl(new StringBuilder(), "names"), map, new SearchResultCallback(callback));
        }
    }

    @Override public final View onCreateView(LayoutInflater lf, ViewGroup vg, Bundle bd){
        // Inflated with attachToRoot false; the container adds the view itself. rootView is kept
        // for later view lookups.
        rootView = lf.inflate(R.layout.fragment_lc_name_list, vg, false);
        return rootView;
    }

    @Override public final void onResume(){
        super.onResume();
        // The VIP reset runs only for list type 1, and only when AppConfig2 says the current
        // gender, surname and birthday pass isVerified.
        if(listType == 1 && AppConfig2.getInstance().isVerified(AppConfig.getInstance().gender, AppConfig.getInstance().surname, AppConfig.getInstance().birthday)){
            getActivity().runOnUiThread(new ViewResetTask(this, 1));
        }
    }

    /**
     * Answer handler of the unnaming list (loadUnnamings). It keeps the fragment, so the tasks it
     * posts (LoadDataRunnable, ImageVisibilityRunnable, VipDateUpdater 5) reach the list.
     */
    public abstract static class ItemHolder implements ResultCallback {
        public final NameListFragment owner;

        public ItemHolder(NameListFragment owner) {
            this.owner = owner;
        }
    }

    /**
     * Answer handler of the collected names (loadCollects), read by DispatchRunnable 1,
     * ActionTask 12 and ImageVisibilityRunnableB.
     */
    public abstract static class StateHolder implements ResultCallback {
        public final NameListFragment owner;

        public StateHolder(NameListFragment owner) {
            this.owner = owner;
        }
    }

    /**
     * Listener of the first filter tab (tab1Listener); DispatchRunnable 3 writes the tab's label
     * through it.
     */
    public abstract static class TextHolder implements ActionHandler {
        public final NameListFragment owner;

        public TextHolder(NameListFragment owner) {
            this.owner = owner;
        }
    }

    /**
     * Listener of the second filter tab (tab2Listener); d_2 28 writes the tab's label through it.
     */
    public abstract static class FilterReceiver implements ActionHandler {
        /**
         * Fills the same role as owner in the other holder classes.
         */
        public final NameListFragment outer;

        public FilterReceiver(NameListFragment outer) {
            this.outer = outer;
        }
    }

}
