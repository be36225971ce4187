/*
 * A dropdown filter panel that fades in and out over a nested LCFilterPop1View list, a row of
 * buttons and a numeric input field. toggle is the entry point: it flips isShow, runs a 300 ms
 * ValueAnimator whose frames go to VipAnimatorUpdater, and at the end fixes alpha and visibility
 * before posting a DispatchRunnable. A pick in the nested list comes back through the
 * constructor's ActionHandler, which indexes titleModel.children, so setLcTitleModel has to be
 * called before the list can report a choice. resetState restores the default button selection and
 * input hint; resetTitle also restores the title, arrow and empty input.
 */
package com.veldara.laibuyi.ui.view;

import app.util.MapUtils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;

import com.veldara.laibuyi.R;

import java.io.Serializable;
import java.util.Map;

import app.session.AppConfig2;

import app.model.MenuNode;

import app.render.DispatchRunnable;

import app.view.listener.FilterPop2ActionListener;
import app.view.listener.FilterPop2ClickListener;
import app.view.listener.FilterPop2ModeListener;

import app.callback.ActionHandler;

import handler.VipAnimatorUpdater;

public class LCFilterPop2View extends androidx.constraintlayout.widget.ConstraintLayout {
    /**
     * Inflating with this as root attaches the layout to this view, so this field refers to the
     * panel itself.
     */
    public View rootView;

    public ActionHandler clickCallBack;

    public Activity activity;
    public com.veldara.laibuyi.ui.view.LCFilterPop1View pop1View;
    /** 是否展开 */
    public boolean isShow;
    public boolean animating;
    /**
     * Set by setLcType and not read within this class.
     */
    public int type;
    /**
     * Written by every toggle call, including calls ignored because a fade is running.
     */
    public int position;

    /**
     * Upper bound shown in the input hint, reloaded from AppConfig2 on each resetState.
     */
    public int maxLength = 0;
    /**
     * Already 1 once the constructor finishes, because the constructor calls resetState.
     */
    public int mode = 0;
    /** 当前选择下表 */
    public int selectedIndex = 0;
    /**
     * Starts as an empty MenuNode rather than null, so the field can be read before
     * setLcTitleModel replaces it.
     */
    public MenuNode titleModel = new MenuNode();
    /**
     * Holds the text of the last entry picked in the nested list; resetTitle does not clear it.
     */
    public String selectedTitle;

    public View maskView;
    /** 内容布局 */
    public View contentView;
    public TextView titleText;
    public ImageView arrowIcon;
    public TextView btn1;
    public TextView btn2;
    public LinearLayout btn3Container;
    /** 输入框 */
    public EditText inputField;

    public LCFilterPop2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActionHandler clickAction = new ActionHandler() {
            @Override
            public void onAction(Serializable result) {
                // The nested list reports its pick as a Map carrying an int under "position".
                Map response = (Map)result;

                // Zero-based index into titleModel.children; an index past the end of that list
                // throws here.
                int i = MapUtils.getInt(response, "position");
                // Stored one higher so that 0 keeps meaning "nothing picked": position 2 gives
                // selectedIndex 3.
                selectedIndex = i + 1;
                selectedTitle = titleModel.children.get(i).getText();
                titleText.setText(titleModel.children.get(i).getText());
                // The arrow stays hidden while a choice is shown, and resetTitle makes it visible
                // again.
                arrowIcon.setVisibility(GONE);
                // The same call toggle makes on an expanded list before the panel hides, made here
                // once a pick has been taken.
                pop1View.showAt(0,0,0,0);
            }
        };
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_pop_2, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);

        contentView = rootView.findViewById(R.id.lc_content_view);
        titleText = rootView.findViewById(R.id.lc_title_tv);
        arrowIcon = rootView.findViewById(R.id.lc_iv);

        btn1 = rootView.findViewById(R.id.lc_f2_btn1);
        btn2 = rootView.findViewById(R.id.lc_f2_btn2);
        btn3Container = rootView.findViewById(R.id.lc_f2_btn3);
        inputField = rootView.findViewById(R.id.lc_et);

        pop1View = rootView.findViewById(R.id.lc_pop1_view1);
        // The callback can only be attached after pop1View has been looked up on the line above.
        pop1View.setLcClickCallBack(clickAction);


        // Must run after btn1, btn2 and inputField are looked up, because resetState writes to all
        // three.
        resetState();

        // Each control gets one of three listener classes plus an index, so the listener class
        // together with its index decides the action.
        maskView.setOnClickListener(new FilterPop2ClickListener(this, 0));
        contentView.setOnClickListener(new FilterPop2ModeListener(this, 0));
        btn1.setOnClickListener(new FilterPop2ActionListener(this, 0));
        btn2.setOnClickListener(new FilterPop2ClickListener(this, 1));
        btn3Container.setOnClickListener(new FilterPop2ModeListener(this, 1));
        rootView.findViewById(R.id.lc_f2_btn4).setOnClickListener(new FilterPop2ActionListener(this, 1));
        rootView.findViewById(R.id.lc_f2_btn5).setOnClickListener(new FilterPop2ClickListener(this, 2));
    }

    /**
     * Marks btn1 as the chosen mode (selected, white text) and btn2 as unchosen (dark text), then
     * rebuilds the hint; with maxLength 50 the hint reads the text_252 string followed by
     * "(1-50)".
     */
    public final void resetState() {
        mode = 1;
        btn1.setSelected(true);
        btn2.setSelected(false);
        btn1.setTextColor(getContext().getColor(R.color.white));
        btn2.setTextColor(getContext().getColor(R.color.c_171717));


        maxLength = AppConfig2.getInstance().maxLength;
        // The range in the hint starts at 1 and ends at whatever value the config holds at the
        // time of the call.
        inputField.setHint(getContext().getString(R.string.text_252) + "(1-" + maxLength + ")" );
    }

    public final void resetTitle() {
        resetState();
        titleText.setText(getContext().getString(R.string.text_251));
        arrowIcon.setVisibility(VISIBLE);
        inputField.setText("");
    }

    /**
     * Opens the panel when it is hidden and closes it when it is shown; a call made while a fade
     * is running changes only position.
     */
    public final void toggle(int pos) {
        position = pos;
        if (animating) {
            return;
        }
        animating = true;
        AppUtils.postRefresh(getContext());
        ValueAnimator animator;
        if (!isShow) {
            // The view has to be visible before the fade-in starts, or the alpha changes would not
            // be seen.
            this.setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            // When closing, the nested list is closed first if it is open, and the keyboard is
            // hidden so it does not stay over the faded panel.
            if (pop1View.expanded) {
                pop1View.showAt(0,0,0,0);
            }
            AppUtils.hideKeyboard(getContext(), inputField);
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // Flipped before the animation starts, so the end listener reads the state being moved to,
        // not the old one.
        isShow = !isShow;
        animator.addUpdateListener(new VipAnimatorUpdater(2, this));
        animator.setDuration(300);
        animator.start();
        // Added after start() but still on the same thread, so it is in place before the 300 ms
        // run can end.
        animator.addListener(new AnimListener(this) {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets alpha to its exact final value, and after a fade-out removes the panel from
                // layout with GONE.
                if (isShow) {
                    LCFilterPop2View.this.setAlpha(1);
                } else {
                    LCFilterPop2View.this.setAlpha(0);
                    LCFilterPop2View.this.setVisibility(GONE);
                }
                post(new DispatchRunnable(11,this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLcType(int type) {
        this.type = type;
    }

    public void setLcTitleModel(MenuNode menuNode) {
        titleModel = menuNode;
        pop1View.setLcTitleModels(titleModel.children);
    }

    public void setLcClickCallBack(ActionHandler callBack) {
        clickCallBack = callBack;
    }

    /**
     * End listener of the show/hide animation. The task it posts at the end reads owner to
     * clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCFilterPop2View owner;

        public AnimListener(LCFilterPop2View owner) {
            this.owner = owner;
        }
    }
}
