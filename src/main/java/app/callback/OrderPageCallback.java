package app.callback;

/**
 * Paging of a list shown in LCBaseRecyclerView: pull to refresh, load more, and the empty-state
 * button.
 */
public interface OrderPageCallback {

    void onStart();

    void onRefresh();

    void onLoadMore();
}
