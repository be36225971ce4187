/*
 * Applies one page of results from a map payload to the NameListFragment held by a ClickHolder.
 * Type 0 resets the lists on page 1, works out whether more pages exist, advances the page counter
 * and posts type 1, followed by an empty-state check. Type 1 appends the map's data list and calls
 * appendItems.
 */
package app.render;

import app.model.LotteryDetail;
import app.util.MapUtils;

import java.util.ArrayList;
import java.util.Map;

public final class PageLoadTask implements Runnable {

    public final int taskType;
    public final ClickHolder owner;
    public final Object payload;

    public PageLoadTask(ClickHolder owner, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                NameListFragment f = owner.fragment;
                // On page 1 with earlier items present, the adapter and both lists are cleared
                // before new data is appended.
                boolean isFirstPage = f.page == 1;
                if (isFirstPage && f.allItems.size() > 0) {
                    f.adapter.clearItemsAsync();
                }
                if (isFirstPage && f.allItems.size() > 0) {
                    f.adapter.clearItemsAsync();
                    f.allItems.clear();
                    f.items.clear();
                }
                // The payload must be a map holding lastPage and currentPage. For example,
                // currentPage 3 with lastPage 3 sets noMoreData, while 2 of 3 leaves it false.
                Map<String, Object> result = (Map<String, Object>) payload;
                int total = MapUtils.getInt(result, "lastPage");
                int curr = MapUtils.getInt(result, "currentPage");
                f.noMoreData = curr >= total;
                f.listContainer.post(new DispatchRunnable(0, owner));
                // page is increased before the append step runs, so the next request asks for the
                // following page.
                f.page++;
                f.listContainer.post(new PageLoadTask(owner, payload, 1));
                f.emptyLayout.post(new EmptyTextTask(owner, 1));
                // loading is cleared here, before the posted append and empty-state steps have
                // run.
                f.loading = false;
                break;
            }
            default: {
                Map<String, Object> result = (Map<String, Object>) payload;
                // The data entry must be an ArrayList of LotteryDetail; it is added to allItems
                // and appendItems works from there.
                owner.fragment.allItems.addAll((ArrayList<LotteryDetail>) result.get("data"));
                owner.fragment.appendItems();
                break;
            }
        }
    }
}
