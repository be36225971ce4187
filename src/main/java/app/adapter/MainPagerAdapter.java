/*
 * Supplies the six order-list pages of a ViewPager2. It creates one fragment per position on first
 * request and hands back the same instance on later requests. Each fragment is built with its own
 * position index.
 */
package app.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.list.OrderListFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {

    /**
     * Cached page fragments, one per position; each stays null until createFragment is first asked
     * for that position.
     */
    public OrderListFragment firstTab = null;
    public OrderListFragment secondTab = null;
    public OrderListFragment thirdTab = null;
    public OrderListFragment fourthTab = null;
    public OrderListFragment fifthTab = null;
    public OrderListFragment sixthTab = null;

    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The count is fixed at 6 and must match the branches in createFragment.
     */
    @Override
    public int getItemCount() {
        // Returning more than 6 would make positions 6 and up reuse the sixth cached fragment.
        return 6;
    }

    @Override
    public androidx.fragment.app.Fragment createFragment(final int position) {
        if (position == 0) {
            if(firstTab == null){
                firstTab = new OrderListFragment(position);
            }
            return firstTab;
        } else if (position == 1) {
            if(secondTab == null){
                secondTab = new OrderListFragment(position);
            }
            return secondTab;
        } else if (position == 2) {
            if(thirdTab == null){
                thirdTab = new OrderListFragment(position);
            }
            return thirdTab;
        } else if (position == 3) {
            if(fourthTab == null){
                fourthTab = new OrderListFragment(position);
            }
            return fourthTab;
        } else if (position == 4) {
            if(fifthTab == null){
                fifthTab = new OrderListFragment(position);
            }
            return fifthTab;
        } else {
            if(sixthTab == null){
                sixthTab = new OrderListFragment(position);
            }
            return sixthTab;
        }
    }
}
