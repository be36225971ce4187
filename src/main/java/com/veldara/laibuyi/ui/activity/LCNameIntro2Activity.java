/*
 * Shows the list held in AppConfig2's menuNodes as a vertical list of ImageAdapter rows, beneath a
 * toolbar moved down by the status bar height. onCreate reads the lcName extra, sets up the
 * toolbar, the RecyclerView and the two toolbar buttons, and fills the adapter as its last step.
 * onBackPressed logs tracking event 194 with an empty payload before the base class handles back.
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

import handlers.SettingsBackClickListener;

public class LCNameIntro2Activity extends LCBaseActivity {

    /**
     * Comes from the launching intent's lcName extra, and is null when that extra is absent.
     */
    public String lcName;

    public RecyclerView recyclerView;
    public ImageAdapter adapter;

    @Override
    public final void onBackPressed() {
        EventTracker.getInstance().track(194, "");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcname_intro2);

        lcName = getIntent().getStringExtra("lcName");

        // Push the toolbar below the status bar
        Toolbar toolbar = findViewById(R.id.lc_tb);
        // The cast needs the toolbar's parent in the layout to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        // Setting the params back makes the view lay out again with the new margin.
        toolbar.setLayoutParams(params);

        recyclerView = findViewById(R.id.lc_rv);
        adapter = new ImageAdapter(this);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(this, 12)));

        findViewById(R.id.lc_back_btn).setOnClickListener(new SettingsBackClickListener(5,this));
        // Each button gets a different listener class, built with an integer argument and this
        // activity.
        findViewById(R.id.lc_more_btn).setOnClickListener(new q_2(6, this));

        // Items are set only after the adapter and layout manager are attached.
        adapter.setItems(AppConfig2.getInstance().menuNodes);
    }

}
