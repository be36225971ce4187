/*
 * Gson-backed model of a lottery draw with its menu tiers, winners and priced options. parse
 * builds it from JSON, and formatPrice renders one option's price.
 */
package app.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public final class LotteryData {
    @Expose public int type;
    @Expose public String code;
    @Expose public String title;
    @Expose public String period;
    @Expose public String date;
    @Expose public int total;
    @Expose public String memo;
    @Expose public double bonus;
    @Expose public double ratio;
    @Expose public String remark;
    @Expose public ArrayList<MenuNode> firstTier;
    @Expose public ArrayList<MenuNode> secondTier;
    @Expose public ArrayList<MenuNode> thirdTier;
    @Expose public ArrayList<Prize> winners;
    @Expose public ArrayList<Option> options;

    public static final class Option {
        @Expose public String label;
        @Expose public String value;
        @Expose public double price;
        @Expose public ArrayList<MenuNode> choices;
        @Expose public boolean selected;
    }

    public static final class Prize {
        @Expose public String name;
        @Expose public String type;
        @Expose public String image;
        @Expose public int amount;
    }

    public static LotteryData parse(String json) {
        return new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .enableComplexMapKeySerialization()
            .setPrettyPrinting()
            .setVersion(1.0)
            .create()
            .fromJson(json, LotteryData.class);
    }

    public final String formatPrice(int index, boolean useBonus) {
        // index must be non-negative, since only the upper bound is checked. A null or too-short
        // options list returns "".
        if (options != null && options.size() > index) {
            if (useBonus) {
                // Prices are divided by 100 and printed with two decimals after the escaped
                // currency sign. For example, price 1250 with bonus 50 gives (1250 + 50) / 100 =
                // 13.0, shown as 13.00.
                double price = (options.get(index).price + bonus) / 100.0;
                return String.format("\u00A5%.2f", price);
            } else {
                double price = options.get(index).price / 100.0;
                return String.format("\u00A5%.2f", price);
            }
        }
        return "";
    }
}
