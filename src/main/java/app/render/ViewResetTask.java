/*
 * Resets or updates NameListFragment state by taskType. Type 0 clears the lists and hides the
 * filter header, type 1 switches the fragment to VIP and updates the filter views, type 2 caps the
 * first tab label width, and type 3 adds ten placeholder rows. Any other type records an event and
 * opens the payment screen for the current filter type. DataLoadTask starts type 3 on its own
 * thread when no cached mask image exists.
 */
package app.render;

import android.view.View;

import app.model.LotteryDetail;
import app.model.MenuItem;
import app.session.AppConfig;
import app.session.EventTracker;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

public final class ViewResetTask implements Runnable {

    public final int taskType;
    public final NameListFragment owner;

    public ViewResetTask(NameListFragment owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                NameListFragment f = owner;
                f.allItems.clear();
                f.items.clear();
                f.adapter.clearItems();
                f.listContainer.autoRefresh();
                f.headerLayout.setVisibility(View.GONE);
                if (f.buyMoreView.isShow) {
                    f.buyMoreView.toggle();
                }
                break;
            }
            case 1: {
                NameListFragment f = owner;
                // isVip is set before it is passed on, so both filter views receive true; vipView
                // is hidden only if it is currently shown.
                f.isVip = true;
                f.filter1View.setVip_info(f.isVip);
                f.filter2View.setVip_info(f.isVip);
                if (f.vipView.shown) {
                    f.vipView.toggleVisibility();
                }
                break;
            }
            case 2: {
                NameListFragment f = owner;
                // Matches ViewBindTask type 2 for the first tab label: half of the screen width
                // minus 60 dp.
                f.tab1Label.setMaxWidth((AppUtils.getScreenWidthPx(f.getContext()) - AppUtils.dpToPx(f.getContext(), 60)) / 2);
                break;
            }
            case 3: {
                NameListFragment f = owner;
                // Ten empty LotteryDetail objects are added to items, and then the whole list is
                // given to the adapter.
                for (int i = 0; i < 10; i++) {
                    f.items.add(new LotteryDetail());
                }
                f.adapter.setItems(f.items);
                break;
            }
            default: {
                NameListFragment f = owner;
                // Tracking and the refresh happen before filterType is checked, so they run even
                // when the launch below is skipped.
                EventTracker.getInstance().track(184, f.filterType);
                AppUtils.postRefresh(f.getContext());
                // gender 1 selects text_87; any other value, including 0, selects text_88.
                String genderStr = (AppConfig.getInstance().gender == 1)
                        ? f.getContext().getString(R.string.text_87)
                        : f.getContext().getString(R.string.text_88);
                int specId = 0;
                String specLabel = "";
                // sw, bz and all map to spec ids 11, 12 and 13, each with its own label; any other
                // filterType leaves the switch without launching.
                if (f.filterType.equals("sw")) {
                    specId = 11;
                    specLabel = f.getContext().getString(R.string.text_578);
                } else if (f.filterType.equals("bz")) {
                    specId = 12;
                    specLabel = f.getContext().getString(R.string.text_579);
                } else if (f.filterType.equals("all")) {
                    specId = 13;
                    specLabel = f.getContext().getString(R.string.text_580);
                } else {
                    break;
                }
                MenuItem.ProductInfo productInfo = new MenuItem.ProductInfo();
                productInfo.sku = f.numName;
                productInfo.priceCents = f.lcNumValue;
                productInfo.stock = AppConfig.getInstance().gender;
                productInfo.brand = AppConfig.getInstance().surname;
                productInfo.sold = AppConfig.getInstance().nameLength;
                productInfo.sizeName = AppConfig.getInstance().zi;
                productInfo.rank = AppConfig.getInstance().ziPosition;
                productInfo.colorName = AppConfig.getInstance().birthday;
                // origin joins the surname, the gender text and the birthday with spaces, then
                // puts the spec label on a new line.
                productInfo.origin = AppConfig.getInstance().surname + " " + genderStr + " " + AppConfig.getInstance().birthday + "\n" + specLabel;
                ActivityLauncher.launchPayment(f.getContext(), 1, specId, 0, "", productInfo);
                break;
            }
        }
    }
}
