/*
 * Shows the result lists: a horizontal ProductImageAdapter list and two vertical RankingAdapter
 * lists spaced 14 dp apart. onViewCreated builds them from the rootView inflated in onCreateView.
 * DataCallback later fills dataList and meAdapter, clears loading and posts UI work through
 * emptyImage, so these views must exist before a callback arrives. On each resume, the second
 * content block is hidden for users who are not VIP.
 */
package app.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductImageAdapter;
import app.adapter.RankingAdapter;
import app.handler.ItemListener;
import decoration.SpaceItemDecoration;
import app.model.LotteryData;
import app.session.AppConfig2;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

import java.util.ArrayList;

public class ResultFragment extends Fragment {
    public static final int defaultCode;
    public View rootView;
    public LinearLayout contentView;
    public LinearLayout contentView2;
    public ImageView emptyImage;
    public RecyclerView meRecycler;
    public RecyclerView otherRecycler1;
    public RecyclerView otherRecycler2;
    public ProductImageAdapter meAdapter;
    public RankingAdapter otherAdapter1;
    public RankingAdapter otherAdapter2;
    /**
     * Cleared by DataCallback on both success and failure.
     */
    public boolean loading;
    /**
     * Replaced by DataCallback with the "data" list from each successful result, and then handed
     * to meAdapter.
     */
    public ArrayList<LotteryData> dataList = new ArrayList<>();

    static {
        defaultCode = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int dp;
        emptyImage = rootView.findViewById(R.id.lc_nd_iv);
        contentView = rootView.findViewById(R.id.lc_content_view1);
        contentView2 = rootView.findViewById(R.id.lc_content_view2);

        meRecycler = rootView.findViewById(R.id.lc_rv);
        otherRecycler1 = rootView.findViewById(R.id.lc_rv1);
        otherRecycler2 = rootView.findViewById(R.id.lc_rv2);

        meAdapter = new ProductImageAdapter(getContext());
        meRecycler.setAdapter(meAdapter);
        LinearLayoutManager meLayoutManager = new LinearLayoutManager(getContext());
        meLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        meRecycler.setLayoutManager(meLayoutManager);

        otherAdapter1 = new RankingAdapter(getContext());
        otherRecycler1.setAdapter(otherAdapter1);
        LinearLayoutManager otherLayoutManager1 = new LinearLayoutManager(getContext());
        otherLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        otherRecycler1.setLayoutManager(otherLayoutManager1);
        // 14 dp is converted to pixels for the current screen density before it is used as the gap
        // between rows.
        dp = AppUtils.dpToPx(getContext(), 14);
        otherRecycler1.addItemDecoration(new SpaceItemDecoration(dp));

        otherAdapter2 = new RankingAdapter(getContext());
        otherRecycler2.setAdapter(otherAdapter2);
        LinearLayoutManager otherLayoutManager2 = new LinearLayoutManager(getContext());
        otherLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        otherRecycler2.setLayoutManager(otherLayoutManager2);
        dp = AppUtils.dpToPx(getContext(), 14);
        otherRecycler2.addItemDecoration(new SpaceItemDecoration(dp));

        // Taps on items in the horizontal list go to an ItemListener built with this fragment.
        meAdapter.itemClickListener = new ItemListener(2, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lc_3, container, false);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This only hides the block: a VIP user keeps the visibility that VisibilityRunnable last
        // set, while a non-VIP user has it hidden again on every resume.
        if (!AppConfig2.getInstance().isVip()) {
            contentView2.setVisibility(View.GONE);
        }
    }
}
