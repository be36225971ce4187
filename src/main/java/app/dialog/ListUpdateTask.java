package app.dialog;

public final class ListUpdateTask implements Runnable {
    public final BaseListAdapter adapter;
    public final int mode;

    public ListUpdateTask(BaseListAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Mode 0 only calls notifyDataSetChanged() on the adapter; any other mode first empties the list and leaves
        // items null.
        switch (mode) {
            case 0:
                adapter.notifyDataSetChanged();
                break;
            default:
                if (adapter.items != null) {
                    adapter.items.clear();
                }
                adapter.items = null;
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
