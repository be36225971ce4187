/*
 * Shows a paged list of TradeRecord orders of one type and routes row actions. OrderPageListener
 * turns refresh and load-more gestures into loadOrders, which requests page number page. Its
 * Loader finishes the indicators, posts the data for display, advances page and re-checks the
 * empty image. Row actions arrive from the adapter at actionListener, which copies the row into
 * the AppConfig singleton before starting follow-up work. Views are bound in onViewCreated, so
 * loads and onResume depend on it having run.
 */
package app.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;
import com.veldara.laibuyi.ui.view.LCNoDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.adapter.OrderAdapter;
import app.async.ActivityTask;
import app.callback.ActionHandler;
import app.callback.ResultCallback;
import app.listener.VipDateUpdater;
import app.model.TradeRecord;
import app.render.DispatchRunnable;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.util.MapUtils;
import app.util2.AccountManager;
import app.util2.AppUtils;
import app.util2.HttpRequests;
import app.util2.OrderListResponseListener;

public class OrderListFragment extends Fragment {
    public static final int DEFAULT_TYPE = 0;
    public LCBaseRecyclerView recyclerView;
    public OrderAdapter adapter;
    public ImageView emptyImage;
    public View rootView;
    public int type;
    public final ArrayList<TradeRecord> orders = new ArrayList<>();
    /**
     * Next page to request. A refresh sets 1, a successful answer raises it to 2, and the next
     * load-more asks for 2. A failure leaves it unchanged, so the same page is retried.
     */
    public int page = 1;
    /**
     * Row actions come as a map with "action" and "position". Action 1 tracks event 126, copies
     * the row into AppConfig and queries name unlocks, with the answer going to
     * OrderDetailResultListener. Action 2 tracks event 203, stores state and title as nick fields
     * and posts DispatchRunnable 4 on the main looper. Other actions do nothing. position must
     * index orders, or ArrayList.get throws.
     */
    public final ActionHandler actionListener = new PaidBackCallback(this) {
        @Override
        public final void onAction(Serializable data) {
            Map<String, Object> map = (Map) data;
            int type = MapUtils.getInt(map, "action");
            int position = MapUtils.getInt(map, "position");
            OrderListFragment fragment = OrderListFragment.this;
            if (type == 1) {
                EventTracker.getInstance().track(126, "");
                // These writes must come before the query, which reads its arguments back from
                // AppConfig; unit is turned into the birthday string.
                AppConfig.getInstance().gender = fragment.orders.get(position).state;
                AppConfig.getInstance().surname = fragment.orders.get(position).title;
                AppConfig.getInstance().nameLength = fragment.orders.get(position).level;
                AppConfig.getInstance().zi = fragment.orders.get(position).note;
                AppConfig.getInstance().ziPosition = fragment.orders.get(position).grade;
                AppConfig.getInstance().birthday = AppUtils.formatTimestamp(fragment.orders.get(position).unit);
                AccountManager.queryNameUnlocks(fragment.getActivity(), AppConfig.getInstance().surname, AppConfig.getInstance().gender, AppConfig.getInstance().nameLength, AppConfig.getInstance().zi, AppConfig.getInstance().ziPosition, AppConfig.getInstance().birthday, new OrderDetailResultListener(fragment));
                return;
            }
            if (type == 2) {
                EventTracker.getInstance().track(203, "");
                AppConfig.getInstance().nickGender = fragment.orders.get(position).state;
                AppConfig.getInstance().inputText = fragment.orders.get(position).title;
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(4, this));
            }
        }
    };

    public OrderListFragment() {
    }

    public OrderListFragment(int type) {
        this.type = type;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because onViewCreated finds its children there, not in its view
        // argument.
        View inflate = inflater.inflate(R.layout.fragment_lc_order, container, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes only while nothing is loaded, so returning to a filled list keeps it and its
        // page.
        if (this.orders.size() == 0) {
            this.recyclerView.autoRefresh();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.emptyImage = (ImageView) this.rootView.findViewById(R.id.lc_nd_iv);
        this.recyclerView = (LCBaseRecyclerView) this.rootView.findViewById(R.id.lc_rv);
        OrderAdapter orderAdapter = new OrderAdapter(getContext());
        this.adapter = orderAdapter;
        this.recyclerView.setUpRecyclerView(orderAdapter);
        this.recyclerView.initNoDataView();
        LCNoDataView lCNoDataView = this.recyclerView.noDataView;
        // When a no-data view exists, its button is hidden.
        if (lCNoDataView != null) {
            lCNoDataView.button.setVisibility(View.GONE);
        }
        this.adapter.listener = this.actionListener;
        this.recyclerView.bindListeners(new OrderPageListener(this));
    }

    /**
     * page and the page size are read at call time; with no attached activity nothing is sent and
     * neither callback runs.
     */
    public final void loadOrders() {
        FragmentActivity activity = getActivity();
        int requestPage = this.page;
        int limit = AppConfig2.getInstance().pageSize;
        Loader callback = new Loader(this) {
            @Override
            public final void onSuccess(Object data) {
                // page still equals the requested page here, because it is only incremented below,
                // so VipDateUpdater 6 is posted only for a first-page answer.
                if (OrderListFragment.this.page == 1) {
                    OrderListFragment.this.recyclerView.post(new VipDateUpdater(6, this));
                }
                Map<String, Object> map = (Map) data;
                int lastPage = MapUtils.getInt(map, "lastPage");
                int currentPage = MapUtils.getInt(map, "currentPage");
                // Example: currentPage 3 of lastPage 3 ends paging with no more data; 2 of 3 just
                // finishes this load-more.
                if (currentPage >= lastPage) {
                    OrderListFragment.this.recyclerView.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    OrderListFragment.this.recyclerView.finishLoadMore();
                }
                OrderListFragment.this.recyclerView.finishRefresh();
                OrderListFragment.this.recyclerView.post(new ActivityTask(this, 6, data));
                OrderListFragment.this.page++;
                OrderListFragment.this.emptyImage.post(new OrderEmptyViewRunnable(OrderListFragment.this, 1));
            }

            @Override
            public final void onFailure() {
                OrderListFragment.this.recyclerView.finishRefresh();
                OrderListFragment.this.recyclerView.finishLoadMore();
                OrderListFragment.this.emptyImage.post(new OrderEmptyViewRunnable(OrderListFragment.this, 0));
            }
        };
        if (activity != null) {
            Map<String, String> hashMap = new HashMap<>();
            // Sent as strings; for example page 2, page size 20 and type 0 give page=2, limit=20,
            // type=0.
            hashMap.put("page", requestPage + "");
            hashMap.put("limit", limit + "");
            hashMap.put("type", this.type + "");
            HttpRequests.getWithParams(activity, MapUtils.appendPath(new StringBuilder(), "orders"), hashMap, new OrderListResponseListener(activity, callback));
        }
    }

    /**
     * Answer handler of one orders page (loadOrders). It keeps the fragment, so the tasks it posts
     * (VipDateUpdater 6, ActivityTask 6) reach the list they update.
     */
    public abstract static class Loader implements ResultCallback {
        public final OrderListFragment fragment;

        public Loader(OrderListFragment fragment) {
            this.fragment = fragment;
        }
    }
}
