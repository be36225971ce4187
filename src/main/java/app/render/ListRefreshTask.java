/*
 * Type 0 stops both the refresh and load-more indicators on the fragment's list container; any
 * other type passes isVip to the first filter view.
 */
package app.render;

public final class ListRefreshTask implements Runnable {

    public final int taskType;
    public final ResultHandler owner;

    public ListRefreshTask(ResultHandler owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                NameListFragment fragment = owner.fragment;
                fragment.listContainer.finishRefresh();
                fragment.listContainer.finishLoadMore();
                break;
            }
            default:
                owner.fragment.filter1View.setVip_info(owner.fragment.isVip);
                break;
        }
    }
}
