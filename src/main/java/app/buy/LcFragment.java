package app.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListAdapter;
import app.callback.ActionHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.model.MenuNode;
import app.util.ActionTask;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fragment showing a fixed six-entry menu list. Adapter actions go through listener and are run on
 * the UI thread.
 */
public class LcFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public final ArrayList<MenuNode> items = new ArrayList<>();
    // Set by LCMainActivity; the share entry of the menu calls it with 1.
    public ActionHandler actionHandler;
    // Hands adapter actions to the UI thread
    public final ActionHandler listener = new MenuAction();

    /**
     * ActionTask kind 10 reads the fragment through outer.
     */
    public final class MenuAction implements ActionHandler {
        public final LcFragment outer = LcFragment.this;

        @Override
        public final void onAction(Serializable serializable) {
            // The adapter's payload is passed on unchanged, with ActionTask code 10.
            LcFragment.this.getActivity().runOnUiThread(new ActionTask(this, 10, serializable));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container adds the view itself. rootView is kept because
        // onViewCreated() looks up the toolbar and list through it.
        rootView = inflater.inflate(R.layout.fragment_lc_4, container, false);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // adapter is only created in onViewCreated(), so onViewCreated() must have run before this call.
        adapter.refreshAsync();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = rootView.findViewById(R.id.lc_tb);
        // The cast assumes the toolbar's parent is a ConstraintLayout. Any other parent throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        // Moves the toolbar down by the status bar height.
        layoutParams.topMargin = AppUtils.getStatusBarHeight(getContext());
        toolbar.setLayoutParams(layoutParams);
        recyclerView = rootView.findViewById(R.id.lc_rv);
        adapter = new ListAdapter(getContext(), listener);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The first two entries carry neither icon nor text
        MenuNode item1 = new MenuNode();
        items.add(item1);
        MenuNode item2 = new MenuNode();
        items.add(item2);
        MenuNode item3 = new MenuNode();
        item3.icon = AppCompatResources.getDrawable(getContext(), R.drawable.mine_yij);
        item3.text = getString(R.string.text_125);
        items.add(item3);
        MenuNode item4 = new MenuNode();
        item4.icon = AppCompatResources.getDrawable(getContext(), R.drawable.mine_tj);
        item4.text = getString(R.string.text_126);
        items.add(item4);
        MenuNode item5 = new MenuNode();
        item5.icon = AppCompatResources.getDrawable(getContext(), R.drawable.mine_we);
        item5.text = getString(R.string.text_127);
        items.add(item5);
        MenuNode item6 = new MenuNode();
        item6.icon = AppCompatResources.getDrawable(getContext(), R.drawable.mine_lxwm);
        item6.text = getString(R.string.text_521);
        items.add(item6);
        // items is never cleared here, so each run of onViewCreated() appends six more entries before they are
        // handed to the adapter.
        adapter.setItems(items);
    }

}
