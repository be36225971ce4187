package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductAdapter;
import app.model.LotteryData;

/**
 * First page of a master's screen (DetailPagerAdapter): the pricing memo and price in row 0, then
 * the master's detail images (thirdTier, whose first node is the blank row 0).
 */
public class ListFragment extends Fragment {
    public LotteryData detail;
    public RecyclerView recyclerView;
    public ProductAdapter adapter;

    public ListFragment() {
    }

    public ListFragment(LotteryData detail) {
        this.detail = detail;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new ProductAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Without the master's data (a page restored by the system) the list stays empty.
        if (detail != null && detail.thirdTier != null) {
            adapter.pricing = detail;
            adapter.setItems(detail.thirdTier);
        }
    }
}
