/*
 * Shows comments in a full-size RecyclerView built in code. onCreateView makes the view, then
 * onViewCreated gives it a linear layout manager and a CommentAdapter and passes on the comments
 * from the constructor.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.CommentAdapter;
import app.model.LotteryData;

/**
 * Second page of a master's screen (DetailPagerAdapter): the selected comments.
 */
public class DetailFragment extends Fragment {
    public ArrayList<LotteryData.Prize> comments;
    public RecyclerView recyclerView;
    public CommentAdapter adapter;

    /**
     * After a restore the system recreates the fragment through this constructor, which leaves
     * comments null, so the page shows an empty list.
     */
    public DetailFragment() {
    }

    public DetailFragment(ArrayList<LotteryData.Prize> comments) {
        this.comments = comments;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is used, and MATCH_PARENT fills whatever container the pager provides.
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new CommentAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (comments != null) {
            adapter.setItems(comments);
        }
    }
}
