/*
 * Compound view that pairs a SmartRefreshLayout with a vertical RecyclerView and an optional
 * empty-state view. The view must be inflated from XML so its fields are found. The host then
 * calls setUpRecyclerView with an adapter and, if wanted, initNoDataView before bindListeners,
 * which routes pull-to-refresh, load-more and the empty-state button to one OrderPageCallback.
 * finishRefresh and finishLoadMore end the refresh indicators.
 */
package com.veldara.laibuyi.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCNoDataView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.events.ActivityEventListener;
import app.events.ListEventListener;

import app.callback.OrderPageCallback;

import app.dialog.ListClickListener;
import app.dialog.BaseListAdapter;

public class LCBaseRecyclerView extends LinearLayout {

    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ClassicsHeader header;
    public ClassicsFooter footer;
    public LCNoDataView noDataView;

    public LCBaseRecyclerView(@NonNull Context context,
                              @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
        // Attaches rv_lc_base to this view, so rootView is this layout itself.
        rootView = View.inflate(context, R.layout.rv_lc_base, this);
    }

    /**
     * Called only after inflation from XML. The fields set here are null before that, so every
     * other method needs it to have run.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.lc_base_rv);
        header = new ClassicsHeader(getContext());
        footer = new ClassicsFooter(getContext());

        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
    }

    /**
     * Never intercepts, so touches always pass down to the children.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    public final void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public final void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public final void bindListeners(OrderPageCallback callback) {
        refreshLayout.setOnRefreshListener(new ActivityEventListener(6, callback));
        refreshLayout.setOnLoadMoreListener(new ListEventListener(6, callback));

        // The button exists only after initNoDataView, so that call must come first for the button
        // to get a listener.
        if (noDataView != null) {
            if (noDataView.button != null) {
                noDataView.button.setOnClickListener(new ListClickListener(this, callback));
            }
        }
    }

    public final void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public final void setUpRecyclerView(BaseListAdapter adapter) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Repeats the vertical, non-reversed settings already given to the constructor.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setReverseLayout(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void initNoDataView() {
        noDataView = rootView.findViewById(R.id.lc_nv);
        // Inflates the empty-state layout into lc_nv and keeps its lc_btn for bindListeners.
        View view = LayoutInflater.from(noDataView.getContext()).inflate(R.layout.view_lc_no_data, noDataView);
        noDataView.button = view.findViewById(R.id.lc_btn);
    }
}
