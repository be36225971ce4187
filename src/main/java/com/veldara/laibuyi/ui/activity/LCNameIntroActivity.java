/*
 * Shows AppConfig2's menuNodes in a vertical RecyclerView of ImageAdapter rows with spacing
 * between items, beneath a toolbar pushed below the status bar. onCreate reads no intent extras
 * and wires only the back button before filling the adapter. onBackPressed logs tracking event 186
 * with an empty payload, then defers to the base class.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import decoration.SpaceItemDecoration;

import app.adapter.ImageAdapter;

import app.session.AppConfig2;
import app.session.EventTracker;
import app.util2.AppUtils;

public class LCNameIntroActivity extends LCBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public ImageAdapter adapter;

    @Override
    public final void onBackPressed() {
        EventTracker.getInstance().track(186, "");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcname_intro);

        // Push the toolbar below the status bar
        Toolbar toolbar = findViewById(R.id.lc_tb);
        // This cast throws a ClassCastException unless the toolbar's parent in
        // activity_lcname_intro is a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        // Putting the params back is what triggers a new layout pass with the changed margin.
        toolbar.setLayoutParams(params);

        recyclerView = findViewById(R.id.lc_rv);
        adapter = new ImageAdapter(this);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing is 12 converted by AppUtils.dpToPx for this context.
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(this, 12)));

        // The back button's clicks go to q_2, built with 7 and this activity.
        findViewById(R.id.lc_back_btn).setOnClickListener(new q_2(7,this));

        // The items come from the AppConfig2 singleton and are set last, once the list is fully
        // configured.
        adapter.setItems(AppConfig2.getInstance().menuNodes);
    }

}
