/*
 * Drives a page with two looks chosen by fragmentType: type 1 stores gender, zi and two tab
 * choices in the shared AppConfig, while other types hide most of those controls and show an
 * unlock state computed from AppConfig2. onCreateView() must run first, since it keeps the
 * inflated rootView that onViewCreated() searches for each view. Clicks, focus changes and text
 * edits are handed to listener objects that each receive this fragment. Refresh tasks are posted
 * to et1 at the end of onViewCreated() and on each local broadcast, and onResume() either restores
 * AppConfig from the saved fields or rechecks the unlock state.
 */
package app.buy;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.custom.shadow.LCShadowImageView;

import app.callback.ActionHandler;
import app.device.DeviceUtils;
import app.listener.FirstFocusListener;
import app.listener.SecondFocusListener;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.util2.AppUtils;
import app.util2.KeyboardWatcher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.content.res.AppCompatResources;

public class BuyFragment extends androidx.fragment.app.Fragment {

    public final static int DEFAULT_VALUE = 0;
    public View rootView;
    public ScrollView scrollView;
    public LinearLayout contentView1;
    public LinearLayout headerMask;
    public View headerMask1;
    public ImageView headerBg;
    public ImageView bottomIv;
    public ImageView avatarBg1;
    public ImageView avatarBg2;
    public ImageView avatarIv1_1;
    public ImageView avatarIv2_1;
    public LCShadowImageView avatarIv1_2;
    public LCShadowImageView avatarIv2_2;
    public ConstraintLayout et3View;
    public LinearLayout btn1;
    public LinearLayout btn2;
    public LinearLayout btn3;
    public LinearLayout btn4;
    public TextView btn1Text;
    public TextView btn2Text;
    public TextView btn3Text;
    public TextView btn4Text;
    public TextView btn5Text;
    public TextView avatarText1;
    public TextView avatarText2;
    public EditText et1;
    public EditText et2;
    public TextView tv2;
    public TextView et2Text;
    public TextView tv4;
    public TextView tv5;
    public TextView startBtn;
    public TextView introText;
    /**
     * Created and registered in onViewCreated() only for type 1, and left null for every other
     * type.
     */
    public BuyFragment.FragmentOneReceiver oneReceiver;
    /**
     * Created for every type other than 1, including 0, and listens for LC_BROADCAST_FRAGMENT_2.
     */
    public BuyFragment.FragmentTwoReceiver twoReceiver;
    public ImageView iv1;
    public ImageView iv2;
    public ImageView iv4;
    public ImageView iconView5;
    public ImageView iconView6;
    public TextView numberText;
    public LinearLayout vipButtonLayout;
    public LinearLayout vipButtonLayout2;
    public ConstraintLayout vipTextLayout;
    // The input that last took focus (set by FirstFocusListener and SecondFocusListener); its
    // keyboard is the one the page hides.
    public EditText inputField;
    public ActionHandler viewHelper;
    public long startTime;
    /**
     * These mirror AppConfig gender, surname, zi, ziPosition, nameLength and birthday. onResume() copies them back into AppConfig for
     * type 1.
     */
    public int avatarMode = 1;
    public String savedName = "";
    public String savedInput = "";
    /**
     * Holds 1 or 2 from selectTabOne() or selectTabTwo(); onViewCreated() sets it to 1 through
     * selectTabOne().
     */
    public int tabIndex1 = 1;
    /**
     * Starts at 1 but becomes 2 as soon as onViewCreated() calls selectTabFour(), and goes back to
     * 1 after selectTabThree().
     */
    public int tabIndex2 = 1;
    public String savedExtra = "";
    /**
     * Stays 0 with the no-argument constructor. In onViewCreated(), 0 takes the non-type-1 look, but neither
     * refresh task at its end is posted, and both avatar methods skip their mode branch.
     */
    public int fragmentType;

    /**
     * The fragment framework calls this no-argument constructor when it recreates the fragment, so
     * a recreated instance starts with fragmentType 0.
     */
    public BuyFragment() {

    }

    // The argument is not used; this constructor always builds the type 1 page.
    public BuyFragment(int type) {
        this.fragmentType = 1;
    }

    /**
     * Needs rootView from onCreateView(). Finds the views, applies the type-specific look, fits the layout to
     * screen height, hands one receiver to LocalBroadcastManager, wires listeners and schedules the first
     * refresh.
     */
    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        // Lookups go through rootView rather than the view argument; both refer to the layout
        // returned by onCreateView(), so rootView must already be set.
        scrollView = rootView.findViewById(R.id.lc_scroll_view);
        contentView1 = rootView.findViewById(R.id.lc_content_view1);
        headerMask = rootView.findViewById(R.id.lc_header_mask);
        headerMask1 = rootView.findViewById(R.id.lc_header_mask1);
        headerBg = rootView.findViewById(R.id.lc_header_bg);
        bottomIv = rootView.findViewById(R.id.lc_bottom_iv);
        avatarBg1 = rootView.findViewById(R.id.lc_avatar_bg1);
        avatarBg2 = rootView.findViewById(R.id.lc_avatar_bg2);
        avatarIv1_1 = rootView.findViewById(R.id.lc_avatar_iv1_1);
        avatarIv2_1 = rootView.findViewById(R.id.lc_avatar_iv2_1);
        avatarIv1_2 = rootView.findViewById(R.id.lc_avatar_iv1_2);
        avatarIv2_2 = rootView.findViewById(R.id.lc_avatar_iv2_2);
        et3View = rootView.findViewById(R.id.lc_et3_view);
        btn1 = rootView.findViewById(R.id.lc_btn1);
        btn2 = rootView.findViewById(R.id.lc_btn2);
        btn3 = rootView.findViewById(R.id.lc_btn3);
        btn4 = rootView.findViewById(R.id.lc_btn4);
        btn1Text = rootView.findViewById(R.id.lc_btn1_tv);
        btn2Text = rootView.findViewById(R.id.lc_btn2_tv);
        btn3Text = rootView.findViewById(R.id.lc_btn3_tv);
        btn4Text = rootView.findViewById(R.id.lc_btn4_tv);
        btn5Text = rootView.findViewById(R.id.lc_btn5_tv);
        avatarText1 = rootView.findViewById(R.id.lc_avatar_tv1);
        avatarText2 = rootView.findViewById(R.id.lc_avatar_tv2);
        btn5Text = rootView.findViewById(R.id.lc_btn5_tv);
        et1 = rootView.findViewById(R.id.lc_et1);
        et2 = rootView.findViewById(R.id.lc_et2);
        tv2 = rootView.findViewById(R.id.lc_tv2);
        TextView tv3 = rootView.findViewById(R.id.lc_tv3);
        et2Text = rootView.findViewById(R.id.lc_et2_tv);
        tv4 = rootView.findViewById(R.id.lc_tv4);
        tv5 = rootView.findViewById(R.id.lc_tv5);
        startBtn = rootView.findViewById(R.id.lc_start_btn);
        iv1 = rootView.findViewById(R.id.lc_iv1);
        iv2 = rootView.findViewById(R.id.lc_iv2);
        iv4 = rootView.findViewById(R.id.lc_iv4);
        iconView5 = rootView.findViewById(R.id.lc_iv5);
        iconView6 = rootView.findViewById(R.id.lc_iv6);
        numberText = rootView.findViewById(R.id.lc_number_tv);
        vipTextLayout = rootView.findViewById(R.id.lc_vip_tv2);
        vipButtonLayout = rootView.findViewById(R.id.lc_vip_btn);
        vipButtonLayout2 = rootView.findViewById(R.id.lc_vip_btn2);
        introText = rootView.findViewById(R.id.lc_intro_tv);

        //有两位的
        et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

        if (fragmentType == 1) {
            vipButtonLayout2.setVisibility(View.GONE);
            vipButtonLayout.setVisibility(View.GONE);
            // Type 1 caps et2 at one character, while the other branch allows three; et1 keeps its
            // two-character cap either way.
            et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // The literal "img" is appended to the text_600 string and also passed as the one
            // token to mark, together with the lc_wen_1 drawable, so the intro ends with that
            // token.
            introText.setText(DeviceUtils.highlightWithImage(getContext(), getContext().getString(R.string.text_600) + "img", new String[]{"img"}, R.drawable.lc_wen_1, true));
        } else {
            // Every other type, including 0, hides the avatar backgrounds, the et3 area, all four
            // tab buttons, tv2 and the intro, then swaps in its own drawables, colours and texts;
            // those views stay in the layout and still get listeners below.
            avatarBg1.setVisibility(View.GONE);
            avatarBg2.setVisibility(View.GONE);
            et3View.setVisibility(View.GONE);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            introText.setVisibility(View.GONE);

            headerBg.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_jm_2));
            bottomIv.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_bg_2_2));
            startBtn.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_btn_1_1));
            iv1.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_t_1_1));
            iv2.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_t_2_2));
            iv4.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_t_3_3));
            iconView5.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_t_4_4));
            iconView6.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.sy_jt_2));
            avatarIv1_1.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_a_1_3));
            avatarIv2_1.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_a_2_4));
            avatarIv1_2.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_a_1_1));
            avatarIv2_2.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_a_2_1));
            avatarText1.setTextColor(getContext().getColor(R.color.c_6B9B7C));
            btn5Text.setTextColor(getContext().getColor(R.color.c_4C6A5E));
            btn5Text.setText(getString(R.string.text_121));
            et2Text.setText(getString(R.string.text_25));
            et2.setHint(getString(R.string.text_26));
            et2.setAutofillHints(getString(R.string.text_26));
            startBtn.setText(getString(R.string.text_24));

            et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }

        // Only screens under 860 dp are tuned, which is the same cut onCreateView() uses to pick the layout.
        // Each band pulls the content up with a negative top margin and sets the header spacer
        // weight. For example, a 600 dp screen gets -202 dp and weight 4. Above 760 dp the header
        // mask is also hidden.
        if (AppUtils.getScreenHeightDp(getContext()) < 860) {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) contentView1.getLayoutParams();
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) headerMask1.getLayoutParams();
            // The bands are tested from the smallest height upward, so the first bound that is not
            // exceeded wins; a 641 dp screen, for example, fails the 580 and 640 tests and gets
            // -162 dp and weight 5.
            if (AppUtils.getScreenHeightDp(getContext()) <= 580) {
                params1.topMargin = AppUtils.dpToPx(getContext(), -252);
                params2.weight = 2;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 640) {
                params1.topMargin = AppUtils.dpToPx(getContext(), -202);
                params2.weight = 4;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 700) {
                params1.topMargin = AppUtils.dpToPx(getContext(), -162);
                params2.weight = 5;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 760) {
                params1.topMargin = AppUtils.dpToPx(getContext(), -122);
                params2.weight = 7;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 820) {
                headerMask.setVisibility(View.GONE);
                params1.topMargin = AppUtils.dpToPx(getContext(), -72);
                params2.weight = 9;
            } else if (AppUtils.getScreenHeightDp(getContext()) <= 860) {
                headerMask.setVisibility(View.GONE);
                params1.topMargin = AppUtils.dpToPx(getContext(), -32);
                params2.weight = 10;
            }

            // Setting the edited params back asks each view to lay out again; changing the fields
            // alone would not trigger a new layout pass.
            contentView1.setLayoutParams(params1);
            headerMask1.setLayoutParams(params2);
        }

        //广播
        if (fragmentType == 1) {
            oneReceiver = new BuyFragment.FragmentOneReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(oneReceiver, new IntentFilter("LC_BROADCAST_FRAGMENT_1"));
        } else {
            twoReceiver = new BuyFragment.FragmentTwoReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(twoReceiver, new IntentFilter("LC_BROADCAST_FRAGMENT_2"));
        }

        // Three listener classes are shared across these views and told apart only by the code
        // passed with this fragment, so moving an action to another view means moving both class
        // and code.
        rootView.findViewById(R.id.lc_click_view1).setOnClickListener(new RecordClickListener(this, 0));

        contentView1.setOnClickListener(new RecordPostClickListener(this, 1));

        rootView.findViewById(R.id.lc_avatar_btn1).setOnClickListener(new RecordSubmitClickListener(this, 1));

        rootView.findViewById(R.id.lc_avatar_btn2).setOnClickListener(new RecordClickListener(this, 3));

        rootView.findViewById(R.id.lc_btn5).setOnClickListener(new RecordPostClickListener(this, 2));

        btn1.setOnClickListener(new RecordSubmitClickListener(this, 2));

        btn2.setOnClickListener(new RecordClickListener(this, 4));

        btn3.setOnClickListener(new RecordPostClickListener(this, 3));

        btn4.setOnClickListener(new RecordSubmitClickListener(this, 3));

        vipButtonLayout.setOnClickListener(new RecordClickListener(this, 5));

        vipButtonLayout2.setOnClickListener(new RecordPostClickListener(this, 0));

        introText.setOnClickListener(new RecordSubmitClickListener(this, 0));

        startBtn.setOnClickListener(new RecordClickListener(this, 1));

        et1.setOnFocusChangeListener(new FirstFocusListener(1, this));
        et2.setOnFocusChangeListener(new SecondFocusListener(1, this));
        et1.addTextChangedListener(new ModeTextWatcher(this));
        et2.addTextChangedListener(new ValueTextWatcher(this));

        tv4.setOnClickListener(new RecordClickListener(this, 2));

        // KeyboardWatcher is given the host activity, so getActivity() must be non-null here, and
        // StateCallback receives this fragment for keyboard state changes.
        KeyboardWatcher.watchKeyboard(getActivity(), new StateCallback(this));
        // Runs for every type, so even a page whose tab buttons are hidden writes ziPosition 1 and
        // nameLength 2 into the shared AppConfig; for type 1, selectTabFour() also shows et2 and
        // hides tv2.
        selectTabOne();
        selectTabFour();

        // Posting through et1 runs the task on the UI thread after onViewCreated() returns, once
        // every field above is set.
        if (fragmentType == 1) {
            et1.post(new RefreshSettingsTask(this, true));
        } else if (fragmentType == 2) {
            et1.post(new RefreshInfoTask(this, true));
        }
    }

    /**
     * Returns early when called before onViewCreated() has found the view. The intro shows only for type 1 and
     * when AppConfig2 allows it.
     */
    public void updateIntroVisibility() {
        if (introText == null) return;
        // onResume() calls this for type 1, so a change in the AppConfig2 VIP flag shows up each
        // time the page comes back.
        if (AppConfig2.getInstance().isVip() && fragmentType == 1) {
            introText.setVisibility(View.VISIBLE);
        } else {
            introText.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing and returns false for type 1 or before onViewCreated(). Otherwise it posts state 2 when
     * verified with a non-empty phone and code. It posts state 0 and returns false once count
     * reaches limit, and posts state 1 in the remaining case. It returns true in the first and
     * last cases.
     */
    public boolean checkVipState() {
        if (vipButtonLayout2 == null || vipButtonLayout == null || numberText == null || fragmentType == 1)
            return false;
        // Verification takes unnamingGender together with nameThree and extraThree, so the result
        // depends on the avatar currently chosen as well as on the two strings.
        boolean isVerified = AppConfig2.getInstance().isVerified(AppConfig.getInstance().unnamingGender, AppConfig.getInstance().nameThree, AppConfig.getInstance().extraThree);
        if (AppConfig.getInstance().nameThree != null && AppConfig.getInstance().nameThree.length() != 0
                && AppConfig.getInstance().extraThree != null && AppConfig.getInstance().extraThree.length() != 0 && isVerified) {
            // Updates are posted to views rather than applied at once, so they run later on the UI
            // thread in posting order, after this method has returned its result.
            vipButtonLayout2.post(new RecordVisibilityTask(this, 2));
            vipButtonLayout.post(new RecordActionTask(this, 2));
            if (isVerified) {
                numberText.post(new RecordTextTask(this, 2));
                vipTextLayout.post(new RecordVisibilityTask(this, 3));
            }
            return true;
        } else {
            // With used 3 and times 3 the limit is reached and state 0 is posted; with used 2 and
            // times 3 the method falls through to state 1.
            if (AppConfig2.getInstance().used >= AppConfig2.getInstance().times) {
                vipButtonLayout2.post(new RecordVisibilityTask(this, 0));
                vipButtonLayout.post(new RecordActionTask(this, 0));
                return false;
            }
            vipButtonLayout2.post(new RecordTextTask(this, 0));
            vipTextLayout.post(new RecordVisibilityTask(this, 1));
            vipButtonLayout.post(new RecordActionTask(this, 1));
            numberText.post(new RecordTextTask(this, 1));
            return true;
        }
    }

    /**
     * Returns at once when the current unnamingGender, nameThree and extraThree already pass
     * isVerified(); otherwise it tracks event 83 and runs RecordVisibilityTask 8 on the UI thread.
     * getActivity() is dereferenced, so the fragment must be attached.
     */
    public void requestUnlock() {
        if (AppConfig2.getInstance().isVerified(AppConfig.getInstance().unnamingGender, AppConfig.getInstance().nameThree, AppConfig.getInstance().extraThree))
            return;
        EventTracker.getInstance().track(83, "");
        getActivity().runOnUiThread(new RecordVisibilityTask(this, 8));
    }

    /**
     * Tabs one and two form one pair, and three and four another. Each method writes AppConfig and
     * the field together so onResume() can restore the choice.
     */
    public void selectTabOne() {
        btn1Text.setSelected(true);
        btn2Text.setSelected(false);
        btn1Text.setTextColor(getContext().getColor(R.color.white));
        btn2Text.setTextColor(getContext().getColor(R.color.c_090909));
        AppConfig.getInstance().ziPosition = 1;
        this.tabIndex1 = 1;
    }

    public void selectTabTwo() {
        btn1Text.setSelected(false);
        btn2Text.setSelected(true);
        btn1Text.setTextColor(getContext().getColor(R.color.c_090909));
        btn2Text.setTextColor(getContext().getColor(R.color.white));
        AppConfig.getInstance().ziPosition = 2;
        this.tabIndex1 = 2;
    }

    public void selectTabThree() {
        btn3Text.setSelected(true);
        btn4Text.setSelected(false);
        btn3Text.setTextColor(getContext().getColor(R.color.white));
        btn4Text.setTextColor(getContext().getColor(R.color.c_090909));
        AppConfig.getInstance().nameLength = 1;
        this.tabIndex2 = 1;
        // For type 1, nameLength 1 hides et2 behind tv2 and empties both zi and savedInput, so a
        // zi typed earlier leaves AppConfig although et2 keeps its text for a later
        // selectTabFour().
        if (fragmentType == 1) {
            et2.setVisibility(View.INVISIBLE);
            tv2.setVisibility(View.VISIBLE);
            AppConfig.getInstance().zi = "";
            this.savedInput = "";
        }
    }

    public void selectTabFour() {
        btn3Text.setSelected(false);
        btn4Text.setSelected(true);
        btn3Text.setTextColor(getContext().getColor(R.color.c_090909));
        btn4Text.setTextColor(getContext().getColor(R.color.white));
        AppConfig.getInstance().nameLength = 2;
        this.tabIndex2 = 2;
        if (fragmentType == 1) {
            et2.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.INVISIBLE);
            // Only non-blank text is copied, trimmed: " ab " becomes "ab". Blank text leaves zi
            // and savedInput as they were, which is "" right after selectTabThree().
            if (et2.getText().toString().trim().length() > 0) {
                AppConfig.getInstance().zi = et2.getText().toString().trim();
                this.savedInput = et2.getText().toString().trim();
            }
        }

    }

    /**
     * Shows avatarIv1_1 and avatarIv2_2 and bolds avatarText2, then stores 2: in AppConfig.gender
     * and avatarMode for type 1, with the lc_qm_2_1 header and avatarBg2 shown, or in
     * unnamingGender for type 2.
     */
    public void selectAvatarOne() {
        avatarText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        avatarText2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        avatarIv1_1.setVisibility(View.VISIBLE);
        avatarIv1_2.setVisibility(View.INVISIBLE);
        avatarIv2_1.setVisibility(View.INVISIBLE);
        avatarIv2_2.setVisibility(View.VISIBLE);
        if (fragmentType == 1) {
            headerBg.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_qm_2_1));
            avatarBg1.setVisibility(View.INVISIBLE);
            avatarBg2.setVisibility(View.VISIBLE);
            avatarText1.setTextColor(getContext().getColor(R.color.c_994D4D4D));
            avatarText2.setTextColor(getContext().getColor(R.color.c_DB4D34));
            AppConfig.getInstance().gender = 2;
            this.avatarMode = 2;
        } else if (fragmentType == 2) {
            avatarText1.setTextColor(getContext().getColor(R.color.c_994D4D4D));
            avatarText2.setTextColor(getContext().getColor(R.color.c_6B9B7C));
            AppConfig.getInstance().unnamingGender = 2;
            // Rechecks right after writing unnamingGender, because checkVipState() passes that
            // value to isVerified() and the buttons may need a new state.
            checkVipState();
        }

    }

    /**
     * Mirror of selectAvatarOne(): it swaps which image of each pair shows and bolds avatarText1
     * instead, then stores 1 in gender and avatarMode for type 1 or in unnamingGender for type 2.
     */
    public void selectAvatarTwo() {
        avatarText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        avatarText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        avatarIv1_1.setVisibility(View.INVISIBLE);
        avatarIv1_2.setVisibility(View.VISIBLE);
        avatarIv2_1.setVisibility(View.VISIBLE);
        avatarIv2_2.setVisibility(View.INVISIBLE);
        if (fragmentType == 1) {
            if (getContext() != null) {
                headerBg.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.lc_qm_2));
            }
            avatarBg1.setVisibility(View.VISIBLE);
            avatarBg2.setVisibility(View.INVISIBLE);
            avatarText1.setTextColor(getContext().getColor(R.color.c_DB4D34));
            avatarText2.setTextColor(getContext().getColor(R.color.c_994D4D4D));
            AppConfig.getInstance().gender = 1;
            this.avatarMode = 1;
        } else if (fragmentType == 2) {
            avatarText1.setTextColor(getContext().getColor(R.color.c_6B9B7C));
            avatarText2.setTextColor(getContext().getColor(R.color.c_994D4D4D));
            AppConfig.getInstance().unnamingGender = 1;
            checkVipState();
        }
    }


    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedState) {
        // Uses the same 860 dp cut as onViewCreated(). Heights of 860 and above get fragment_lc_1_1 with no
        // margin tuning.
        rootView = inflater.inflate(AppUtils.getScreenHeightDp(getContext()) >= 860 ? R.layout.fragment_lc_1_1 : R.layout.fragment_lc_1_2, container, false);
        // onViewCreated() finds every view through this field, not through its own view argument.
        return rootView;
    }

    /**
     * Passes both receiver fields to the LocalBroadcastManager that took one of them in onViewCreated(). Only one of
     * them is non-null.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(oneReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(twoReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppConfig is reached through getInstance(), so its values are shared; copying the fields
        // back on each resume makes it hold this page's choices again.
        if (fragmentType == 1) {
            updateIntroVisibility();
            AppConfig.getInstance().gender = this.avatarMode;
            AppConfig.getInstance().surname = this.savedName;
            AppConfig.getInstance().zi = this.savedInput;
            AppConfig.getInstance().ziPosition = this.tabIndex1;
            AppConfig.getInstance().nameLength = this.tabIndex2;
            AppConfig.getInstance().birthday = this.savedExtra;
        } else {
            // Other types only recheck, so the unlock buttons and count follow the current
            // AppConfig2 values when the page returns.
            checkVipState();
        }
    }

    /**
     * Writes nothing to the bundle, so after the fragment is recreated the saved fields and tab
     * indexes start again from their defaults.
     */
    @Override
    public void onSaveInstanceState(android.os.Bundle savedInstanceState) {
    }

    /**
     * Refreshes with false, unlike the first refresh from onViewCreated(), which passes true.
     */
    public final class FragmentOneReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            // Posting to et1 runs the refresh after onReceive() returns rather than inside the
            // broadcast delivery.
            et1.post(new RefreshSettingsTask(BuyFragment.this, false));
        }
    }

    /**
     * Registered for every type except 1 under LC_BROADCAST_FRAGMENT_2. It posts RefreshInfoTask
     * with false, so a type 0 page, which gets no first refresh, still refreshes when this
     * broadcast arrives.
     */
    public final class FragmentTwoReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            et1.post(new RefreshInfoTask(BuyFragment.this, false));
        }
    }

}
