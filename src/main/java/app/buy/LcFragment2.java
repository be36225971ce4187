/*
 * Runs a form page with two tabs, two selectable icons, a numeric-style input and an intro text.
 * onCreateView inflates the layout and stores it in rootView, and onViewCreated reads views from
 * that field, so onCreateView must run first. onViewCreated binds the views, sets the top margin
 * by screen height, wires the listeners and registers a local broadcast receiver. The receiver
 * posts the same OrderActionTask that runs once at start-up. The tab methods and onResume write
 * this page's state into the shared AppConfig singleton, and onDestroy unregisters the receiver.
 */
package app.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.veldara.laibuyi.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.device.DeviceUtils;
import app.listener.FirstFocusListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.util2.AppUtils;
import app.util2.KeyboardWatcher;

public class LcFragment2 extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public ConstraintLayout contentLayout;
    public EditText extraInput;
    public EditText inputField;
    public TextView introText;
    /**
     * Starts as an empty string rather than null, because onResume() copies it into
     * AppConfig.inputText even before any text has been typed.
     */
    public String savedValue = "";
    /**
     * Starts at 1, the value applyFirstTabStyle() writes, so the first tab counts as chosen until
     * the second tab style is applied.
     */
    public int selectedTab = 1;
    public Button tabButton1;
    public Button tabButton2;
    public ImageView tabIcon1;
    public ImageView tabIcon2;
    public LinearLayout tabLayout1;
    public LinearLayout tabLayout2;
    public TextView startButton;
    /**
     * Set in onViewCreated and released in onDestroy, so it stays registered for the whole
     * fragment lifetime, not just while the view is shown.
     */
    public UpdateReceiver receiver;
    /**
     * Holds the inflated layout from onCreateView; onViewCreated looks views up through this field
     * instead of its own view argument.
     */
    public View rootView;

    public LcFragment2() {
        System.currentTimeMillis();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.contentLayout = (ConstraintLayout) rootView.findViewById(R.id.lc_content_view1);
        this.tabButton1 = (Button) rootView.findViewById(R.id.lc_btn1);
        this.tabButton2 = (Button) rootView.findViewById(R.id.lc_btn2);
        this.tabLayout1 = (LinearLayout) rootView.findViewById(R.id.lc_btn3);
        this.tabLayout2 = (LinearLayout) rootView.findViewById(R.id.lc_btn4);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.lc_btn5);
        this.inputField = (EditText) rootView.findViewById(R.id.lc_et1);
        this.tabIcon1 = (ImageView) rootView.findViewById(R.id.lc_btn3_iv);
        this.tabIcon2 = (ImageView) rootView.findViewById(R.id.lc_btn4_iv);
        this.startButton = (TextView) rootView.findViewById(R.id.lc_start_btn);
        this.introText = (TextView) rootView.findViewById(R.id.lc_intro_tv);
        // Caps the field at two characters, so a third typed character is dropped rather than
        // stored.
        this.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        String string = getContext().getString(R.string.text_600);
        // The marker "img" is appended to the intro text and is also passed as the token to match,
        // along with the drawable lc_wen_1 and a flag, so the helper gets both the text and the
        // part to decorate.
        this.introText.setText(DeviceUtils.highlightWithImage(getContext(), string + "img", new String[]{"img"}, R.drawable.lc_wen_1, true));
        final int firstIndex = 0;
        int secondIndex = 1;
        // Shift the content up on shorter screens
        if (AppUtils.getScreenHeightDp(getContext()) <= 820) {
            // Bands of 60dp set the margin: 520dp or less gives 0, up to 580 gives 60, up to 640
            // gives 120, up to 700 gives 180 and up to 760 gives 240. For example, a 600dp screen
            // gets 120dp. Screens from 761 to 820dp match no band and keep the layout's own
            // margin.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) this.contentLayout.getLayoutParams();
            if (AppUtils.getScreenHeightDp(getContext()) <= 520) {
                marginLayoutParams.topMargin = AppUtils.dpToPx(getContext(), 0);
                this.contentLayout.setLayoutParams(marginLayoutParams);
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 580) {
                marginLayoutParams.topMargin = AppUtils.dpToPx(getContext(), 60);
                this.contentLayout.setLayoutParams(marginLayoutParams);
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 640) {
                marginLayoutParams.topMargin = AppUtils.dpToPx(getContext(), 120);
                this.contentLayout.setLayoutParams(marginLayoutParams);
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 700) {
                marginLayoutParams.topMargin = AppUtils.dpToPx(getContext(), 180);
                this.contentLayout.setLayoutParams(marginLayoutParams);
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 760) {
                marginLayoutParams.topMargin = AppUtils.dpToPx(getContext(), 240);
                this.contentLayout.setLayoutParams(marginLayoutParams);
            }
        }
        UpdateReceiver updateReceiver = new UpdateReceiver();
        // The receiver is kept in a field so that onDestroy() can unregister the same instance.
        this.receiver = updateReceiver;
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver, new IntentFilter("LC_BROADCAST_FRAGMENT_5_1"));
        // Three listener classes are each built with the fragment and an index 0, 1 or 2. The nine
        // class and index pairs are all different, one per view.
        rootView.findViewById(R.id.lc_click_view1).setOnClickListener(new OrderActionClickListener(this, firstIndex));
        rootView.findViewById(R.id.lc_click_view2).setOnClickListener(new OrderPostClickListener(this, firstIndex));
        this.tabButton1.setOnClickListener(new OrderSubmitClickListener(this, firstIndex));
        this.tabButton2.setOnClickListener(new OrderActionClickListener(this, secondIndex));
        rootView.findViewById(R.id.lc_btn5).setOnClickListener(new OrderPostClickListener(this, secondIndex));
        this.tabLayout1.setOnClickListener(new OrderSubmitClickListener(this, secondIndex));
        this.tabLayout2.setOnClickListener(new OrderActionClickListener(this, 2));
        this.introText.setOnClickListener(new OrderPostClickListener(this, 2));
        this.startButton.setOnClickListener(new OrderSubmitClickListener(this, 2));
        this.inputField.setOnFocusChangeListener(new FirstFocusListener(2, this));
        this.inputField.addTextChangedListener(new OrderTextWatcher(this));
        KeyboardWatcher.watchKeyboard(getActivity(), new OrderDialogCallback(this));
        // This sets iconMode and inputFlag in AppConfig as well as updating the icon views.
        selectFirstIcon();
        // Posting delays the task until the input field's queued work has run, by which time
        // selectFirstIcon() has already written iconMode and inputFlag.
        this.inputField.post(new OrderActionTask(this, 0));
    }

    public final void selectFirstIcon() {
        tabIcon1.setSelected(true);
        tabIcon2.setSelected(false);
        AppConfig.getInstance().iconMode = 2;
        // inputFlag 1 is what OrderActionTask case 0 reads as the first icon.
        AppConfig.getInstance().inputFlag = 1;
    }

    /**
     * Mirror of applyFirstTabStyle(). The chosen tab gets the bold typeface (style 1), white text
     * and the filled background, and the other gets the normal typeface (style 0), grey text and
     * lc_view_null.
     */
    public final void applySecondTabStyle() {
        tabButton1.setTypeface(Typeface.defaultFromStyle(0));
        tabButton2.setTypeface(Typeface.defaultFromStyle(1));
        tabButton1.setTextColor(getContext().getColor(R.color.c_626262));
        tabButton2.setTextColor(getContext().getColor(R.color.white));
        tabButton1.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_null));
        tabButton2.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_bb2029_r1000));
        // tabMode and selectedTab change together. onResume() copies selectedTab back into tabMode.
        AppConfig.getInstance().nickGender = 2;
        this.selectedTab = 2;
    }

    public final void applyFirstTabStyle() {
        tabButton1.setTypeface(Typeface.defaultFromStyle(1));
        tabButton2.setTypeface(Typeface.defaultFromStyle(0));
        tabButton1.setTextColor(getContext().getColor(R.color.white));
        tabButton2.setTextColor(getContext().getColor(R.color.c_626262));
        tabButton1.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_bb2029_r1000));
        tabButton2.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_null));
        AppConfig.getInstance().nickGender = 1;
        this.selectedTab = 1;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_lc_5, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public final void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // introText is only assigned in onViewCreated, so the check skips the visibility update
        // while the field is unset.
        if (this.introText != null) {
            TextView view = this.introText;
            // 8 is View.GONE and 0 is View.VISIBLE. The intro text is shown only to VIP users.
            int visibility = View.GONE;
            if (AppConfig2.getInstance().isVip()) {
                visibility = View.VISIBLE;
            }
            view.setVisibility(visibility);
        }
        // Each resume writes this page's tab and saved text back into the shared AppConfig
        // singleton, replacing whatever values those fields held.
        AppConfig.getInstance().nickGender = this.selectedTab;
        AppConfig.getInstance().inputText = this.savedValue;
    }

    public final class UpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Routes each broadcast through a post on the input field, so the task runs later on
            // the main thread, exactly as the start-up call does.
            LcFragment2.this.inputField.post(new OrderActionTask(LcFragment2.this, 0));
        }
    }
}
