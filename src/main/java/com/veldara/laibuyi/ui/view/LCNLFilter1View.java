/*
 * Builds a panel where the user picks filter values for one or two words and records each pick in
 * a JSON filter config; it also fades the panel in and out. setLcNLType chooses the config object
 * from AppConfig, and setLcWordsNumber fills the lists of filter groups through loadFilters. After
 * that, each popup reports a choice through one of five ActionHandlers created in the constructor.
 * Each handler sets the chosen group's title in firstFilterItems or secondFilterItems, asks the
 * matching adapter to redraw that row, and writes the value under the "one" or "two" object of
 * configJson. toggle runs the fade and closes any open popup before it hides the panel.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.FilterAdapter;
import app.device.DeviceUtils;
import app.events.ActivityEventListener;
import app.events.ListEventListener;
import app.listener.VipDateUpdater;
import app.model.MenuNode;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.util.MapUtils;
import app.util2.AppUtils;
import app.view.listener.EliminateTextWatcher;
import app.view.listener.FilterNLClickListener;

import com.google.android.material.datepicker.q_2;
import com.google.gson.Gson;
import com.veldara.laibuyi.R;

import androidx.appcompat.content.res.AppCompatResources;

import decoration.VipInfoProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import app.callback.ActionHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.click.ActivityClickListener;
import handler.VipAnimatorUpdater;

/**
 * A selection reaches configJson only after setLcNLType has set it. Until then, each handler
 * updates the row title and then returns before writing anything.
 */
public class LCNLFilter1View extends LinearLayout {

    public View rootView;
    public View maskView;
    public EditText inputEdit;
    public LinearLayout vipButton;
    public LinearLayout filter2Layout;
    public LinearLayout unlockLayout;
    public TextView unlockText;
    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public FilterAdapter adapter1;
    public FilterAdapter adapter2;

    public LCFilterPop1View pop1View;
    public LCFilterPop2View pop2View1;
    public LCFilterPop2View pop2View2;
    public LCFilterPop3View pop3View1;
    public LCFilterPop3View pop3View2;
    /**
     * Set by toggle while the fade runs, so further toggle calls are ignored until the posted end
     * task runs.
     */
    public boolean isAnimating;
    /**
     * Holds the state the panel is moving toward. toggle flips it before the animation starts, so
     * onAnimationEnd can read the final state from it.
     */
    public boolean isShowing;

    public ActionHandler clickCallBack;
    /**
     * Holds the key last passed to setLcNLType, one of "fee", "sw", "bz" or "all", or any other
     * string, in which case no config is loaded.
     */
    public String nlType;
    public int wordsNumber;
    /**
     * Holds the "normal" object read out of one of the AppConfig filter JSONs. The handlers write
     * into "one" and "two" inside it, so a missing child makes getJSONObject throw, and that
     * exception is caught.
     */
    public JSONObject configJson;
    /**
     * setLcWordsNumber clears this for any count other than 1 or 2, and toggle then does nothing
     * at all.
     */
    public boolean isEnabled = true;
    /**
     * Holds the filter groups for the first word, in index order 0 to 4. Handlers use the "action"
     * index from popup data to pick a group here, so indexes must match the order in loadFilters.
     */
    public final ArrayList<MenuNode> firstFilterItems = new ArrayList<>();
    /**
     * Same layout as firstFilterItems, but for the second word. It stays empty when
     * setLcWordsNumber gets 1.
     */
    public final ArrayList<MenuNode> secondFilterItems = new ArrayList<>();
    /**
     * Used both as the start index of the loops in loadFilters and as the argument passed to the
     * popup toggle calls.
     */
    public static final int ZERO_FLAG = 0;

    /**
     * Binds the child views, connects the five popups to their handlers and word types, and sets
     * up both lists with empty adapters. The lists get content only later, when setLcWordsNumber
     * calls loadFilters.
     */
    public LCNLFilter1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout under this LinearLayout. The returned view
        // is this view itself, and rootView.findViewById later searches the same tree.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_1, this);
        this.maskView = findViewById(R.id.lc_mask1_view);
        this.inputEdit = findViewById(R.id.lc_et);
        this.vipButton = findViewById(R.id.lc_vip_btn);
        // Only looked up here and never stored, because nothing else in the class touches the
        // first-word section.
        LinearLayout filter1Layout = findViewById(R.id.lc_filter1_view);
        this.filter2Layout = findViewById(R.id.lc_filter2_view);
        this.unlockLayout = findViewById(R.id.lc_unlock_view);
        this.unlockText = findViewById(R.id.lc_unlock_tv);
        this.recyclerView1 = findViewById(R.id.lc_rv1);
        this.recyclerView2 = findViewById(R.id.lc_rv2);
        this.pop1View = findViewById(R.id.lc_pop1_view);
        this.pop2View1 = findViewById(R.id.lc_pop2_view1);
        this.pop2View2 = findViewById(R.id.lc_pop2_view2);
        this.pop3View1 = findViewById(R.id.lc_pop3_view1);
        this.pop3View2 = findViewById(R.id.lc_pop3_view2);

        // Selection from the first popup; "type" tells which word (1 or 2) it belongs to
        ActionHandler clickCallBack1 = new ActionHandler() {
            @Override
            public final void onAction(Serializable data) {
                int position;
                String val;
                boolean bEquals;
                // data must be a Map. "type" is the word (1 or 2), "action" is the group index in
                // the word's list, and "position" is the index of the chosen child.
                Map map = (Map) data;
                int action = MapUtils.getInt(map, "type");
                int pos2 = MapUtils.getInt(map, "action");
                position = MapUtils.getInt(map, "position");
                // Example: type 1, action 2, position 0. Child 0 of group 2 is the text_235 entry
                // that loadFilters puts first, so the title is cleared and "structure" is set to
                // "".
                if (action == 1) {
                    val = firstFilterItems.get(pos2).children.get(position).getText();
                    bEquals = val.equals(getContext().getString(R.string.text_235));
                    ArrayList<MenuNode> arrayList = firstFilterItems;
                    if (bEquals) {
                        // An empty title marks the group as having no choice. It is the text_235
                        // entry that triggers this, not any particular index.
                        arrayList.get(pos2).title = "";
                    } else {
                        arrayList.get(pos2).title = val;
                    }
                    // Redraws only the changed row, not the whole list.
                    adapter1.notifyItemChangedAsync(pos2);
                    try {
                        JSONObject jSONObject = configJson;
                        if (jSONObject == null) {
                            return;
                        }
                        // Only groups 0, 1 and 2 write to the config. A choice in group 3 or 4
                        // through this handler changes only the row title.
                        JSONObject optJSONObject1 = jSONObject.getJSONObject("one");
                        if (val.equals(getContext().getString(R.string.text_235))) {
                            if (pos2 == 0) {
                                optJSONObject1.put("five_elements", "");
                            } else if (pos2 != 1) {
                                if (pos2 == 2) {
                                    optJSONObject1.put("structure", "");
                                }
                            } else {
                                // Group 1 stores the child index as "tone", not the text. So the
                                // text_235 entry at index 0 stores tone 0, and position 3 stores
                                // tone 3.
                                optJSONObject1.put("tone", position);
                            }
                        } else if (pos2 == 0) {
                            optJSONObject1.put("five_elements", val);
                        } else if (pos2 != 1) {
                            if (pos2 == 2) {
                                optJSONObject1.put("structure", val);
                            }
                        } else {
                            optJSONObject1.put("tone", position);
                        }
                    } catch (JSONException e) {
                        // A missing "one" object leaves the title already changed while the config
                        // is not updated.
                        e.getMessage();
                    }
                } else if (action == 2) {
                    // Mirrors the type-1 branch, but works on secondFilterItems, adapter2 and the
                    // "two" object.
                    val = secondFilterItems.get(pos2).children.get(position).getText();
                    bEquals = val.equals(getContext().getString(R.string.text_235));
                    ArrayList<MenuNode> arrayList = secondFilterItems;

                    if (bEquals) {
                        arrayList.get(pos2).title = "";
                    } else {
                        // Reads the same child text as val, so the result matches the first-word
                        // branch.
                        arrayList.get(pos2).title = arrayList.get(pos2).children.get(position).getText();
                    }
                    adapter2.notifyItemChangedAsync(pos2);
                    try {
                        JSONObject jSONObject2 = configJson;
                        if (jSONObject2 == null) {
                            return;
                        }
                        JSONObject two = jSONObject2.getJSONObject("two");
                        if (val.equals(getContext().getString(R.string.text_235))) {
                            if (pos2 == 0) {
                                two.put("five_elements", "");
                            } else if (pos2 != 1) {
                                if (pos2 == 2) {
                                    two.put("structure", "");
                                }
                            } else {
                                two.put("tone", position);
                            }
                        } else if (pos2 == 0) {
                            two.put("five_elements", val);
                        } else if (pos2 != 1) {
                            if (pos2 == 2) {
                                two.put("structure", val);
                            }
                        } else {
                            two.put("tone", position);
                        }
                    } catch (JSONException unused2) {
                    }
                }
                // toggle uses the same call to close pop1View when it is expanded. It is reached
                // only when configJson was not null.
                pop1View.showAt(0, 0, 0, 0);
            }
        };
        ActionHandler clickCallBack2 = new ActionHandler() {
            @Override
            public final void onAction(Serializable data) {
                Map map = (Map) data;
                // data carries the group index, two ints stored in the stroke config, and two
                // strings that make up the row title.
                int action = MapUtils.getInt(map, "action");
                int sxType = MapUtils.getInt(map, "sx_type");
                int bhRule = MapUtils.getInt(map, "bh_rule");
                String bhValue = (String) map.get("bh_value");
                String value = (String) map.get("value");
                // Example: bh_value "A" and value "12" give the title "A 12" and stroke value 12.
                firstFilterItems.get(action).title = bhValue + " " + value;
                adapter1.notifyItemChangedAsync(action);
                try {
                    JSONObject jSONObject = configJson;
                    if (jSONObject == null) {
                        return;
                    }
                    // "stroke" is a nested object inside "one". Its type, rule and value fields
                    // are overwritten on each pick.
                    JSONObject stroke = jSONObject.getJSONObject("one").getJSONObject("stroke");
                    stroke.put("type", sxType);
                    stroke.put("rule", bhRule);
                    // value must hold a decimal integer, because the same string is shown in the
                    // title and parsed here.
                    stroke.put("value", Integer.parseInt(value));
                } catch (JSONException unused) {
                }
                // Closes the popup that sent the choice, the same call toggle makes when that
                // popup is showing.
                pop2View1.toggle(ZERO_FLAG);
            }
        };
        // Second-word copy of clickCallBack2, writing to secondFilterItems, adapter2 and the "two"
        // object.
        ActionHandler clickCallBack3 = new ActionHandler() {
            @Override
            public final void onAction(Serializable data) {
                Map map = (Map) data;
                int action = MapUtils.getInt(map, "action");
                int sxType = MapUtils.getInt(map, "sx_type");
                int bhRule = MapUtils.getInt(map, "bh_rule");
                String bhValue = (String) map.get("bh_value");
                String value = (String) map.get("value");
                secondFilterItems.get(action).title = bhValue + " " + value;
                adapter2.notifyItemChangedAsync(action);
                try {
                    JSONObject jSONObject = configJson;
                    if (jSONObject == null) {
                        return;
                    }
                    JSONObject stroke2 = jSONObject.getJSONObject("two").getJSONObject("stroke");
                    stroke2.put("type", sxType);
                    stroke2.put("rule", bhRule);
                    stroke2.put("value", Integer.parseInt(value));
                } catch (JSONException unused) {
                }
                pop2View2.toggle(ZERO_FLAG);
            }
        };
        // Receives a group index and one string of items joined by the ideographic comma "、". The
        // whole string becomes the row title.
        ActionHandler clickCallBack4 = new ActionHandler() {
            @Override
            public final void onAction(Serializable data) {
                Map map = (Map) data;
                int action = MapUtils.getInt(map, "action");
                String value = (String) map.get("value");
                firstFilterItems.get(action).title = value;
                adapter1.notifyItemChangedAsync(action);
                try {
                    JSONObject jSONObject = configJson;
                    if (jSONObject == null) {
                        return;
                    }
                    JSONObject paragon = jSONObject.getJSONObject("one");
                    JSONArray jSONArray = new JSONArray();
                    // Example: "a、b" gives the array ["a","b"], and a string without the comma
                    // gives a one-item array.
                    for (String str : value.split("、")) {
                        jSONArray.put(str);
                    }
                    // Replaces the whole "paragon" array, so earlier picks are not merged in.
                    paragon.put("paragon", jSONArray);
                } catch (JSONException unused) {
                }
                pop3View1.toggle(ZERO_FLAG);
            }
        };
        // Second-word copy of clickCallBack4, writing under "two" and closing pop3View2.
        ActionHandler clickCallBack5 = new ActionHandler() {
            @Override
            public final void onAction(Serializable data) {
                Map map = (Map) data;
                int action = MapUtils.getInt(map, "action");
                String value = (String) map.get("value");
                secondFilterItems.get(action).title = value;
                adapter2.notifyItemChangedAsync(action);
                try {
                    JSONObject jSONObject = configJson;
                    if (jSONObject == null) {
                        return;
                    }
                    JSONObject paragon2 = jSONObject.getJSONObject("two");
                    JSONArray jSONArray = new JSONArray();
                    for (String str : value.split("、")) {
                        jSONArray.put(str);
                    }
                    paragon2.put("paragon", jSONArray);
                } catch (JSONException unused) {
                }
                pop3View2.toggle(ZERO_FLAG);
            }
        };

        // Each popup reports to its own handler. Only pop1View carries the word number in its data
        // ("type"), while the other four popups are fixed to one word each.
        pop1View.setLcClickCallBack(clickCallBack1);
        pop2View1.setLcClickCallBack(clickCallBack2);
        pop2View2.setLcClickCallBack(clickCallBack3);
        pop3View1.setLcClickCallBack(clickCallBack4);
        pop3View2.setLcClickCallBack(clickCallBack5);
        // 1 and 2 match the word the popup's handler writes to, "one" for 1 and "two" for 2.
        pop2View1.setLcType(1);
        pop2View2.setLcType(2);
        pop3View1.setLcType(1);
        pop3View2.setLcType(2);

        adapter1 = new FilterAdapter(getContext());
        recyclerView1.setAdapter(adapter1);
        // Both lists use three vertical columns. The decoration gets the same span count of 3 and
        // a 9 dp spacing value.
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.addItemDecoration(new VipInfoProvider(3, AppUtils.dpToPx(getContext(), 9)));

        adapter2 = new FilterAdapter(getContext());
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.addItemDecoration(new VipInfoProvider(3, AppUtils.dpToPx(getContext(), 9)));

        // Caps the text field at 1000 characters. Longer pasted input is cut at that length.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        // The AppConfig surname, gender and birthday are each wrapped in 【】. Type 1 picks text_21, and
        // any other value picks text_22.
        String sgi = getContext().getString(R.string.text_361)
                + "【" + AppConfig.getInstance().surname + "】"
                + getContext().getString(R.string.text_348) + "【"
                + (AppConfig.getInstance().gender == 1 ? getContext().getString(R.string.text_21) : getContext().getString(R.string.text_22)) + "】"
                + getContext().getString(R.string.text_90) + "【" + AppConfig.getInstance().birthday + "】"
                + getContext().getString(R.string.text_630) + getContext().getString(R.string.text_228);

        // Only the text_228 part, which ends the string, gets the extra styling from the parallel
        // one-item arrays of color and ints.
        unlockText.setText(DeviceUtils.buildStyledText(sgi, new String[]{getContext().getString(R.string.text_228)}, new int[]{getContext().getColor(R.color.c_DB4D34)}, new int[]{18}, new int[]{1}));

        // The mask, lc_btn1 and the unlock banner all share FilterNLClickListener, and the int 0,
        // 1 or 2 is what tells their clicks apart.
        maskView.setOnClickListener(new FilterNLClickListener(this, 0));
        // Row clicks in each list go to a separate listener class. Both are given 8 and this view.
        adapter1.itemClickListener = new ActivityEventListener(8, this);
        adapter2.itemClickListener = new ListEventListener(8, this);
        rootView.findViewById(R.id.lc_btn1).setOnClickListener(new FilterNLClickListener(this, 1));
        rootView.findViewById(R.id.lc_btn2).setOnClickListener(new q_2(18, this));
        vipButton.setOnClickListener(new ActivityClickListener(20, this));
        unlockLayout.setOnClickListener(new FilterNLClickListener(this, 2));
        // The watcher is given this view, so it can reach the fields here as the text changes.
        inputEdit.addTextChangedListener(new EliminateTextWatcher(this));
    }

    // Builds the five filter groups for the first (level 1) or second word
    public final void loadFilters(int level) {
        // Group 0 has six fixed children, and the text_235 entry comes first.
        MenuNode node0 = new MenuNode();
        ArrayList<MenuNode> cl3 = new ArrayList<>();
        for (int i = ZERO_FLAG; i < 6; i++) {
            MenuNode child3 = new MenuNode();
            if (i == ZERO_FLAG) {
                child3.text = getContext().getString(R.string.text_235);
            } else if (i == 1) {
                child3.text = getContext().getString(R.string.text_166);
            } else if (i == 2) {
                child3.text = getContext().getString(R.string.text_167);
            } else if (i == 3) {
                child3.text = getContext().getString(R.string.text_168);
            } else if (i == 4) {
                child3.text = getContext().getString(R.string.text_169);
            } else if (i == 5) {
                child3.text = getContext().getString(R.string.text_170);
            }
            cl3.add(child3);
        }
        // depth and position take color ints, while iconExpanded and iconSelected take drawables.
        // Each group gets its own color in position and its own iconSelected drawable.
        node0.children = cl3;
        node0.text = getContext().getString(R.string.text_29);
        node0.depth = getContext().getColor(R.color.c_343434);
        node0.iconExpanded = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        node0.position = getContext().getColor(R.color.c_DB4D34);
        node0.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_1);

        MenuNode node1 = new MenuNode();
        ArrayList<MenuNode> c12 = new ArrayList<>();
        // Group 1 has five fixed children, with text_235 first, so its child index doubles as the
        // "tone" value.
        for (int i = ZERO_FLAG; i < 5; i++) {
            MenuNode child = new MenuNode();
            if (i == ZERO_FLAG) {
                child.text = getContext().getString(R.string.text_235);
            } else if (i == 1) {
                child.text = getContext().getString(R.string.text_236);
            } else if (i == 2) {
                child.text = getContext().getString(R.string.text_237);
            } else if (i == 3) {
                child.text = getContext().getString(R.string.text_238);
            } else if (i == 4) {
                child.text = getContext().getString(R.string.text_239);
            }
            c12.add(child);
        }
        node1.children = c12;
        node1.text = getContext().getString(R.string.text_231);
        node1.depth = getContext().getColor(R.color.c_343434);
        node1.iconExpanded = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        node1.position = getContext().getColor(R.color.c_E89F41);
        node1.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_2);

        MenuNode node2 = new MenuNode();
        // The Gson round trip builds new MenuNode objects. Titles or children changed in this
        // panel therefore never touch the shared thirdFilterOptions and fifthFilterOptions lists.
        Gson gson = new Gson();
        ArrayList<MenuNode> c2 = new ArrayList<>();
        for (int i = ZERO_FLAG; i < AppConfig2.getInstance().thirdFilterOptions.size(); i++) {
            c2.add(gson.fromJson(gson.toJson(AppConfig2.getInstance().thirdFilterOptions.get(i)), MenuNode.class));
        }
        node2.children = c2;
        MenuNode dan = new MenuNode();
        dan.text = getContext().getString(R.string.text_235);
        // Putting the text_235 entry at index 0 shifts the config options to start at index 1.
        node2.children.add(0, dan);
        node2.text = getContext().getString(R.string.text_232);
        node2.depth = getContext().getColor(R.color.c_343434);
        node2.iconExpanded = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        node2.position = getContext().getColor(R.color.c_63C95F);
        node2.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_3);

        MenuNode node3 = new MenuNode();
        ArrayList<MenuNode> c3 = new ArrayList<>();
        // Group 3's first child is text_240, not text_235, so no choice in this group clears its
        // title through the text_235 check.
        for (int i = ZERO_FLAG; i < 5; i++) {
            MenuNode dan4 = new MenuNode();
            if (i == ZERO_FLAG) {
                dan4.text = getContext().getString(R.string.text_240);
            } else if (i == 1) {
                dan4.text = getContext().getString(R.string.text_241);
            } else if (i == 2) {
                dan4.text = getContext().getString(R.string.text_242);
            } else if (i == 3) {
                dan4.text = getContext().getString(R.string.text_243);
            } else if (i == 4) {
                dan4.text = getContext().getString(R.string.text_244);
            }
            c3.add(dan4);
        }
        node3.children = c3;
        node3.text = getContext().getString(R.string.text_233);
        node3.depth = getContext().getColor(R.color.c_343434);
        node3.iconExpanded = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        node3.position = getContext().getColor(R.color.c_45C6C6);
        node3.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_4);

        MenuNode node5 = new MenuNode();
        ArrayList<MenuNode> c5 = new ArrayList<>();
        // Group 4 gets no text_235 entry added, unlike group 2.
        for (int i = ZERO_FLAG; i < AppConfig2.getInstance().fifthFilterOptions.size(); i++) {
            c5.add(gson.fromJson(gson.toJson(AppConfig2.getInstance().fifthFilterOptions.get(i)), MenuNode.class));
        }
        node5.children = c5;
        node5.text = getContext().getString(R.string.text_234);
        node5.depth = getContext().getColor(R.color.c_343434);
        node5.iconExpanded = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        node5.position = getContext().getColor(R.color.c_9169E2);
        node5.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_5);

        // Any level other than 1 fills the second-word list. Each call builds new nodes, so the
        // two words never share a MenuNode.
        if (level == 1) {
            // Clearing first means a repeated call replaces the earlier groups and drops their
            // chosen titles.
            firstFilterItems.clear();
            firstFilterItems.add(node0);
            firstFilterItems.add(node1);
            firstFilterItems.add(node2);
            firstFilterItems.add(node3);
            firstFilterItems.add(node5);

            // The adapter is given the same list object that the handlers later change by index.
            adapter1.setItems(firstFilterItems);
        } else {
            secondFilterItems.clear();
            secondFilterItems.add(node0);
            secondFilterItems.add(node1);
            secondFilterItems.add(node2);
            secondFilterItems.add(node3);
            secondFilterItems.add(node5);

            adapter2.setItems(secondFilterItems);
        }

    }

    // Fades the panel in or out, closing any open popups when hiding
    public final void toggle() {
        // Checked before isAnimating, so a disabled panel never starts a fade.
        if (!isEnabled) {
            return;
        }
        // Taps that arrive during the 300 ms fade are dropped rather than queued.
        if (isAnimating) {
            return;
        }

        isAnimating = true;
        AppUtils.postRefresh(getContext());
        ValueAnimator animator;
        if (!isShowing) {
            // Made visible before alpha starts rising from 0, so the fade-in can be seen.
            setVisibility(View.VISIBLE);
            animator = ValueAnimator.ofFloat(0f, 1f);
        } else {
            // Every open popup is closed before hiding, using the same calls the handlers use
            // after a pick.
            if (pop1View.expanded) {
                pop1View.showAt(0, 0, 0, 0);
            }
            if (pop2View1.isShow) {
                pop2View1.toggle(0);
            }
            if (pop2View2.isShow) {
                pop2View2.toggle(0);
            }
            if (pop3View1.isShow) {
                pop3View1.toggle(0);
            }
            if (pop3View2.isShow) {
                pop3View2.toggle(0);
            }
            // Hides the keyboard so it does not stay on screen over the fading panel.
            AppUtils.hideKeyboard(getContext(), inputEdit);
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        // Flipped before the animator starts, so onAnimationEnd reads the target state, not the
        // old one.
        isShowing = !isShowing;
        // The update listener is given this view, so it can reach the view on each frame of the
        // 0-to-1 or 1-to-0 value.
        animator.addUpdateListener(new VipAnimatorUpdater(5, this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimListener(this) {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets alpha to the exact final value, whatever the last animation frame left.
                if (LCNLFilter1View.this.isShowing) {
                    LCNLFilter1View.this.setAlpha(1f);
                } else {
                    LCNLFilter1View.this.setAlpha(0f);
                    // INVISIBLE keeps the panel's layout space, unlike GONE, so the parent does
                    // not lay out again on hide.
                    LCNLFilter1View.this.setVisibility(View.INVISIBLE);
                }
                // Posted to the view's queue rather than run inline, so it runs after this end
                // callback has returned.
                LCNLFilter1View.this.post(new VipDateUpdater(11, this));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * Only the two pop2 views take the Activity; the others are never given one.
     */
    public void setActivity(Activity activity) {
        pop2View1.setActivity(activity);
        pop2View2.setActivity(activity);
    }

    /**
     * Stores the callback only. No shown path of this view calls it.
     */
    public void setLcClickCallBack(ActionHandler callBack) {
        clickCallBack = callBack;
    }

    /**
     * Should be called before any selection. The JSON it loads is where every handler writes.
     */
    public void setLcNLType(String str) {
        this.nlType = str;
        JSONObject value;
        try {
            // The string is compared exactly, so a different case or spacing falls through to the
            // return.
            if (str.equals("fee")) {

                value = AppConfig.getInstance().feeFilter.getJSONObject("normal");

            } else if (str.equals("sw")) {

                value = AppConfig.getInstance().swFilter.getJSONObject("normal");

            } else if (str.equals("bz")) {

                value = AppConfig.getInstance().bzFilter.getJSONObject("normal");

            } else if (str.equals("all")) {

                value = AppConfig.getInstance().allFilter.getJSONObject("normal");

            } else {
                // An unknown key leaves configJson as it was, so an earlier config stays in use.
                return;
            }


            // The object from the AppConfig filter JSON is stored itself, not a copy. The
            // handlers' writes therefore go into the config that AppConfig holds.
            this.configJson = value;
        } catch (JSONException jSONException) {
            // A missing "normal" object is only printed, and configJson stays as it was.
            jSONException.printStackTrace();
        }
    }

    /**
     * Must run after the constructor, because it fills the adapters created there. 1 builds the
     * first word only, 2 builds both, and any other value disables toggle.
     */
    public void setLcWordsNumber(int i) {
        wordsNumber = i;
        if (i == 1) {
            // With one word the second-word section is hidden, and secondFilterItems stays empty.
            filter2Layout.setVisibility(View.GONE);

            loadFilters(1);
        } else if (i == 2) {

            loadFilters(1);
            loadFilters(2);
        } else {
            // No lists are built here either, so both adapters keep no items.
            isEnabled = false;
        }
    }

    /**
     * true hides the unlock banner, and false shows it.
     */
    public void setVip_info(boolean z) {
        if (z) {
            unlockLayout.setVisibility(View.GONE);
        } else {
            unlockLayout.setVisibility(View.VISIBLE);
        }
        // The VIP button is hidden in both cases.
        vipButton.setVisibility(View.GONE);
    }

    /**
     * End listener of the show/hide animation. The task it posts at the end reads owner to
     * clear isAnimating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        /**
         * Set by the constructor and never changed. The anonymous subclass in toggle passes the
         * view it belongs to.
         */
        public final LCNLFilter1View owner;

        public AnimListener(LCNLFilter1View owner) {
            this.owner = owner;
        }
    }
}
