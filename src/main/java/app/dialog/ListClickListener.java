package app.dialog;

import android.view.View;

import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;
import app.callback.OrderPageCallback;

/**
 * Hides the list's noDataView and calls onEmpty.onStart(), but only while the refresh layout is
 * neither refreshing nor loading.
 */
public final class ListClickListener implements View.OnClickListener {
    public final OrderPageCallback onEmpty;
    public final LCBaseRecyclerView list;

    public ListClickListener(LCBaseRecyclerView list, OrderPageCallback onEmpty) {
        this.list = list;
        this.onEmpty = onEmpty;
    }

    @Override
    public final void onClick(View v) {
        LCBaseRecyclerView list = this.list;
        // Only react while the list is neither refreshing nor loading more.
        if (!list.refreshLayout.isRefreshing() && !list.refreshLayout.isLoading()) {
            list.noDataView.setVisibility(View.INVISIBLE);
            onEmpty.onStart();
        }
    }

}
