/*
 * Renders LotteryDetail rows in three shapes: a name card with up to four symbol/code blocks, a
 * "more" button row and a fee "more" button row. getItemViewType picks the shape from the featured
 * and enabled flags, and createItemViewHolder inflates the matching layout. onBindItem fills the
 * views and attaches click listeners that carry the adapter and the row position. The mode field
 * switches the name card between two layouts and decides which views are filled and which button
 * gets which listener. Mode 3 shows a tagline and a question button, and mode 4 hides the collect
 * button.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.callback.ActionHandler;
import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.LotteryDetail;
import androidx.appcompat.content.res.AppCompatResources;
import app.session.AppConfig2;
import app.solver.BuilderUtil;

public final class NameListAdapter extends BaseListAdapter {

    public final ActionHandler callback;
    /**
     * Set at construction. 3 selects the item_lc_name_list_3 layout and the tagline view, 4 hides
     * the collect button, and any other value uses the full card.
     */
    public int mode = 0;

    /**
     * The listener is stored as callback and gets the rows' actions.
     */
    public NameListAdapter(Context context, ActionHandler listener, int mode) {
        super(context);
        this.callback = listener;
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }
    /**
     * Featured wins over enabled, so a row with both flags gets type 2 and a row with neither gets
     * type 1. Items must be non-null LotteryDetail objects here, or the cast and the field reads
     * throw.
     */
    @Override
    public final int getItemViewType(int position) {
        Object obj = items.get(position);
        if(((LotteryDetail)obj).featured) {
            return 2;
        } else if(((LotteryDetail)obj).enabled) {
            return 3;
        } else {
            return 1;
        }
    }
    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // Stays null only for a view type other than 1, 2 or 3, and getItemViewType returns only
        // those three.
        ListViewHolder viewHolder = null;
        // Type 1 name cards use item_lc_name_list_3 in mode 3 and item_lc_name_list_2 otherwise,
        // and both are bound through the same NameHolder.
        if(viewType == 1) {
            // mode is read here when the holder is created, so changing it later does not change
            // the layout of holders that already exist.
            if (mode == 3) {
                viewHolder = new NameHolder(li.inflate(R.layout.item_lc_name_list_3, parent, false));
            } else {
                viewHolder = new NameHolder(li.inflate(R.layout.item_lc_name_list_2, parent, false));
            }
        } else if(viewType == 2) {
            viewHolder = new MoreHolder(li.inflate(R.layout.item_lc_name_list_more, parent, false));
        } else if(viewType == 3) {
            viewHolder = new FeeMoreHolder(li.inflate(R.layout.item_lc_name_list_fee_more, parent, false));
        }
        return viewHolder;
    }
    @Override
    public final void onBindItem(ListViewHolder holder, Object value, int position) {
        // There is one slot per listener kind. The chain at the end of this method decides which
        // of them goes on clickMoreView.
        View.OnClickListener lClickListener = null, sClickListener = null, cClickListener = null, qClickListener = null, moreClickListener = null, feeMoreClickListener = null;
        // The view that receives the chained listener. It starts as the collect button for name
        // cards and becomes the question button in mode 3.
        View clickMoreView = null;
        LotteryDetail item = (LotteryDetail)value;
        // A null item leaves the recycled holder showing its previous row.
        if(item == null) {
            return;
        }
        // Name cards are filled from item.entries, while the two button rows skip straight to the
        // listener wiring.
        if(holder instanceof NameHolder) {
            // Without entries the method returns before any new listeners are attached.
            if(item.entries == null)return;


            // The entry count picks how many of the four symbol/code blocks show. Unused blocks
            // are INVISIBLE, so they keep their space, and zero entries hide all four and set no
            // text. Outside mode 3, entry i also colors emoji views 2i+1 and 2i+2 and property
            // view i+1 with its element color; for example, entry 1 colors emoji3, emoji4 and
            // property2.
            if(item.entries.size() == 1) {
                String txt1 = item.entries.get(0).symbol;
                ((NameHolder) holder).pinyin1.setText(txt1);
                // symbol fills the pinyin view and code fills the word view, and both are set in
                // mode 3 as well.
                String word1 = item.entries.get(0).code;
                ((NameHolder) holder).word1.setText(word1);
                ((NameHolder) holder).pinyinBlock1.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock2.setVisibility(View.INVISIBLE);
                ((NameHolder) holder).pinyinBlock3.setVisibility(View.INVISIBLE);
                ((NameHolder) holder).pinyinBlock4.setVisibility(View.INVISIBLE);
                if (mode != 3) {
                    int color1 = item.entries.get(0).getElementColor(context);
                    ((NameHolder) holder).emoji1.setTextColor(color1);
                    // Both emoji views of one entry take the same element color.
                    int color2 = item.entries.get(0).getElementColor(context);
                    ((NameHolder) holder).emoji2.setTextColor(color2);
                    String txt2 = item.entries.get(0).element;
                    ((NameHolder) holder).property1.setText(txt2);
                    ((NameHolder) holder).property1.setTextColor(item.entries.get(0).getElementColor(context));
                }
            } else if(item.entries.size() == 2) {
                        String txt1 = item.entries.get(0).symbol;
                        ((NameHolder) holder).pinyin1.setText(txt1);
                        String word1 = item.entries.get(0).code;
                        ((NameHolder) holder).word1.setText(word1);
                        String txt2 = item.entries.get(1).symbol;
                        ((NameHolder) holder).pinyin2.setText(txt2);
                        String word2 = item.entries.get(1).code;
                        ((NameHolder) holder).word2.setText(word2);
                ((NameHolder) holder).pinyinBlock1.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock2.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock3.setVisibility(View.INVISIBLE);
                ((NameHolder) holder).pinyinBlock4.setVisibility(View.INVISIBLE);
                if (mode != 3) {
                    int color1 = item.entries.get(0).getElementColor(context);
                    ((NameHolder) holder).emoji1.setTextColor(color1);
                    int color2 = item.entries.get(0).getElementColor(context);
                    ((NameHolder) holder).emoji2.setTextColor(color2);
                    int color3 = item.entries.get(1).getElementColor(context);
                    ((NameHolder) holder).emoji3.setTextColor(color3);
                    int color4 = item.entries.get(1).getElementColor(context);
                    ((NameHolder) holder).emoji4.setTextColor(color4);
                    String txt3 = item.entries.get(0).element;
                    ((NameHolder) holder).property1.setText(txt3);
                    ((NameHolder) holder).property1.setTextColor(item.entries.get(0).getElementColor(context));
                    String txt4 = item.entries.get(1).element;
                    ((NameHolder) holder).property2.setText(txt4);
                    ((NameHolder) holder).property2.setTextColor(item.entries.get(1).getElementColor(context));
                }} else if(item.entries.size() == 3) {
                        String txt1 = item.entries.get(0).symbol;
                        ((NameHolder) holder).pinyin1.setText(txt1);
                        String word1 = item.entries.get(0).code;
                        ((NameHolder) holder).word1.setText(word1);
                        String txt2 = item.entries.get(1).symbol;
                        ((NameHolder) holder).pinyin2.setText(txt2);
                        String word2 = item.entries.get(1).code;
                        ((NameHolder) holder).word2.setText(word2);
                        String txt3 = item.entries.get(2).symbol;
                        ((NameHolder) holder).pinyin3.setText(txt3);
                        String word3 = item.entries.get(2).code;
                        ((NameHolder) holder).word3.setText(word3);
                ((NameHolder) holder).pinyinBlock1.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock2.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock3.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock4.setVisibility(View.INVISIBLE);
                if (mode != 3) {
                    int color1 = item.entries.get(0).getElementColor(context);
                    ((NameHolder) holder).emoji1.setTextColor(color1);
                    int color2 = item.entries.get(0).getElementColor(context);
                    ((NameHolder) holder).emoji2.setTextColor(color2);
                    int color3 = item.entries.get(1).getElementColor(context);
                    ((NameHolder) holder).emoji3.setTextColor(color3);
                    int color4 = item.entries.get(1).getElementColor(context);
                    ((NameHolder) holder).emoji4.setTextColor(color4);
                    int color5 = item.entries.get(2).getElementColor(context);
                    ((NameHolder) holder).emoji5.setTextColor(color5);
                    int color6 = item.entries.get(2).getElementColor(context);
                    ((NameHolder) holder).emoji6.setTextColor(color6);
                    String txt4 = item.entries.get(0).element;
                    ((NameHolder) holder).property1.setText(txt4);
                    ((NameHolder) holder).property1.setTextColor(item.entries.get(0).getElementColor(context));
                    String txt5 = item.entries.get(1).element;
                    ((NameHolder) holder).property2.setText(txt5);
                    ((NameHolder) holder).property2.setTextColor(item.entries.get(1).getElementColor(context));
                    String txt6 = item.entries.get(2).element;
                    ((NameHolder) holder).property3.setText(txt6);
                    ((NameHolder) holder).property3.setTextColor(item.entries.get(2).getElementColor(context));
                }
            } else if(item.entries.size() < 4) {
                ((NameHolder) holder).pinyinBlock1.setVisibility(View.INVISIBLE);
                ((NameHolder) holder).pinyinBlock2.setVisibility(View.INVISIBLE);
                ((NameHolder) holder).pinyinBlock3.setVisibility(View.INVISIBLE);
                ((NameHolder) holder).pinyinBlock4.setVisibility(View.INVISIBLE);
            } else {
                // Four or more entries show only the first four, and any later entries are
                // ignored.
                String txt1 = item.entries.get(0).symbol;
                ((NameHolder) holder).pinyin1.setText(txt1);
                String word1 = item.entries.get(0).code;
                ((NameHolder) holder).word1.setText(word1);
                String txt2 = item.entries.get(1).symbol;
                ((NameHolder) holder).pinyin2.setText(txt2);
                String word2 = item.entries.get(1).code;
                ((NameHolder) holder).word2.setText(word2);
                String txt3 = item.entries.get(2).symbol;
                ((NameHolder) holder).pinyin3.setText(txt3);
                String word3 = item.entries.get(2).code;
                ((NameHolder) holder).word3.setText(word3);
                String txt4 = item.entries.get(3).symbol;
                ((NameHolder) holder).pinyin4.setText(txt4);
                String word4 = item.entries.get(3).code;
                ((NameHolder) holder).word4.setText(word4);
                ((NameHolder) holder).pinyinBlock1.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock2.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock3.setVisibility(View.VISIBLE);
                ((NameHolder) holder).pinyinBlock4.setVisibility(View.VISIBLE);
                if(mode != 3) {
                    int color1 = item.entries.get(0).getElementColor(context);
                    ((NameHolder) holder).emoji1.setTextColor(color1);
                    int color2 = item.entries.get(0).getElementColor(context);
                    ((NameHolder) holder).emoji2.setTextColor(color2);

                    int color3 = item.entries.get(1).getElementColor(context);
                    ((NameHolder) holder).emoji3.setTextColor(color3);
                    int color4 = item.entries.get(1).getElementColor(context);
                    ((NameHolder) holder).emoji4.setTextColor(color4);

                    int color5 = item.entries.get(2).getElementColor(context);
                    ((NameHolder) holder).emoji5.setTextColor(color5);
                    int color6 = item.entries.get(2).getElementColor(context);
                    ((NameHolder) holder).emoji6.setTextColor(color6);

                    int color7 = item.entries.get(3).getElementColor(context);
                    ((NameHolder) holder).emoji7.setTextColor(color7);
                    int color8 = item.entries.get(3).getElementColor(context);
                    ((NameHolder) holder).emoji8.setTextColor(color8);

                    String txt5 = item.entries.get(0).element;
                    ((NameHolder) holder).property1.setText(txt5);
                    ((NameHolder) holder).property1.setTextColor(item.entries.get(0).getElementColor(context));
                    String txt6 = item.entries.get(1).element;
                    ((NameHolder) holder).property2.setText(txt6);
                    ((NameHolder) holder).property2.setTextColor(item.entries.get(1).getElementColor(context));
                    String txt7 = item.entries.get(2).element;
                    ((NameHolder) holder).property3.setText(txt7);
                    ((NameHolder) holder).property3.setTextColor(item.entries.get(2).getElementColor(context));
                    String txt8 = item.entries.get(3).element;
                    ((NameHolder) holder).property4.setText(txt8);
                    ((NameHolder) holder).property4.setTextColor(item.entries.get(3).getElementColor(context));
                }
            }



            ImageButton likeBtn = ((NameHolder) holder).collectButton;
            clickMoreView = likeBtn;
            // Outside mode 3 the card gets its suffix chain, result line, rate and collect icon.
            // Mode 3 cards get only the tagline in the description view.
            if(mode != 3) {
                // The loop splits the configured suffixes around item.suffix, which must be
                // non-null here. face gets the suffixes before it, each followed by '>', and lns
                // gets '>' plus the ones after it. With suffixes A, B, C and item.suffix B, face
                // is "A>" and lns is ">C", so the text reads "A>B>C". If item.suffix is not in the
                // array, face stays empty and lns holds the whole chain after the suffix.
                String face = "";
                String lns = "";
                //特殊处理分开变色
                for (int f=0; f<AppConfig2.getInstance().suffixes.length; f++) {
                    if (item.suffix.equals(AppConfig2.getInstance().suffixes[f])) {
                        face = new String(lns);
                        if (f == AppConfig2.getInstance().suffixes.length - 1) {
                            // After a match at the last position lns stays empty. Otherwise it
                            // starts with '>' to separate the suffix from what follows.
                            lns = "";
                        } else {
                            lns = ">";
                        }
                        // continue skips the append below, so the matched suffix is not repeated
                        // in lns.
                        continue;
                    }
                    if (f == AppConfig2.getInstance().suffixes.length - 1) {
                        // The last suffix gets no trailing '>', while each earlier one is followed
                        // by '>'.
                        lns = BuilderUtil.newBuilder(lns).append(AppConfig2.getInstance().suffixes[f]).toString();
                    } else {
                        lns = BuilderUtil.newBuilder(lns).append(AppConfig2.getInstance().suffixes[f]).append(">").toString();
                    }
                }
                // The matched suffix is styled name_2, and the text before and after it is styled
                // name_1. The span bounds depend on the lengths of face and item.suffix from the
                // loop.
                SpannableString span = new SpannableString(face + item.suffix + lns);
                span.setSpan(new TextAppearanceSpan(context, R.style.name_1), 0, face.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new TextAppearanceSpan(context, R.style.name_2), face.length(), face.length() + item.suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                span.setSpan(new TextAppearanceSpan(context, R.style.name_1), face.length() + item.suffix.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ((NameHolder) holder).property.setText(span);

                String resx = item.suffix + context.getString(R.string.text_182);
                ((NameHolder) holder).result.setText(resx);
                ((NameHolder) holder).rate.setText(item.getCodePrefix());

                // Mode 4 hides the collect button, but the chain below still attaches
                // ReportAction4Click to it.
                if(mode == 4) {
                    likeBtn.setVisibility(View.GONE);
                } else if(item.done) {
                    // The icon is set in both branches, so a recycled card does not keep the
                    // previous row's collect icon.
                    likeBtn.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.lc_sc_2));
                } else {
                    likeBtn.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.lc_sc_1));
                }
            } else {
                ((NameHolder) holder).description.setText(item.tagline);
            }

            // Tapping the whole row goes to ReportAction1Click in every mode.
            lClickListener = new ReportAction1Click(this, holder, position);
            ((NameHolder) holder).itemView.setOnClickListener(lClickListener);
            // Outside mode 3, the share button gets ReportAction3Click directly, and
            // ReportAction4Click is held for the collect button through the chain. In mode 3 the
            // question button replaces the collect button as the target and gets
            // ReportAction6Click.
            if(mode != 3) {
                sClickListener = new ReportAction3Click(this, position);
                ((NameHolder) holder).shareButton.setOnClickListener(sClickListener);
                cClickListener = new ReportAction4Click(this, position);
            } else {
                qClickListener = new ReportAction6Click(this, position);
                clickMoreView = ((NameHolder) holder).questionButton;
            }

        } else if(holder instanceof MoreHolder) {
            // Button rows wire only their single button and bind no row data.
            moreClickListener = new MoreClickListener(this, position, 1);
            clickMoreView = ((MoreHolder) holder).button;
        } else if(holder instanceof FeeMoreHolder) {
            feeMoreClickListener = new FeeClickListener(this, position);
            clickMoreView = ((FeeMoreHolder) holder).button;
        }
        // Only one listener goes on clickMoreView, taken in this order: more, c, s, q, fee. A name
        // card outside mode 3 has both c and s set, so c wins and the collect button gets
        // ReportAction4Click, while the share button keeps its direct ReportAction3Click.
        if(clickMoreView!=null) {
            if(moreClickListener != null) {
                clickMoreView.setOnClickListener(moreClickListener);
            } else if(cClickListener != null) {
                clickMoreView.setOnClickListener(cClickListener);
            } else if(sClickListener != null) {
                clickMoreView.setOnClickListener(sClickListener);
            } else if(qClickListener != null) {
                clickMoreView.setOnClickListener(qClickListener);
            } else if(feeMoreClickListener != null) {
                clickMoreView.setOnClickListener(feeMoreClickListener);
            }
        }
    }

    /**
     * Looks up every view of a name card once, so binding only sets text, color and visibility.
     * The pinyin, word and block views are indexed 1 to 4 by entry. The emoji views are indexed 1
     * to 8, two per entry, and the property views 1 to 4 by entry.
     */
    public static final class NameHolder extends ListViewHolder {
        public final LinearLayout pinyinBlock1;
        public final LinearLayout pinyinBlock2;
        public final LinearLayout pinyinBlock3;
        public final LinearLayout pinyinBlock4;
        public final TextView pinyin1;
        public final TextView pinyin2;
        public final TextView pinyin3;
        public final TextView pinyin4;
        public final TextView word1;
        public final TextView word2;
        public final TextView word3;
        public final TextView word4;
        public final TextView emoji1;
        public final TextView emoji2;
        public final TextView emoji3;
        public final TextView emoji4;
        public final TextView emoji5;
        public final TextView emoji6;
        public final TextView emoji7;
        public final TextView emoji8;
        public final TextView property1;
        public final TextView property2;
        public final TextView property3;
        public final TextView property4;
        public final TextView property;
        public final TextView result;
        public final TextView rate;
        public final TextView description;
        public final ImageButton shareButton;
        public final ImageButton collectButton;
        public final LinearLayout questionButton;
        public NameHolder(View root) {
            super(root);
            pinyinBlock1 = root.findViewById(R.id.lc_piny_view1);
            pinyinBlock2 = root.findViewById(R.id.lc_piny_view2);
            pinyinBlock3 = root.findViewById(R.id.lc_piny_view3);
            pinyinBlock4 = root.findViewById(R.id.lc_piny_view4);
            pinyin1 = root.findViewById(R.id.lc_piny_tv1);
            pinyin2 = root.findViewById(R.id.lc_piny_tv2);
            pinyin3 = root.findViewById(R.id.lc_piny_tv3);
            pinyin4 = root.findViewById(R.id.lc_piny_tv4);
            word1 = root.findViewById(R.id.lc_word_tv1);
            word2 = root.findViewById(R.id.lc_word_tv2);
            word3 = root.findViewById(R.id.lc_word_tv3);
            word4 = root.findViewById(R.id.lc_word_tv4);
            emoji1 = root.findViewById(R.id.lc_emo_tv1);
            emoji2 = root.findViewById(R.id.lc_emo_tv2);
            emoji3 = root.findViewById(R.id.lc_emo_tv3);
            emoji4 = root.findViewById(R.id.lc_emo_tv4);
            emoji5 = root.findViewById(R.id.lc_emo_tv5);
            emoji6 = root.findViewById(R.id.lc_emo_tv6);
            emoji7 = root.findViewById(R.id.lc_emo_tv7);
            emoji8 = root.findViewById(R.id.lc_emo_tv8);
            property1 = root.findViewById(R.id.lc_property_tv1);
            property2 = root.findViewById(R.id.lc_property_tv2);
            property3 = root.findViewById(R.id.lc_property_tv3);
            property4 = root.findViewById(R.id.lc_property_tv4);
            property = root.findViewById(R.id.lc_property_tv);
            result = root.findViewById(R.id.lc_res_tv);
            rate = root.findViewById(R.id.lc_rate_tv);
            shareButton = root.findViewById(R.id.lc_share_btn);
            collectButton = root.findViewById(R.id.lc_collect_btn);
            questionButton = root.findViewById(R.id.lc_qus_btn);
            description = root.findViewById(R.id.lc_des_tv);
        }
    }
    /**
     * Keeps only the button; the title view is looked up but neither stored nor bound.
     */
    public static final class MoreHolder extends ListViewHolder {
        public final TextView button;
        public MoreHolder(View root) {
            super(root);
            button = root.findViewById(R.id.lc_btn);
            TextView title = root.findViewById(R.id.lc_title_tv);
        }
    }
    /**
     * Has the same shape as MoreHolder, but it is its own class so that its instanceof check in
     * onBindItem selects FeeClickListener.
     */
    public static final class FeeMoreHolder extends ListViewHolder {
        public final TextView button;
        public FeeMoreHolder(View root) {
            super(root);
            button = root.findViewById(R.id.lc_btn);
            TextView title = root.findViewById(R.id.lc_title_tv);
        }
    }
}
