package app.listener;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCShareView;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;
import com.veldara.laibuyi.ui.view.LCVIPSuccessView;

import app.adapter.NameEditAdapter;
import app.buy.DataCallback;
import app.buy.ResultFragment;
import app.buy.ResultListener2;
import app.list.OrderListFragment;
import app.render.NameListFragment;
import app.render.NameListFragment.ItemHolder;
import app.session.AppConfig2;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.view.listener.AgreeLinkSpan;
import app.view.listener.TipsAnimatorListener;

/**
 * Runs one of several small UI actions chosen by kind. The target's runtime type must match the
 * cast for that kind, or run() throws ClassCastException.
 */
public final class VipDateUpdater implements Runnable {
    public final int kind;
    public final Object target;

    public VipDateUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((LCVIPInfoActivity) target).calendarView.animateToggle();
                return;
            case 1:
                ((CalendarListener) target).activity.btn5Button.setVisibility(View.GONE);
                return;
            case 2:
                NameEditAdapter nameEditAdapter = (NameEditAdapter) target;
                AppUtils.hideKeyboard(nameEditAdapter.context, nameEditAdapter.editText);
                return;
            case 3:
                // Kind 3 reaches the adapter through the listener's owner, not directly like kind
                // 2.
                NameEditAdapter nameEditAdapter2 = ((ResultListener2) target).fragment.entryAdapter;
                AppUtils.hideKeyboard(nameEditAdapter2.context, nameEditAdapter2.editText);
                return;
            case 4:
                ResultFragment resultFragment = ((DataCallback) target).owner;
                resultFragment.emptyImage.setVisibility(View.VISIBLE);
                resultFragment.contentView.setVisibility(View.INVISIBLE);
                // contentView2 is hidden only for a VIP user; otherwise it keeps its current
                // visibility.
                if (AppConfig2.getInstance().isVip()) {
                    resultFragment.contentView2.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 5:
                NameListFragment nameListFragment = ((ItemHolder) target).owner;
                // Both the refresh and the load-more states are finished and marked as having no
                // more data, so neither indicator keeps spinning.
                nameListFragment.listContainer.refreshLayout.finishRefreshWithNoMoreData();
                nameListFragment.listContainer.refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            case 6:
                OrderListFragment orderListFragment = ((OrderListFragment.Loader) target).fragment;
                // Posted for a page-1 answer (a refresh): the rows of the earlier pages are dropped
                // before ActivityTask 6 appends the new page; an empty list has nothing to drop.
                if (orderListFragment.orders.size() > 0) {
                    orderListFragment.orders.clear();
                    orderListFragment.adapter.clearItems();
                    return;
                }
                return;
            case 7:
                View view = ((AgreeLinkSpan) target).view;
                // The page title comes from a string resource resolved against the view's context.
                ActivityLauncher.launchProtocol(view.getContext(), view.getContext().getString(R.string.text_147), "https://cdn.example/app/user.html");
                return;
            case 8:
                ((LCFilterPop1View) target).recyclerView.scrollToPosition(0);
                return;
            case 9:
                ((LCNLBuyMoreView.AnimListener) target).owner.animating = false;
                return;
            case 10:
                ((TipsAnimatorListener) target).view.animating = false;
                return;
            case 11:
                ((LCNLFilter1View.AnimListener) target).owner.isAnimating = false;
                return;
            case 12:
                ((LCNLFilter2View.AnimListener) target).owner.animating = false;
                return;
            case 13:
                ((LCShareView.AnimListener) target).owner.animating = false;
                return;
            case 14:
                LCVIPInfoView lcvipInfoView = (LCVIPInfoView) target;
                int defaultIndex = LCVIPInfoView.DEFAULT_INDEX;
                AppUtils.hideKeyboard(lcvipInfoView.getContext(), lcvipInfoView.surnameEdit);
                return;
            case 15:
                ((LCVIPInfoView.AnimListener) target).owner.animating = false;
                return;
            case 16:
                ((LCVIPSuccessView.AnimListener) target).owner.animating = false;
                return;
        }
    }
}
