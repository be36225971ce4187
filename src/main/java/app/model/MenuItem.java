/*
 * Plain data holders: a menu entry with icon, label, count and selection state, plus a nested
 * Gson-exposed product record whose only logic formats its price.
 */
package app.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

public final class MenuItem {
    public Drawable icon;
    public String label;
    public int count;
    public boolean selected;

    public static final class ProductInfo {
        @Expose
        public final String tag = "";
        @Expose
        public final String group = "";
        @Expose
        public String sku;
        @Expose
        public String summary;
        @Expose
        public String imageUrl;
        @Expose
        public int saleCount;
        @Expose
        public double priceCents;
        @Expose
        public int minQuantity = 2;
        @Expose
        public String thumbUrl;
        @Expose
        public String colorName;
        @Expose
        public String sizeName;
        @Expose
        public int type;
        @Expose
        public String brand;
        @Expose
        public int stock;
        @Expose
        public int rank;
        @Expose
        public int sold;
        @Expose
        public String origin;

        /**
         * Treats priceCents as hundredths and prints two decimals, so 1999 gives "19.99".
         * String.format here uses the default locale, which decides the decimal separator.
         */
        public String getPriceText() {
            return String.format("%.2f", new Object[]{Double.valueOf(this.priceCents / 100.0d)});
        }
    }
}
