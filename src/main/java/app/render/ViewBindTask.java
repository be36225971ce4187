/*
 * Binds and sizes NameListFragment views in steps chosen by taskType. Type 0 looks up every view
 * field from rootView and must run first, since it posts DataLoadTask type 1 and the tab-width
 * steps that use those fields. It also copies nameLength, gender, surname and birthday from
 * AppConfig into the filter and VIP views. Type 3 sets margins by screen height and then posts
 * DataLoadTask type 4, and type 4 sizes the header grid to two rows of tags.
 */
package app.render;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.session.AppConfig;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

public final class ViewBindTask implements Runnable {

    /**
     * Values 0 to 4 pick a step; any other value makes headerLayout visible.
     */
    public final int taskType;
    public final NameListFragment owner;

    public ViewBindTask(NameListFragment owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                NameListFragment f = owner;
                // Every field is assigned before the follow-up tasks below are posted, because
                // those tasks use them.
                f.emptyIcon = f.rootView.findViewById(R.id.lc_nd_iv);
                f.emptyLayout = f.rootView.findViewById(R.id.lc_nd_view);
                f.emptyText = f.rootView.findViewById(R.id.lc_nd_tv);
                f.listContainer = f.rootView.findViewById(R.id.lc_rv);
                f.recyclerView = f.rootView.findViewById(R.id.lc_rv123);
                f.headerLayout = f.rootView.findViewById(R.id.lc_filter_view);
                f.filter1View = f.rootView.findViewById(R.id.lc_filter_view1);
                f.filter2View = f.rootView.findViewById(R.id.lc_filter_view2);
                f.tab1Label = f.rootView.findViewById(R.id.lc_filter_tv1);
                f.tab2Label = f.rootView.findViewById(R.id.lc_filter_tv2);
                f.tab1Arrow = f.rootView.findViewById(R.id.lc_filter_iv1);
                f.tab2Arrow = f.rootView.findViewById(R.id.lc_filter_iv2);
                f.vipView = f.rootView.findViewById(R.id.lc_vip_view);
                f.actionButton = f.rootView.findViewById(R.id.lc_payment_btn);
                f.buyMoreView = f.rootView.findViewById(R.id.lc_buy_more1_view);
                f.paymentLayout = f.rootView.findViewById(R.id.lc_payment_view);
                f.paymentImage = f.rootView.findViewById(R.id.lc_payment_iv);
                f.titleText = f.rootView.findViewById(R.id.lc_title10_tv);
                f.noticeText = f.rootView.findViewById(R.id.lc_title19_tv);
                f.bottomLayout = f.rootView.findViewById(R.id.lc_titles_view);
                // DataLoadTask type 1 builds the adapters and content; the next two posts cap the
                // widths of the two tab labels.
                f.listContainer.post(new DataLoadTask(owner, 1));
                f.tab1Label.post(new ViewResetTask(owner, 2));
                f.tab2Label.post(new ViewBindTask(owner, 2));
                // List type 2 hides the filter header; other types keep the visibility set in the
                // layout.
                if (f.listType == 2) {
                    f.headerLayout.setVisibility(View.GONE);
                }
                f.filter1View.setLcWordsNumber(AppConfig.getInstance().nameLength);
                f.filter1View.setLcNLType(f.filterType);
                f.filter2View.setLcNLType(f.filterType);
                f.filter1View.setActivity(f.getActivity());
                // The tab click callbacks come from fields on the fragment and are wired here,
                // once the filter views exist.
                f.filter1View.setLcClickCallBack(f.tab1Listener);
                f.filter2View.setLcClickCallBack(f.tab2Listener);
                f.buyMoreView.setLcType(1);
                f.vipView.setLcGender(AppConfig.getInstance().gender);
                f.vipView.setLcSurname(AppConfig.getInstance().surname);
                f.vipView.setLcDate(AppConfig.getInstance().birthday);
                break;
            }
            case 1: {
                NameListFragment f = owner;
                f.allItems.clear();
                f.items.clear();
                // Same reset as the start of DataLoadTask type 0, without hiding the header or
                // payment views.
                f.adapter.clearItems();
                f.listContainer.autoRefresh();
                break;
            }
            case 2: {
                NameListFragment f = owner;
                // Caps the second tab label at half of the screen width minus 60 dp; for example,
                // 1080 px wide at 3 px per dp gives (1080 - 180) / 2 = 450 px.
                f.tab2Label.setMaxWidth((AppUtils.getScreenWidthPx(f.getContext()) - AppUtils.dpToPx(f.getContext(), 60)) / 2);
                break;
            }
            case 3: {
                NameListFragment f = owner;
                // The layout params are cast to the LinearLayout type, so these three views must
                // sit in LinearLayout parents.
                LinearLayout.LayoutParams messageLP = (LinearLayout.LayoutParams) f.titleText.getLayoutParams();
                LinearLayout.LayoutParams boxLP = (LinearLayout.LayoutParams) f.bottomLayout.getLayoutParams();
                LinearLayout.LayoutParams paymentLP = (LinearLayout.LayoutParams) f.actionButton.getLayoutParams();
                // Tallest screens are checked first. At least 880 dp gets 32 and 51 dp top
                // margins, 800 to 879 gets 24 and 31, 700 to 799 gets 16 and 20, and heights below
                // 700 reach the final else with 8 dp for both; for example, 820 dp picks 24 and
                // 31.
                if (AppUtils.getScreenHeightDp(f.getContext()) >= 880) {
                    messageLP.topMargin = AppUtils.dpToPx(f.getContext(), 32);
                    paymentLP.topMargin = AppUtils.dpToPx(f.getContext(), 51);
                    f.titleText.setLayoutParams(messageLP);
                    f.actionButton.setLayoutParams(paymentLP);
                } else if (AppUtils.getScreenHeightDp(f.getContext()) >= 800) {
                    messageLP.topMargin = AppUtils.dpToPx(f.getContext(), 24);
                    paymentLP.topMargin = AppUtils.dpToPx(f.getContext(), 31);
                    f.titleText.setLayoutParams(messageLP);
                    f.actionButton.setLayoutParams(paymentLP);
                } else if (AppUtils.getScreenHeightDp(f.getContext()) >= 700) {
                    messageLP.topMargin = AppUtils.dpToPx(f.getContext(), 16);
                    paymentLP.topMargin = AppUtils.dpToPx(f.getContext(), 20);
                    f.titleText.setLayoutParams(messageLP);
                    f.actionButton.setLayoutParams(paymentLP);
                } else if (AppUtils.getScreenHeightDp(f.getContext()) > 700) {
                    if (AppUtils.getScreenHeightDp(f.getContext()) <= 600) {
                        messageLP.topMargin = AppUtils.dpToPx(f.getContext(), 2);
                        boxLP.topMargin = AppUtils.dpToPx(f.getContext(), 2);
                        paymentLP.topMargin = AppUtils.dpToPx(f.getContext(), 2);
                        f.titleText.setLayoutParams(messageLP);
                        f.bottomLayout.setLayoutParams(boxLP);
                        f.actionButton.setLayoutParams(paymentLP);
                    } else if (AppUtils.getScreenHeightDp(f.getContext()) <= 500) {
                        messageLP.topMargin = AppUtils.dpToPx(f.getContext(), 32);
                        paymentLP.topMargin = AppUtils.dpToPx(f.getContext(), 51);
                        f.titleText.setLayoutParams(messageLP);
                        f.actionButton.setLayoutParams(paymentLP);
                        f.bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    messageLP.topMargin = AppUtils.dpToPx(f.getContext(), 8);
                    paymentLP.topMargin = AppUtils.dpToPx(f.getContext(), 8);
                    f.titleText.setLayoutParams(messageLP);
                    f.actionButton.setLayoutParams(paymentLP);
                }
                // Posted after the margins are set; DataLoadTask type 4 falls to its default
                // branch and shows the payment layout.
                f.paymentLayout.post(new DataLoadTask(owner, 4));
                break;
            }
            case 4: {
                NameListFragment f = owner;
                // The tag width is the screen width minus 72 dp, 36 dp and one pixel, split over
                // four columns, and the grid height is two tags plus 24 dp. At 1080 px and 3 px
                // per dp, (1080 - 216 - 108 - 1) / 4 = 188 with integer division, so the height is
                // 188 * 2 + 72 = 448 px.
                RelativeLayout.LayoutParams listLP = (RelativeLayout.LayoutParams) f.recyclerView.getLayoutParams();
                int tagWidth = (AppUtils.getScreenWidthPx(f.getContext()) - AppUtils.dpToPx(f.getContext(), 72) - AppUtils.dpToPx(f.getContext(), 36) - 1) / 4;
                listLP.height = tagWidth * 2 + AppUtils.dpToPx(f.getContext(), 24);
                f.recyclerView.setLayoutParams(listLP);
                break;
            }
            default:
                // Reached with any type above 4.
                owner.headerLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
