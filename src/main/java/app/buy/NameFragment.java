/*
 * Hosts the name entry form, made of a gender switch, a RecyclerView of Option entries edited
 * through NameEditAdapter, and buttons wired to listeners that are given this fragment. The
 * entries list is the shared state: addEntry, ItemRemovalRunnable and ItemUpdateReceiver change
 * it, and each change goes through refreshEntries. That method marks the entries beyond
 * AppConfig2.autoSelectCount and posts the redraw. Views are looked up in onViewCreated from the
 * rootView that onCreateView inflates, so onCreateView must run first. The two local broadcast
 * receivers registered in onViewCreated are released in onDestroy.
 */
package app.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NameEditAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.ActionHandler;
import app.device.DeviceUtils;
import app.handler.ItemListener;
import app.model.Option;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.util2.AppUtils;
import app.util2.KeyboardWatcher;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.custom.shadow.LCShadowImageView;
import com.veldara.laibuyi.ui.view.LCUnnameBuy1View;

import java.util.ArrayList;
import java.util.Iterator;

public class NameFragment extends Fragment {
    public static final int defaultCode;
    public View rootView;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public LinearLayout headerMask;
    public View headerMask1;
    public ImageView maleAvatarSmall;
    public ImageView femaleAvatarSmall;
    public LCShadowImageView maleAvatarShadow;
    public LCShadowImageView femaleAvatarShadow;
    public TextView maleLabel;
    public TextView femaleLabel;
    public TextView startButton;
    public TextView numberText;
    public TextView introText;
    public Button addButton;
    public RecyclerView entryRecycler;
    public LCUnnameBuy1View buy1View;
    public NameEditAdapter entryAdapter;
    public ActionHandler client;
    public ItemUpdateReceiver itemUpdateReceiver;
    public RefreshReceiver refreshReceiver;
    /**
     * The form's entries in display order; the field is final, so the runnables and receivers
     * always work on this same list rather than a replacement.
     */
    public final ArrayList<Option> entries = new ArrayList<>();
    public int selectedIndex = -1;
    /**
     * Given to the adapter in onViewCreated so that row events from the list reach this fragment.
     */
    public final ItemListener entryListener = new ItemListener(1, this);

    static {
        defaultCode = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up in rootView rather than the view argument; the two are the same
        // view, because onCreateView returns rootView.
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.lc_scroll_view);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.lc_content_view1);
        this.headerMask = (LinearLayout) this.rootView.findViewById(R.id.lc_header_mask);
        this.headerMask1 = this.rootView.findViewById(R.id.lc_header_mask1);
        this.maleAvatarSmall = (ImageView) this.rootView.findViewById(R.id.lc_avatar_iv1_1);
        this.femaleAvatarSmall = (ImageView) this.rootView.findViewById(R.id.lc_avatar_iv2_1);
        this.maleAvatarShadow = (LCShadowImageView) this.rootView.findViewById(R.id.lc_avatar_iv1_2);
        this.femaleAvatarShadow = (LCShadowImageView) this.rootView.findViewById(R.id.lc_avatar_iv2_2);
        this.maleLabel = (TextView) this.rootView.findViewById(R.id.lc_avatar_tv1);
        this.femaleLabel = (TextView) this.rootView.findViewById(R.id.lc_avatar_tv2);
        TextView tv5 = (TextView) this.rootView.findViewById(R.id.lc_tv5);
        this.startButton = (TextView) this.rootView.findViewById(R.id.lc_start_btn);
        this.numberText = (TextView) this.rootView.findViewById(R.id.lc_number_tv);
        ConstraintLayout lc_vip_tv2 = (ConstraintLayout) this.rootView.findViewById(R.id.lc_vip_tv2);
        LinearLayout lc_vip_btn = (LinearLayout) this.rootView.findViewById(R.id.lc_vip_btn);
        LinearLayout lc_vip_btn2 = (LinearLayout) this.rootView.findViewById(R.id.lc_vip_btn2);
        this.introText = (TextView) this.rootView.findViewById(R.id.lc_intro_tv);
        this.addButton = (Button) this.rootView.findViewById(R.id.lc_add_btn);
        this.entryRecycler = (RecyclerView) this.rootView.findViewById(R.id.lc_rv10);
        this.buy1View = (LCUnnameBuy1View) this.rootView.findViewById(R.id.lc_buy1_view);
        Context context = getContext();
        // A new adapter is built each time the view is created, and it is then given
        // entryListener.
        NameEditAdapter adapter = this.entryAdapter = new NameEditAdapter(context);
        this.entryRecycler.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.entryRecycler.setLayoutManager(manager);
        this.entryAdapter.listener = this.entryListener;
        // The token "img" is appended to text_600 and passed again as the match list, together
        // with the lc_wen_3 drawable and a true flag.
        this.introText.setText(DeviceUtils.highlightWithImage(getContext(), getContext().getString(R.string.text_600) + "img", new String[]{"img"}, R.drawable.lc_wen_3, true));
        // Shift the content up on short screens
        if (AppUtils.getScreenHeightDp(getContext()) < 860) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentLayout.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.headerMask1.getLayoutParams();
            // The bounds are tested from smallest to largest, so the first one the height falls
            // under wins. For example, 650 dp passes 580 and fails 640, and gets a −162 dp top
            // margin and a header weight of 5. Taller screens get a smaller upward shift and a
            // larger header weight.
            if (AppUtils.getScreenHeightDp(getContext()) <= 580) {
                layoutParams.topMargin = AppUtils.dpToPx(getContext(), -252);
                layoutParams2.weight = 2.0f;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 640) {
                layoutParams.topMargin = AppUtils.dpToPx(getContext(), -202);
                layoutParams2.weight = 4.0f;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 700) {
                layoutParams.topMargin = AppUtils.dpToPx(getContext(), -162);
                layoutParams2.weight = 5.0f;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 760) {
                layoutParams.topMargin = AppUtils.dpToPx(getContext(), -122);
                layoutParams2.weight = 7.0f;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 820) {
                // From 761 dp up, the first header mask is also hidden.
                this.headerMask.setVisibility(View.GONE);
                layoutParams.topMargin = AppUtils.dpToPx(getContext(), -72);
                layoutParams2.weight = 9.0f;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 860) {
                this.headerMask.setVisibility(View.GONE);
                layoutParams.topMargin = AppUtils.dpToPx(getContext(), -32);
                layoutParams2.weight = 10.0f;
            }
            // The changed params are set back on the views so they are laid out again.
            this.contentLayout.setLayoutParams(layoutParams);
            this.headerMask1.setLayoutParams(layoutParams2);
        }
        this.itemUpdateReceiver = new ItemUpdateReceiver();
        // Both receivers are unregistered in onDestroy(). The action strings must match those used by the
        // senders.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.itemUpdateReceiver, new IntentFilter("LC_BROADCAST_UNNAMING_1"));
        this.refreshReceiver = new RefreshReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.refreshReceiver, new IntentFilter("LC_BROADCAST_UNNAMING_2"));
        this.rootView.findViewById(R.id.lc_content_view10).setOnClickListener(new ActionClickListener(this, 0));
        this.rootView.findViewById(R.id.lc_avatar_btn1).setOnClickListener(new LoginClickListener(this, 0));
        this.rootView.findViewById(R.id.lc_avatar_btn2).setOnClickListener(new ShareClickListener(this, 0));
        this.rootView.findViewById(R.id.lc_btn5).setOnClickListener(new ActionClickListener(this, 1));
        this.introText.setOnClickListener(new LoginClickListener(this, 1));
        this.startButton.setOnClickListener(new ShareClickListener(this, 1));
        this.addButton.setOnClickListener(new ActionClickListener(this, 2));
        // Keyboard events go to ResultListener2, which refreshes the entry marks when the keyboard
        // hides.
        KeyboardWatcher.watchKeyboard(getActivity(), new ResultListener2(this));
    }

    /**
     * Adds one Option, with three cases. The first entry is built with Option(false) and the
     * button shows text_625. At or above AppConfig2.maxCount, nothing is added: a toast names the
     * limit, or buy1View is toggled when amountRecord is set. Otherwise an Option(true) is added
     * and the button shows text_608. A new entry is preselected only while the list is shorter
     * than autoSelectCount; for example, with autoSelectCount 2 the first two entries are selected
     * and the third is not.
     */
    public void addEntry() {
        if (entries.size() == 0) {
            Option option = new Option(false);
            if (entries.size() < AppConfig2.getInstance().autoSelectCount) {
                option.selected = true;
            }
            entries.add(option);
            refreshEntries(1);
            Button button = addButton;
            button.setText(getContext().getString(R.string.text_625));
        } else if (entries.size() >= AppConfig2.getInstance().maxCount) {
            if (AppConfig2.getInstance().amountRecord == null) {
                // Any "XXX" in the message is replaced with the current maxCount.
                AppUtils.showToast(getActivity(), getContext().getString(R.string.text_610).replace("XXX", "" + AppConfig2.getInstance().maxCount));
            } else {
                buy1View.toggle();
            }
        } else {
            // The tracked value is the count before the new entry is added.
            EventTracker.getInstance().track(197, "" + entries.size());
            Option option2 = new Option(true);
            if (entries.size() < AppConfig2.getInstance().autoSelectCount) {
                option2.selected = true;
            } else {
                option2.selected = false;
            }
            entries.add(option2);
            refreshEntries(2);
            Button button2 = addButton;
            button2.setText(getContext().getString(R.string.text_608));
        }
    }

    /**
     * Marks the entries above the visible limit; returns -1 when there are such entries, 0 otherwise.
     */
    public int refreshEntries(int style) {
        int size;
        // The number text update is posted, so it runs after this method has returned.
        numberText.post(new UiRunnable(this, 1));
        ArrayList<Option> entries = this.entries;
        Iterator<Option> it = entries.iterator();
        while (it.hasNext()) {
            // Every key is cleared first, so entries that have moved back under the limit lose
            // their mark.
            it.next().key = "";
        }
        if (entries.size() > AppConfig2.getInstance().autoSelectCount) {
            // Marks the last size − autoSelectCount entries, counting from the end; for example, 5
            // entries with autoSelectCount 3 marks indexes 4 and 3 with text_612.
            for (size = 0; size < entries.size() - AppConfig2.getInstance().autoSelectCount; size++) {
                entries.get(entries.size() - size - 1).key = getContext().getString(R.string.text_612);
            }
            size = -1;
        } else {
            size = 0;
        }
        // The style and the -1 or 0 result go to the posted redraw, while the caller gets the
        // result at once.
        entryRecycler.post(new DelayedRefreshRunnable(this, style, size));
        return size;
    }

    /**
     * Shows the female choice: the female label is bold and coloured, and the visible avatar of
     * each pair is swapped. It stores gender 2 in AppConfig, where the submit JSON and
     * ItemUpdateReceiver read it, and then refreshes the entries.
     */
    public void setFemaleGender() {
        maleLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        femaleLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        maleAvatarSmall.setVisibility(View.VISIBLE);
        maleAvatarShadow.setVisibility(View.INVISIBLE);
        femaleAvatarSmall.setVisibility(View.INVISIBLE);
        femaleAvatarShadow.setVisibility(View.VISIBLE);
        maleLabel.setTextColor(getContext().getColor(R.color.c_994D4D4D));
        femaleLabel.setTextColor(getContext().getColor(R.color.c_6B9B7C));
        AppConfig.getInstance().unnamingGender = 2;
        refreshEntries(1);
    }

    /**
     * Mirrors setFemaleGender: the male label is highlighted, the avatars are swapped the other
     * way, and gender 1 is stored.
     */
    public void setMaleGender() {
        maleLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        femaleLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        maleAvatarSmall.setVisibility(View.INVISIBLE);
        maleAvatarShadow.setVisibility(View.VISIBLE);
        femaleAvatarSmall.setVisibility(View.VISIBLE);
        femaleAvatarShadow.setVisibility(View.INVISIBLE);
        maleLabel.setTextColor(getContext().getColor(R.color.c_6B9B7C));
        femaleLabel.setTextColor(getContext().getColor(R.color.c_994D4D4D));
        AppConfig.getInstance().unnamingGender = 1;
        refreshEntries(1);
    }

    /**
     * Shows a toast for the first empty field, checked in the order name, alias, value, and then
     * scrolls toward the row. style is used as the entry's index among the list's child views.
     */
    public void validateEntry(int style, Option entry) {
        if (entry.getName() == null || entry.getName().length() <= 0) {
            AppUtils.showToast(getActivity(), getContext().getString(R.string.text_180));
        } else if (entry.getAlias() == null || entry.getAlias().length() <= 0) {
            AppUtils.showToast(getActivity(), getContext().getString(R.string.text_471));
        } else if (entry.getValue() == null || entry.getValue().length() <= 0) {
            AppUtils.showToast(getActivity(), getContext().getString(R.string.text_181));
        }
        // getChildAt indexes the views currently attached to the layout manager, not the adapter
        // positions.
        View childAt = entryRecycler.getLayoutManager().getChildAt(style);
        // The offset is (index − 1) rows; for example, index 3 with 120 px rows gives 240 px, and
        // indexes 0 and 1 give 0.
        int offset = style > 1 ? (style - 1) * childAt.getHeight() : 0;
        contentLayout.getTop();
        maleLabel.getTop();
        maleLabel.getHeight();
        // Posted so the scroll runs after the current message; ordinal 1 selects the scroll branch
        // of ItemRemovalRunnable.
        new Handler().post(new ItemRemovalRunnable(this, offset, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Screens of 860 dp or more use fragment_lc_2_1. This matches onViewCreated(), which adjusts the
        // layout only below 860.
        View inflate = layoutInflater.inflate(AppUtils.getScreenHeightDp(getContext()) >= 860 ? R.layout.fragment_lc_2_1 : R.layout.fragment_lc_2_2, viewGroup, false);
        this.rootView = inflate;
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // Releases the two receivers registered in onViewCreated().
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.itemUpdateReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.refreshReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-marks the entries over the limit each time the fragment returns to the foreground.
        refreshEntries(1);
    }

    /**
     * Handles LC_BROADCAST_UNNAMING_2 by passing UiRunnable with ordinal 0 to the activity's UI
     * thread.
     */
    public final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            NameFragment fragment = NameFragment.this;
            fragment.getActivity().runOnUiThread(new UiRunnable(fragment, 0));
        }
    }

    /**
     * Handles LC_BROADCAST_UNNAMING_1. It copies nameThree, nameFour and extraThree from AppConfig
     * into the first entry, reapplies the stored gender and refreshes. The list is left unchanged
     * when it is empty, so the broadcast has no effect before the first entry exists.
     */
    public final class ItemUpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            NameFragment fragment = NameFragment.this;
            ArrayList<Option> arrayList = fragment.entries;
            if (arrayList != null && arrayList.size() != 0) {
                arrayList.get(0).name = AppConfig.getInstance().nameThree;
                arrayList.get(0).alias = AppConfig.getInstance().nameFour;
                arrayList.get(0).value = AppConfig.getInstance().extraThree;
                // Any stored gender other than 1 is shown as female.
                if (AppConfig.getInstance().unnamingGender == 1) {
                    fragment.setMaleGender();
                } else {
                    fragment.setFemaleGender();
                }
                // Both gender setters already call refreshEntries(1), so this is a second refresh
                // with the same style.
                fragment.refreshEntries(1);
            }
        }
    }
}
