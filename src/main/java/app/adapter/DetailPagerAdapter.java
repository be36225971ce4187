/*
 * Feeds a two-page ViewPager2 from one LotteryData record. Page 0 is a ListFragment built from the
 * whole record, and any other position is a DetailFragment built from its winners. Each fragment
 * is created on first request and kept in a field, so later requests for the same page return that
 * same instance.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fragment.DetailFragment;
import fragment.ListFragment;
import app.model.LotteryData;

/**
 * 两页的ViewPager适配器：第一页 ListFragment，第二页 DetailFragment，各自只创建一次
 */
public final class DetailPagerAdapter extends FragmentStateAdapter {
    public final LotteryData detail;

    public ListFragment firstFragment = null;
    public DetailFragment secondFragment = null;

    public DetailPagerAdapter(FragmentActivity fragmentActivity, LotteryData data) {
        super(fragmentActivity);
        this.detail = data;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            if (firstFragment == null) {
                firstFragment = new ListFragment(detail);
            }
            return firstFragment;

        } else {
            if (secondFragment == null) {
                secondFragment = new DetailFragment(detail.winners);
            }
            return secondFragment;

        }
    }
}
