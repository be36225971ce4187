/*
 * Works on the NameListFragment reached through a ResultHandler. Type 0 ends the refresh and
 * load-more indicators; any other type shows or hides the empty layout depending on whether the
 * fragment has items.
 */
package app.render;

import android.view.View;

import com.veldara.laibuyi.R;

public final class EmptyStateRefreshTask implements Runnable {

    public final int taskType;
    public final ResultHandler owner;

    public EmptyStateRefreshTask(ResultHandler owner, int taskType) {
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
            default: {
                NameListFragment fragment = owner.fragment;
                // The message depends on whether headerLayout is visible: text_438 when it is,
                // text_628 otherwise. When items are present the layout is hidden and its text is
                // left unchanged.
                if (fragment.items == null || fragment.items.size() == 0) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    if (fragment.headerLayout.getVisibility() == View.VISIBLE) {
                        fragment.emptyText.setText(fragment.getContext().getString(R.string.text_438));
                    } else {
                        fragment.emptyText.setText(fragment.getContext().getString(R.string.text_628));
                    }
                } else {
                    fragment.emptyLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
