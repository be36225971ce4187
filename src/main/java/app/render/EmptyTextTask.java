/*
 * Refreshes the empty-state layout of the NameListFragment held by a ClickHolder; both task types
 * run identical code, so callers such as PageLoadTask may pass either value.
 */
package app.render;

import android.view.View;

import com.veldara.laibuyi.R;

public final class EmptyTextTask implements Runnable {

    public final int taskType;
    public final ClickHolder owner;

    public EmptyTextTask(ClickHolder owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                // A null or empty items list shows emptyLayout, with text_438 when the filter
                // header is visible and text_628 otherwise; any item hides the layout.
                NameListFragment f = owner.fragment;
                if (f.items == null || f.items.size() == 0) {
                    f.emptyLayout.setVisibility(View.VISIBLE);
                    if (f.headerLayout.getVisibility() == View.VISIBLE) {
                        f.emptyText.setText(f.getContext().getString(R.string.text_438));
                    } else {
                        f.emptyText.setText(f.getContext().getString(R.string.text_628));
                    }
                } else {
                    f.emptyLayout.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                // PageLoadTask posts type 1, which lands here, right after posting its append
                // step, so this check sees whatever items exist by the time it runs.
                NameListFragment f = owner.fragment;
                if (f.items == null || f.items.size() == 0) {
                    f.emptyLayout.setVisibility(View.VISIBLE);
                    if (f.headerLayout.getVisibility() == View.VISIBLE) {
                        f.emptyText.setText(f.getContext().getString(R.string.text_438));
                    } else {
                        f.emptyText.setText(f.getContext().getString(R.string.text_628));
                    }
                } else {
                    f.emptyLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
