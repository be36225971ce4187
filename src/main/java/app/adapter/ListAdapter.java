/*
 * Drives a screen made of a header row, a row of action buttons and a list of menu entries, and
 * picks the row kind by position. getItemViewType returns the position itself, so position 0
 * inflates the header layout, position 1 the button layout, and every later position the content
 * layout. Header text comes from SessionManager's current contact, and the content footer comes
 * from AppConfig2. Clicks on the third button and on content rows reach the ActionHandler given to
 * the constructor as string maps, through listener objects that hold this adapter and read its
 * listener field.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionHandler;
import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.Contact;
import app.model.MenuNode;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

public final class ListAdapter extends BaseListAdapter {
    /**
     * May be null. The shown click listeners check it before calling handle.
     */
    public final ActionHandler listener;

    public ListAdapter(Context ctx, ActionHandler l) {
        super(ctx);
        listener = l;
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        // Because viewType equals the position, a list of five items asks for types 0 to 4. Type 0
        // gives a HeaderHolder, type 1 a ButtonHolder, and types 2, 3 and 4 each a ContentHolder.
        ListViewHolder holder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_lc_fragment4_1, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == 1) {
            final View view = inflater.inflate(R.layout.item_lc_fragment4_2, parent, false);
            holder = new ButtonHolder(view);
        } else {
            final View view = inflater.inflate(R.layout.item_lc_fragment4_3, parent, false);
            holder = new ContentHolder(view);
        }
        return holder;
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object l, int position) {
        // Every row is cast to MenuNode, though only content rows read it, so the list must hold
        // MenuNode objects at all positions.
        MenuNode mn = (MenuNode) l;
        Context ctx = context;
        if (holder instanceof HeaderHolder) {
            HeaderHolder holder0 = (HeaderHolder) holder;
            View vc = holder0.contentView;
            // Pushes the header's content view down by the status bar height so it starts below
            // the bar. The cast requires the view's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vc.getLayoutParams();
            final int statusBarHeight = AppUtils.getStatusBarHeight(ctx);
            layoutParams.topMargin = statusBarHeight;
            vc.setLayoutParams(layoutParams);

            // Reads the contact from SessionManager on each bind. The email is shown in the name
            // line.
            Contact contact = SessionManager.getInstance().contact;
            String display = contact.email;
            holder0.nameText.setText(display);

            contact = SessionManager.getInstance().contact;
            int status = contact.score;
            TextView phoneText = holder0.numberText;
            // the number is only shown for these two statuses
            if (status == 512) {
                contact = SessionManager.getInstance().contact;
                display = contact.maskPhone();
                phoneText.setText(display);
                phoneText.setVisibility(View.VISIBLE);
            } else if (SessionManager.getInstance().contact.score == 4) {
                contact = SessionManager.getInstance().contact;
                display = contact.maskPhone();
                phoneText.setText(display);
                phoneText.setVisibility(View.VISIBLE);
            } else {
                // Uses GONE, not INVISIBLE, so for any other score the hidden number takes no
                // space in the header.
                phoneText.setVisibility(View.GONE);
            }
            // New listener objects are made on every bind. Each one holds this adapter so its
            // click can reach the listener field.
            final ButtonClickListener moreListener = new ButtonClickListener(this);
            holder0.moreButton.setOnClickListener(moreListener);

            final ActionOneListener l1 = new ActionOneListener(this);
            final View button1View = holder0.vipButton1;
            button1View.setOnClickListener(l1);

            final ActionOneAltListener l0 = new ActionOneAltListener(this);
            final View vipButton2View = holder0.vipButton2;
            vipButton2View.setOnClickListener(l0);

            // Both VIP buttons and the VIP view are hidden on every bind, whatever the contact's
            // state.
            button1View.setVisibility(View.GONE);
            vipButton2View.setVisibility(View.GONE);
            holder0.vipView.setVisibility(View.GONE);
        } else if (holder instanceof ButtonHolder) {
            ButtonHolder holder0 = (ButtonHolder) holder;
            
            // Only button1 and button3 of the button row get listeners. button3's
            // ActionClickListener3 reports action "2" with type "3".
            final ActionTwoListener actionTwoListener = new ActionTwoListener(this);
            final LinearLayout button1 = holder0.button1;
            button1.setOnClickListener(actionTwoListener);

            final ActionClickListener3 actionClickListener3 = new ActionClickListener3(this);
            LinearLayout button3 = holder0.button3;
            button3.setOnClickListener(actionClickListener3);
        } else {
            ContentHolder holder0 = (ContentHolder) holder;

            // A content row shows its node's icon and text. title2 always gets AppConfig2's
            // serviceWechat value, whether or not it is visible.
            holder0.icon.setImageDrawable(mn.icon);
            holder0.title1.setText(mn.getText());

            final AppConfig2 config = AppConfig2.getInstance();
            String t = config.serviceWechat;
            final TextView title = holder0.title2;
            title.setText(t);

            // Makes the divider 6 dp tall under position 2, the first content row, and 1 dp under
            // every other row. The cast requires the divider's parent to be a LinearLayout.
            final ViewGroup.LayoutParams lp = holder0.line.getLayoutParams();
            ((LinearLayout.LayoutParams) lp).height = (position == 2) ? AppUtils.dpToPx(ctx, 6) : AppUtils.dpToPx(ctx, 1);

            // the footer text and second icon only appear on the last row
            final ImageView image = holder0.icon2;
            // With five items, only position 4 shows them. Both branches set visibility, so a
            // rebound row never keeps an earlier state.
            if (position == (items.size() - 1)) {
                title.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            }
        }
        // Every row kind gets a PositionClickListener, but that listener only reports clicks on
        // ContentHolder rows.
        final PositionClickListener clickListener = new PositionClickListener(this, holder, position);
        final View itemView = holder.itemView;
        itemView.setOnClickListener(clickListener);
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Giving each position its own view type lets createItemViewHolder decode the row kind. It
     * also means RecyclerView only pools holders among rows at the same position.
     */
    @Override
    public final int getItemViewType(int pos) {
        return pos;
    }

    /**
     * Views of a content row. icon and title1 show the node, title2 and icon2 form the last row's
     * footer, and line is the divider whose height onBindItem sets.
     */
    public static final class ContentHolder extends ListViewHolder {
        public final ImageView icon;
        public final ImageView icon2;
        public final TextView title1;
        public final TextView title2;
        public final View line;

        public ContentHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lc_iv);
            icon2 = itemView.findViewById(R.id.lc_iv2);
            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
            line = itemView.findViewById(R.id.lc_line);
        }
    }

    public static final class ButtonHolder extends ListViewHolder {
        public final LinearLayout button1;
        public final LinearLayout button3;
        
        public ButtonHolder(View itemView) {
            super(itemView);
            button1 = itemView.findViewById(R.id.lc_btn1);
            button3 = itemView.findViewById(R.id.lc_btn3);
        }
    }

    /**
     * Keeps the header views that onBindItem changes: the view shifted below the status bar, the
     * name and number texts, the more button, and the VIP buttons and panel.
     */
    public static final class HeaderHolder extends ListViewHolder {
        public final LinearLayout contentView;
        public final ImageButton moreButton;
        public final TextView nameText;
        public final TextView numberText;
        public final LinearLayout vipButton1;
        public final LinearLayout vipButton2;
        public final LinearLayout vipView;

        public HeaderHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.lc_content_view);
            moreButton = itemView.findViewById(R.id.lc_more_btn);
            ImageView cover = itemView.findViewById(R.id.lc_avatar_iv);
            nameText = itemView.findViewById(R.id.lc_name_tv);
            numberText = itemView.findViewById(R.id.lc_number_tv);
            vipButton1 = itemView.findViewById(R.id.lc_vip_btn1);
            vipButton2 = itemView.findViewById(R.id.lc_vip_btn2);
            vipView = itemView.findViewById(R.id.lc_vip_view);
            LinearLayout vipView2 = itemView.findViewById(R.id.lc_vip2_view);
        }
    }
}
