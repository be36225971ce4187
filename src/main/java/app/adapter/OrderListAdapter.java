/*
 * Form-style list over DrawRecord items in which each record's count selects one of seven row
 * layouts: title, detail, fields, text, input, nested lists and price. createItemViewHolder maps
 * the type to a holder class, and onBindItem fills that holder from the record. For editable rows,
 * onBindItem removes the previous TextWatcher before setting text and attaches a new one built on
 * the current record. Click and focus listeners are rebuilt on each bind with this adapter, the
 * record and the position. hideKeyboard acts on focusedEdit and does nothing while it is null.
 */
package app.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.callback.ActionHandler;
import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.events.ListEventListener;
import app.model.DrawRecord;
import app.model.LotteryData;
import app.model.MenuNode;
import app.util2.AppUtils;
import decoration.VipInfoProvider;

import java.util.ArrayList;

/**
 * The base adapter supplies the items list and context used here, and it drives
 * createItemViewHolder and onBindItem.
 */
public final class OrderListAdapter extends BaseListAdapter<DrawRecord, ListViewHolder> {

    /**
     * Declared as ActionHandler while the constructor takes a ListEventListener, so that argument
     * type must be assignable to ActionHandler.
     */
    public final ActionHandler listener;

    /**
     * The field whose keyboard hideKeyboard closes; while it is null, hideKeyboard is a no-op.
     */
    public EditText focusedEdit;

    public OrderListAdapter(Context ctx, ListEventListener listener) {
        super(ctx);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The record's count is its row type. For example, count 5 yields an InputViewHolder, and
        // only 1 to 7 have a layout in createItemViewHolder.
        return items.get(position).count;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListViewHolder holder = null;
        // Types 1 to 7 map one-to-one to item_lc_mw_1 through item_lc_mw_7 and to the holder
        // classes below; for any other type, holder stays null.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_lc_mw_1, parent, false);
            holder = new TitleViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_lc_mw_2, parent, false);
            holder = new DetailViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_lc_mw_3, parent, false);
            holder = new FieldsViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_lc_mw_4, parent, false);
            holder = new TextOnlyViewHolder(view);
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.item_lc_mw_5, parent, false);
            holder = new InputViewHolder(view);
        } else if (viewType == 6) {
            View view = inflater.inflate(R.layout.item_lc_mw_6, parent, false);
            holder = new NestedListViewHolder(view);
        } else if (viewType == 7) {
            View view = inflater.inflate(R.layout.item_lc_mw_7, parent, false);
            holder = new PriceViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindItem(ListViewHolder holder, DrawRecord object, int position) {
        DrawRecord data = (DrawRecord) object;
        // Each branch binds one holder class, and after the chain every row, whatever its type,
        // gets an ItemActionListener.
        if (holder instanceof TitleViewHolder) {
            //1个字段
            ((TitleViewHolder) holder).titleText.setText(data.title);
        } else if (holder instanceof DetailViewHolder) {
            DetailViewHolder detail = (DetailViewHolder) holder;
            detail.titleText.setText(data.title);
            // Detach the watcher from the previous bind first. Otherwise setText below would fire
            // it for the record this holder showed before, and each rebind would stack another
            // watcher on the field.
            if (detail.watcher != null) detail.inputField.removeTextChangedListener(detail.watcher);
            detail.inputField.setText(data.getDescription());
            detail.inputField.setHint(data.subtitle);

            // The date text's hint reuses the description, the same value the input shows.
            detail.dateText.setHint(data.getDescription());

            // Labels are set only when there are at least two tags; with fewer, both labels keep
            // their earlier text.
            if (data.tags != null && data.tags.length >= 2) {
                detail.button1Text.setText(data.tags[0]);
                detail.button2Text.setText(data.tags[1]);
            }

            // INVISIBLE, unlike GONE, keeps the icon's space, so the title does not shift between
            // hidden and visible records.
            if (data.hidden) {
                detail.iconView.setVisibility(View.VISIBLE);
            } else {
                detail.iconView.setVisibility(View.INVISIBLE);
            }

            // Locked records get the title in c_DB4D34 and all others in c_171717.
            detail.titleText.setTextColor(context.getColor(data.locked ? R.color.c_DB4D34 : R.color.c_171717));

            // This selection applies at every level, and order values other than 1 select button2.
            // Level 2 below sets the selection again, so there order 0 deselects both buttons
            // instead.
            if (data.order == 1) {
                detail.button1.setSelected(true);
                detail.button2.setSelected(false);
            } else {
                detail.button1.setSelected(false);
                detail.button2.setSelected(true);
            }

            // Level picks the right-hand control: 1 shows the input, 2 the button group and 3 the
            // arrow. Any other level leaves all three visibilities as the recycled view last had
            // them.
            if (data.level == 1) {
                //输入
                detail.inputField.setVisibility(View.VISIBLE);
                detail.buttonView.setVisibility(View.INVISIBLE);
                detail.rightIconView.setVisibility(View.INVISIBLE);
            } else if (data.level == 2) {
                //两个按钮
                detail.inputField.setVisibility(View.INVISIBLE);
                detail.buttonView.setVisibility(View.VISIBLE);
                detail.rightIconView.setVisibility(View.INVISIBLE);
                // The selected button gets white text and the other gets c_aaaaaa. An order
                // outside 1 and 2, such as 0, deselects both buttons and greys both labels.
                if (data.order == 1) {
                    detail.button1.setSelected(true);
                    detail.button2.setSelected(false);
                    detail.button1Text.setTextColor(context.getColor(R.color.white));
                    detail.button2Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                } else if (data.order == 2) {
                    detail.button1.setSelected(false);
                    detail.button2.setSelected(true);
                    detail.button1Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                    detail.button2Text.setTextColor(context.getColor(R.color.white));
                } else {
                    detail.button1.setSelected(false);
                    detail.button2.setSelected(false);
                    detail.button1Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                    detail.button2Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                }
            } else if (data.level == 3) {
                //箭头标记
                detail.inputField.setVisibility(View.INVISIBLE);
                detail.buttonView.setVisibility(View.INVISIBLE);
                detail.rightIconView.setVisibility(View.VISIBLE);
            }

            // Listeners are rebuilt on every bind so that they capture this record and position
            // rather than those of the holder's earlier record.
            detail.inputField.setOnFocusChangeListener(new LengthLimitFocusListener(this, holder, position, data));
            // The watcher is kept in the holder so the next bind can remove it before setting
            // text.
            detail.watcher = new InputTextWatcher2(data);
            detail.inputField.addTextChangedListener(detail.watcher);

            // button1 gets a TabClickListener with last argument 0, while the fields row uses 1
            // for its right button.
            detail.button1.setOnClickListener(new TabClickListener(this, data, position, 0));
            detail.button2.setOnClickListener(new ChoiceClickListener(this, data, position));
        } else if (holder instanceof FieldsViewHolder) {
            //1个字段+1输入框
            if (data.title != null && data.title.length() > 0) {
                ((FieldsViewHolder) holder).titleText.setVisibility(View.VISIBLE);
                ((FieldsViewHolder) holder).inputField.setVisibility(View.GONE);

                ((FieldsViewHolder) holder).titleText.setText(data.title);
            } else {
                ((FieldsViewHolder) holder).titleText.setVisibility(View.GONE);
                ((FieldsViewHolder) holder).inputField.setVisibility(View.VISIBLE);
            }

            // The title and the input are exclusive: a non-empty title shows the title and hides
            // the input, and a null or empty title does the reverse. Below, the old watcher is
            // removed before setText, and tags[0] and tags[1] are read unchecked, so field records
            // need at least two tags.
            if (((FieldsViewHolder) holder).watcher != null) ((FieldsViewHolder) holder).inputField.removeTextChangedListener(((FieldsViewHolder) holder).watcher);
            ((FieldsViewHolder) holder).inputField.setText(data.getDescription());
            ((FieldsViewHolder) holder).inputField.setHint(data.subtitle);

            ((FieldsViewHolder) holder).leftButtonText.setText(data.tags[0]);
            ((FieldsViewHolder) holder).rightButtonText.setText(data.tags[1]);

            // Order maps to selection as in level 2 of the detail row: 1 selects the left button,
            // 2 the right and anything else neither, with white text on the selected one. The left
            // button then gets a DispatchClickListener and the right a TabClickListener with 1.
            if (data.order == 1) {
                ((FieldsViewHolder) holder).leftButton.setSelected(true);
                ((FieldsViewHolder) holder).rightButton.setSelected(false);

                ((FieldsViewHolder) holder).leftButtonText.setTextColor(context.getColor(R.color.white));
                ((FieldsViewHolder) holder).rightButtonText.setTextColor(context.getColor(R.color.c_aaaaaa));
            } else if (data.order == 2) {
                ((FieldsViewHolder) holder).leftButton.setSelected(false);
                ((FieldsViewHolder) holder).rightButton.setSelected(true);

                ((FieldsViewHolder) holder).leftButtonText.setTextColor(context.getColor(R.color.c_aaaaaa));
                ((FieldsViewHolder) holder).rightButtonText.setTextColor(context.getColor(R.color.white));
            } else {
                ((FieldsViewHolder) holder).leftButton.setSelected(false);
                ((FieldsViewHolder) holder).rightButton.setSelected(false);

                ((FieldsViewHolder) holder).leftButtonText.setTextColor(context.getColor(R.color.c_aaaaaa));
                ((FieldsViewHolder) holder).rightButtonText.setTextColor(context.getColor(R.color.c_aaaaaa));
            }

            ((FieldsViewHolder) holder).inputField.setOnFocusChangeListener(new MaxLengthFocusListener(this, holder));
            ((FieldsViewHolder) holder).watcher = new ItemTextWatcher(data);
            ((FieldsViewHolder) holder).inputField.addTextChangedListener(((FieldsViewHolder) holder).watcher);

            ((FieldsViewHolder) holder).leftButton.setOnClickListener(new DispatchClickListener(this, data, position));
            ((FieldsViewHolder) holder).rightButton.setOnClickListener(new TabClickListener(this, data, position, 1));
        } else if (holder instanceof TextOnlyViewHolder) {
            //1个字段
            if (data.getDescription() != null && data.getDescription().length() > 0) {
                ((TextOnlyViewHolder) holder).titleText.setText(data.getDescription());
            } else {
                ((TextOnlyViewHolder) holder).titleText.setText(data.title);
            }
        } else if (holder instanceof InputViewHolder) {
            // A plain input row uses the same order as the other editable rows: detach the old
            // watcher, set text and hint, then attach InputFocusListener and a new
            // InputTextWatcher.
            if (((InputViewHolder) holder).watcher != null) ((InputViewHolder) holder).inputField.removeTextChangedListener(((InputViewHolder) holder).watcher);
            ((InputViewHolder) holder).inputField.setText(data.getDescription());
            ((InputViewHolder) holder).inputField.setHint(data.subtitle);

            ((InputViewHolder) holder).inputField.setOnFocusChangeListener(new InputFocusListener(this, holder));
            ((InputViewHolder) holder).watcher = new InputTextWatcher(data);
            ((InputViewHolder) holder).inputField.addTextChangedListener(((InputViewHolder) holder).watcher);
        } else if (holder instanceof NestedListViewHolder) {
            // The full option list feeds the vertical inner list; the record's order then acts as
            // the index of the chosen option.
            ArrayList<LotteryData.Option> options = data.options;
            ((NestedListViewHolder) holder).innerAdapter.setItems(options);
            // When options exist, order must be a valid index. For example, order 1 with three
            // options fills the grid with options[1].choices, and no options empties the grid.
            ArrayList<MenuNode> mNodes = data.options.size() > 0 ? data.options.get(data.order).choices : new ArrayList<MenuNode>();
            ((NestedListViewHolder) holder).gridAdapter.setItems(mNodes);
            // The title reads as the chosen option's value followed by text_104, and it stays
            // unchanged when there are no options. Afterwards, the inner adapter's listener is
            // replaced by a PositionCallback for this row's position.
            if (data.options.size() > 0) {
                String title = data.options.get(data.order).value + " " + context.getString(R.string.text_104);
                ((NestedListViewHolder) holder).titleText.setText(title);
            }

            ((NestedListViewHolder) holder).innerAdapter.listener = new PositionCallback(this, position);
        } else if (holder instanceof PriceViewHolder) {

            // Only order 1 marks the price row as selected. The button gets an
            // ActionClickListener2 carrying this row's position.
            if (data.order == 1) {
                ((PriceViewHolder) holder).selectIcon.setSelected(true);
            } else {
                ((PriceViewHolder) holder).selectIcon.setSelected(false);
            }

            ((PriceViewHolder) holder).priceText.setText(data.getDescription());

            ((PriceViewHolder) holder).buttonView.setOnClickListener(new ActionClickListener2(this, position));
        }

        // This is set for every row type after the type-specific binding, so tapping anywhere on
        // the row reports its record and position.
        holder.itemView.setOnClickListener(new ItemActionListener(this, holder, position, data));
    }

    /**
     * Holder for type 5. watcher is the TextWatcher currently attached to inputField, tracked so
     * that onBindItem can detach it on rebind.
     */
    public static final class InputViewHolder extends ListViewHolder {
        public final EditText inputField;
        private TextWatcher watcher;
        public InputViewHolder(View view) {
            super(view);
            inputField = view.findViewById(R.id.lc_et);
        }
    }
    /**
     * Holder for type 1, which shows only the record title.
     */
    public static final class TitleViewHolder extends ListViewHolder {
        public final TextView titleText;
        public TitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);
        }
    }

    /**
     * Holder for type 2, which carries every control that the level switch in onBindItem toggles
     * between.
     */
    public static final class DetailViewHolder extends ListViewHolder {
        public final ImageView iconView;
        public final TextView titleText;

        public final TextView dateText;
        public final LinearLayout rightIconView;

        public final EditText inputField;

        public final LinearLayout buttonView;
        public final LinearLayout button1;
        public final LinearLayout button2;
        public final TextView button1Text;
        public final TextView button2Text;
        private TextWatcher watcher;
        public DetailViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.lc_icon_iv);
            titleText = view.findViewById(R.id.lc_title_tv);
            dateText = view.findViewById(R.id.lc_date_tv);
            rightIconView = view.findViewById(R.id.lc_r_iv_view);

            inputField = view.findViewById(R.id.lc_et);

            buttonView = view.findViewById(R.id.lc_btn_view);
            button1 = view.findViewById(R.id.lc_btn1);
            button2 = view.findViewById(R.id.lc_btn2);
            button1Text = view.findViewById(R.id.lc_btn1_tv);
            button2Text = view.findViewById(R.id.lc_btn2_tv);
        }
    }

    /**
     * Holder for type 7, which holds a selection icon, the price text and a tappable button area.
     */
    public static final class PriceViewHolder extends ListViewHolder {
        public final ImageView selectIcon;
        public final TextView priceText;
        public final LinearLayout buttonView;
        public PriceViewHolder(View view) {
            super(view);
            selectIcon = view.findViewById(R.id.lc_select_iv);
            priceText = view.findViewById(R.id.lc_price_tv);
            buttonView = view.findViewById(R.id.lc_btn);
        }
    }

    /**
     * Holder for type 6, which builds two nested lists once per holder: a vertical PriceAdapter
     * list and a two-column ImageTitleAdapter grid. onBindItem only swaps their items.
     */
    public static final class NestedListViewHolder extends ListViewHolder {
        public final TextView titleText;
        public final PriceAdapter innerAdapter;
        public final ImageTitleAdapter gridAdapter;
        public NestedListViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);
            RecyclerView rv1 = view.findViewById(R.id.lc_rv1);
            RecyclerView rv2 = view.findViewById(R.id.lc_rv2);
            Context ctx1 = view.getContext();
            innerAdapter = new PriceAdapter(ctx1);
            rv1.setAdapter(innerAdapter);
            LinearLayoutManager mgr2 = new LinearLayoutManager(view.getContext());
            mgr2.setOrientation(RecyclerView.VERTICAL);
            rv1.setLayoutManager(mgr2);

            Context ctx3 = view.getContext();
            gridAdapter = new ImageTitleAdapter(ctx3);
            rv2.setAdapter(gridAdapter);
            rv2.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            // The spacing value AppUtils.dpToPx returns for 10 is passed to the grid decoration
            // together with the span count 2.
            int dp10 = AppUtils.dpToPx(view.getContext(), 10);
            rv2.addItemDecoration(new VipInfoProvider(2, dp10));
        }
    }

    /**
     * Holder for type 4, which shows the description or, when that is null or empty, the title.
     */
    public static final class TextOnlyViewHolder extends ListViewHolder {
        public final TextView titleText;
        public TextOnlyViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);
            ImageView rightIcon = view.findViewById(R.id.lc_r_iv);
        }
    }

    /**
     * Holder for type 3, with a title that alternates with an input field and two selectable
     * buttons.
     */
    public static final class FieldsViewHolder extends ListViewHolder {
        public final TextView titleText;
        public final EditText inputField;
        public final LinearLayout leftButton;
        public final LinearLayout rightButton;
        public final TextView leftButtonText;
        public final TextView rightButtonText;
        private TextWatcher watcher;
        public FieldsViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);
            inputField = view.findViewById(R.id.lc_et);

            leftButton = view.findViewById(R.id.lc_btn1);
            rightButton = view.findViewById(R.id.lc_btn2);
            leftButtonText = view.findViewById(R.id.lc_btn1_tv);
            rightButtonText = view.findViewById(R.id.lc_btn2_tv);
        }
    }

    /**
     * Asks AppUtils to hide the keyboard for focusedEdit, and returns at once while no field has
     * been stored.
     */
    public void hideKeyboard() {
        if (focusedEdit == null) return;
        AppUtils.hideKeyboard(context, focusedEdit);
    }
}
