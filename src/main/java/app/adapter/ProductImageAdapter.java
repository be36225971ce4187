/*
 * Binds a row of product images. Each record's period value is resolved by AppUtils to an image
 * path, which Glide loads with a placeholder while loading. Each image's side margins then depend
 * on its position, and the holder remembers the layout's original margins so the untouched side of
 * an end item can be restored.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.LotteryData;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.MapUtils;
import app.util2.AppUtils;
import com.veldara.laibuyi.R;
import com.bumptech.glide.Glide;

import java.util.List;

public final class ProductImageAdapter extends BaseListAdapter {

    public ProductImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        List<LotteryData> list = items;
        return list == null?0:list.size();
    }

    @Override
    public void onBindItem(ListViewHolder holder, Object obj, int position) {
        LotteryData item = (LotteryData) obj;

        ProductImageHolder productImageHolder = (ProductImageHolder) holder;

        Context context = this.context;

        String path = AppUtils.resolveImageDensityPath(context, item.period);

        Glide.with(context)
            .load(path)
            .centerCrop()
            .placeholder(AppCompatResources.getDrawable(context, R.drawable.dslb_zw))
            .into(productImageHolder.image);

        // First item gets 12dp at the start only, last item gets 12dp at the end only (the other
        // side keeps the layout's margin), and middle items get 10dp on both sides. With a single
        // item only the start margin is set to 12dp, because position 0 is checked first.
        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) productImageHolder.image.getLayoutParams();
        // 设置图片的margin
        if (position == 0) {
            imageLayoutParams.setMarginStart(AppUtils.dpToPx(context, 12));
            // Both sides are always written because a recycled holder may still carry margins from
            // a different position.
            imageLayoutParams.setMarginEnd(productImageHolder.defaultMarginEnd);
        } else if (position == items.size() - 1) {
            imageLayoutParams.setMarginStart(productImageHolder.defaultMarginStart);
            imageLayoutParams.setMarginEnd(AppUtils.dpToPx(context, 12));
        } else {
            imageLayoutParams.setMarginStart(AppUtils.dpToPx(context, 10));
            imageLayoutParams.setMarginEnd(AppUtils.dpToPx(context, 10));
        }
        // Reassigning the params makes the view lay out again with the new margins.
        productImageHolder.image.setLayoutParams(imageLayoutParams);

    }

    @Override
    public ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {

        // All view types share this layout.
        return new ProductImageHolder(MapUtils.inflate(parent, R.layout.item_lc_fragment3_1, parent, false));
    }

    public static final class ProductImageHolder extends ListViewHolder {
        public final ImageView image;
        /**
         * Margins read from the inflated layout before any bind changes them. They restore the
         * inner side of the first and last items.
         */
        private final int defaultMarginStart;
        private final int defaultMarginEnd;

        public ProductImageHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.lc_iv);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            defaultMarginStart = params.getMarginStart();
            defaultMarginEnd = params.getMarginEnd();

        }
    }
}
