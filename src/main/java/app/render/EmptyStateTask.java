/*
 * Updates the NameListFragment reached through a ResultHandler. Type 0 toggles the empty layout
 * and its message by item count and header visibility; any other type passes the fragment's isVip
 * flag to the second filter view.
 */
package app.render;

import android.view.View;

import com.veldara.laibuyi.R;

public final class EmptyStateTask implements Runnable {

    public final int taskType;
    public final ResultHandler owner;

    public EmptyStateTask(ResultHandler owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                NameListFragment fragment = owner.fragment;
                // Null and empty item lists are treated alike. The message choice follows
                // headerLayout visibility at the moment this runs, so a header hidden later does
                // not change the text.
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
            default:
                owner.fragment.filter2View.setVip_info(owner.fragment.isVip);
                break;
        }
    }
}
