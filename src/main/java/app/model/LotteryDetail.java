/*
 * Mutable model of one result page, filled through its setters. It holds personal details such as
 * gender, birthday and zodiac, four pillar MenuNodes, a list of Entry rows and several Odds slots.
 * The three build…Dialog methods turn the redNumbers and blueNumbers strings, character by
 * character, into sentences assembled from string resources. They then pass that text and the
 * parts to emphasise to DeviceUtils.highlightUnderline. getHeadCode and getTailCode join the four
 * pillars' hint or subtitle fields. buildSummaryDialog embeds getTailCode and getBirthday, so the
 * pillars, entries and both number strings must be set first.
 */
package app.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import app.device.DeviceUtils;
import app.util2.AppUtils;

import com.google.gson.annotations.Expose;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;

import java.util.ArrayList;
import androidx.appcompat.content.res.AppCompatResources;

public final class LotteryDetail {
    // Collect vote (1 add, 0 remove) sent while closed marks a collect request in flight.
    public int year;
    public String zodiac;
    public String suffix;
    public String category;
    public String surname;
    public String period;
    public String content;
    public String name;
    public int gender;
    public String tip;
    public String footnote;
    /**
     * Set by setYearPillar. Together with second (month), third (day) and fourth, it feeds
     * getHeadCode and getTailCode in that order.
     */
    public MenuNode first;
    public MenuNode second;
    public MenuNode third;
    // The hour pillar (shengchen.hour) that BaziResultParser builds.
    public MenuNode fourth;
    public String code;
    public String title;
    public String remark;
    public String tagline;
    public String description;
    /**
     * Passed to AppUtils.formatTimestamp by getBirthday when no birthday text is set.
     */
    public int ordinal;
    /**
     * Written by setBirthday and read by getBirthday.
     */
    public String customTitle;
    public boolean lucky;
    public boolean hot;
    public boolean enabled;
    public boolean closed;
    public boolean done;
    public int rank;
    public int score;
    public ArrayList<MenuNode> normals;
    /**
     * Read one char at a time by the dialog builders, so each character is one number.
     * buildSummaryDialog also tests entry codes against this string as substrings.
     */
    public String redNumbers;
    /**
     * Read the same way as redNumbers; a null value makes every dialog builder throw.
     */
    public String blueNumbers;
    public ArrayList<MenuNode> specials;
    public ArrayList<MenuNode> extras;
    /**
     * buildSummaryDialog ignores index 0, while getEntryNames joins the extra of every row.
     */
    public ArrayList<Entry> entries;
    public Odds highPrize;
    public Odds lowPrize;
    public Odds extraPrize;
    /**
     * Each element must parse as an int for getMaxNumber.
     */
    public String[] numbers;
    public Odds midPrize;
    public Odds jackpot;
    public boolean selected = false;
    // Marks the "more" row a name list appends after its names.
    public boolean featured;
    // Five-elements lack (wx_lack) of the bazi answer.
    public String label;

    public final SpannableStringBuilder buildNumberDialog(LCDesActivity activity) {
        // sb is used only at the end, to join the fixed resource texts around the two number
        // segments.
        StringBuilder sb = new StringBuilder();
        StringBuilder redBuilder = new StringBuilder();
        StringBuilder blueBuilder = new StringBuilder();
        // Each character becomes 「c」 followed by text_373, with text_388 written before the first
        // item. For "12" the segment is text_388「1」text_373 text_379「2」text_373. An empty string
        // leaves the segment empty, so no lead-in is written.
        for (int i = 0; i < redNumbers.length(); i++) {
            if (i == 0) {
                redBuilder.append(activity.getString(R.string.text_388));
            }
            redBuilder.append("「");
            redBuilder.append(redNumbers.charAt(i));
            redBuilder.append("」");
            redBuilder.append(activity.getString(R.string.text_373));
            // The separator test compares against the last index, so a single number gets no
            // text_379.
            if (i != redNumbers.length() - 1) {
                redBuilder.append(activity.getString(R.string.text_379));
            }
        }
        // Blue numbers follow the same pattern, with text_391 as the lead-in.
        for (int i = 0; i < blueNumbers.length(); i++) {
            if (i == 0) {
                blueBuilder.append(activity.getString(R.string.text_391));
            }
            blueBuilder.append("「");
            blueBuilder.append(blueNumbers.charAt(i));
            blueBuilder.append("」");
            blueBuilder.append(activity.getString(R.string.text_373));
            if (i != blueNumbers.length() - 1) {
                blueBuilder.append(activity.getString(R.string.text_379));
            }
        }
        // The two finished segments are passed as the parts to emphasise inside the joined
        // sentence.
        return DeviceUtils.highlightUnderline(activity, sb.append(activity.getString(R.string.text_385)).append(activity.getString(R.string.text_387)).append(redBuilder).append(activity.getString(R.string.text_386)).append(blueBuilder).append(activity.getString(R.string.text_390)).toString(), new String[]{redBuilder.toString(), blueBuilder.toString()}, new boolean[0]);
    }

    public final SpannableStringBuilder buildSpecialDialog(LCDesActivity activity) {
        StringBuilder sb = new StringBuilder();
        StringBuilder redBuilder = new StringBuilder();
        StringBuilder blueBuilder = new StringBuilder();
        // Here text_386 separates the items and text_393 closes the red run after its last item.
        // For "12" the segment is text_394「1」text_386「2」text_393.
        for (int i = 0; i < redNumbers.length(); i++) {
            if (i == 0) {
                redBuilder.append(activity.getString(R.string.text_394));
            }
            redBuilder.append("「");
            redBuilder.append(redNumbers.charAt(i));
            redBuilder.append("」");
            if (i != redNumbers.length() - 1) {
                redBuilder.append(activity.getString(R.string.text_386));
            }
            if (i == redNumbers.length() - 1) {
                redBuilder.append(activity.getString(R.string.text_393));
            }
        }
        // Blue items take text_395 as the lead-in and the same text_386 separator, but get no
        // closing text.
        for (int i = 0; i < blueNumbers.length(); i++) {
            if (i == 0) {
                blueBuilder.append(activity.getString(R.string.text_395));
            }
            blueBuilder.append("「");
            blueBuilder.append(blueNumbers.charAt(i));
            blueBuilder.append("」");
            if (i != blueNumbers.length() - 1) {
                blueBuilder.append(activity.getString(R.string.text_386));
            }
        }
        // Unlike buildNumberDialog, the emphasised parts are the five fixed texts text_374 to
        // text_378, not the number runs.
        return DeviceUtils.highlightUnderline(activity, sb.append(activity.getString(R.string.text_384)).append(redBuilder).append(blueBuilder).toString(), new String[]{activity.getString(R.string.text_374), activity.getString(R.string.text_375), activity.getString(R.string.text_376), activity.getString(R.string.text_377), activity.getString(R.string.text_378)}, new boolean[0]);
    }

    /**
     * Requires entries, redNumbers, blueNumbers, first, second, third and fourth to be non-null.
     */
    public final SpannableStringBuilder buildSummaryDialog(LCDesActivity activity) {
        // Default heading; it is replaced by text_369 only when the loop below finds a red match
        // and no blue match.
        String heading = activity.getString(R.string.text_368);
        StringBuilder sb = new StringBuilder();
        StringBuilder redBuilder = new StringBuilder();
        StringBuilder blueBuilder = new StringBuilder();
        boolean matchesRed = false;
        // Starts true and flips to false on the first entry code found in blueNumbers.
        boolean missesBlue = true;
        // The first entry is skipped
        for (int i = 1; i < entries.size(); i++) {
            // contains is a substring test. With redNumbers "AB", blueNumbers "C" and entry codes
            // [x, "A", "D"], matchesRed becomes true and missesBlue stays true; a code "C"
            // anywhere after index 0 would clear missesBlue. An empty code is contained in both
            // strings, and a null code throws.
            if (redNumbers.contains(entries.get(i).code)) {
                matchesRed = true;
            }
            if (blueNumbers.contains(entries.get(i).code)) {
                missesBlue = false;
            }
        }
        if (matchesRed && missesBlue) {
            heading = activity.getString(R.string.text_369);
        }
        // Every red number is wrapped in text_481 and text_482 and joined with text_371. Blue
        // numbers get the same wrapping but use text_379 as the separator.
        for (int i = 0; i < redNumbers.length(); i++) {
            redBuilder.append(activity.getString(R.string.text_481));
            redBuilder.append(redNumbers.charAt(i));
            redBuilder.append(activity.getString(R.string.text_482));
            if (i != redNumbers.length() - 1) {
                redBuilder.append(activity.getString(R.string.text_371));
            }
        }
        for (int i = 0; i < blueNumbers.length(); i++) {
            blueBuilder.append(activity.getString(R.string.text_481));
            blueBuilder.append(blueNumbers.charAt(i));
            blueBuilder.append(activity.getString(R.string.text_482));
            if (i != blueNumbers.length() - 1) {
                blueBuilder.append(activity.getString(R.string.text_379));
            }
        }
        // The sentence runs: heading, getTailCode, a bracket holding text_367 with the birthday
        // and text_593 with the period, then the red and blue runs. The emphasised parts are the
        // heading plus the five texts text_374 to text_378, each wrapped in text_481 and text_482.
        return DeviceUtils.highlightUnderline(activity, sb.append(heading).append(getTailCode()).append("(" + activity.getString(R.string.text_367) + getBirthday() + " " + activity.getString(R.string.text_593) + period + ")" + activity.getString(R.string.text_386)).append(activity.getString(R.string.text_370)).append(redBuilder).append(activity.getString(R.string.text_372)).append(blueBuilder).append(activity.getString(R.string.text_373)).append(activity.getString(R.string.text_389)).toString(), new String[]{heading, activity.getString(R.string.text_481) + activity.getString(R.string.text_374) + activity.getString(R.string.text_482), activity.getString(R.string.text_481) + activity.getString(R.string.text_375) + activity.getString(R.string.text_482), activity.getString(R.string.text_481) + activity.getString(R.string.text_376) + activity.getString(R.string.text_482), activity.getString(R.string.text_481) + activity.getString(R.string.text_377) + activity.getString(R.string.text_482), activity.getString(R.string.text_481) + activity.getString(R.string.text_378) + activity.getString(R.string.text_482)}, new boolean[0]);
    }

    public final String getCategory() {
        return category;
    }

    public final String getCodePrefix() {
        if (code != null && code.length() != 0) {
            // split takes a regex, hence the escaped dot. "12.5" gives "12" and ".5" gives "". "."
            // splits to an empty array because trailing empty strings are dropped, so the whole
            // code "." is returned.
            String[] split = code.split("\\.");
            return split.length > 0 ? split[0] : code;
        }
        return "";
    }

    public final Odds getLowPrize() {
        return lowPrize;
    }

    public final Odds getMidPrize() {
        return midPrize;
    }

    /**
     * Gender 1 selects text_87, and every other value, including 0, selects text_88.
     */
    public final String getTitle(Context context) {
        return context.getString(this.gender == 1 ? R.string.text_87 : R.string.text_88);
    }

    public final String getRemark() {
        return remark;
    }

    public final Odds getExtraPrize() {
        return extraPrize;
    }

    public final ArrayList<MenuNode> getExtras() {
        return extras;
    }

    public final ArrayList<Entry> getEntries() {
        return entries;
    }

    public final Odds getHighPrize() {
        return highPrize;
    }

    public final String[] getNumbers() {
        return numbers;
    }

    // Largest entry of numbers plus 200, or 0 when there are none
    public final int getMaxNumber() {
        if (numbers == null || numbers.length == 0) {
            return 0;
        }
        int max = 0;
        for (String number : numbers) {
            // parseInt throws NumberFormatException for any non-numeric element. Because max
            // starts at 0, an all-negative array yields 200, while {"5", "30"} gives 230.
            int value = Integer.parseInt(number);
            if (value > max) {
                max = value;
            }
        }
        return max + 200;
    }

    public final String getName() {
        return name;
    }

    public final String getZodiac() {
        return zodiac;
    }

    public final String getTip() {
        return tip;
    }

    public final String getFootnote() {
        return footnote;
    }

    public final String getPeriod() {
        return period;
    }

    public final ArrayList<MenuNode> getSpecials() {
        return specials;
    }

    public final String getTagline() {
        return tagline;
    }

    public final String getTitle() {
        return title;
    }

    public final Odds getJackpot() {
        return jackpot;
    }

    public final ArrayList<MenuNode> getNormals() {
        return normals;
    }

    public final void setRedNumbers(String value) {
        redNumbers = value;
    }

    public final void setBlueNumbers(String value) {
        blueNumbers = value;
    }

    public final void setSurname(String value) {
        surname = value;
    }

    public final void setCategory(String value) {
        category = value;
    }

    public final void setName(String value) {
        name = value;
    }

    public final void setZodiac(String value) {
        zodiac = value;
    }

    public final void setPeriod(String value) {
        period = value;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final void setSuffix(String value) {
        suffix = value;
    }

    public final void setTagline(String value) {
        tagline = value;
    }

    public final void setBirthday(String value) {
        customTitle = value;
    }

    public final void setTip(String value) {
        tip = value;
    }

    public final void setFootnote(String value) {
        footnote = value;
    }

    public final void setCode(String value) {
        code = value;
    }

    public final String getBirthday() {
        String str = customTitle;
        // setBirthday writes customTitle, so this returns that text when it is non-empty.
        // Otherwise it formats ordinal through AppUtils.formatTimestamp. buildSummaryDialog embeds
        // the result.
        return (str == null || str.length() <= 0) ? AppUtils.formatTimestamp(ordinal) : customTitle;
    }

    public final void setMidPrize(Odds odds) {
        midPrize = odds;
    }

    public final void setExtraPrize(Odds odds) {
        extraPrize = odds;
    }

    public final void setDescription(String value) {
        description = value;
    }

    public final void setContent(String value) {
        content = value;
    }

    public final void setRemark(String value) {
        remark = value;
    }

    public final void setNumbers(String[] values) {
        numbers = values;
    }

    public final void setJackpot(Odds odds) {
        jackpot = odds;
    }

    public final void setLowPrize(Odds odds) {
        lowPrize = odds;
    }

    public final void setHighPrize(Odds odds) {
        highPrize = odds;
    }

    public final void setSpecials(ArrayList<MenuNode> arrayList) {
        specials = arrayList;
    }

    public final void setYearPillar(MenuNode menuNode) {
        first = menuNode;
    }

    public final void setMonthPillar(MenuNode menuNode) {
        second = menuNode;
    }

    public final void setDayPillar(MenuNode menuNode) {
        third = menuNode;
    }

    public final void setHourPillar(MenuNode menuNode) {
        fourth = menuNode;
    }

    public final void setExtras(ArrayList<MenuNode> arrayList) {
        extras = arrayList;
    }

    public final void setNormals(ArrayList<MenuNode> arrayList) {
        normals = arrayList;
    }

    public final void setDone(boolean done) {
        this.done = done;
    }

    public final void setHot(boolean hot) {
        this.hot = hot;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final void setEntries(ArrayList<Entry> arrayList) {
        this.entries = arrayList;
    }

    public final String getShareText() {
        // Replaces a null description with "" in the field itself, so later direct reads of
        // description also see "".
        if (description == null) {
            description = "";
        }
        return description;
    }

    /**
     * Value holder stored in the prize slots.
     */
    public static final class Odds {
        public String kind;
        public int count;
        public String text;
        public String note;
        public String hint;
        public String tip;

        public final int getNumber() {
            // Returns count, the value written by setCount.
            return count;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setHint(String hint) {
            this.hint = hint;
        }

        public final void setKind(String kind) {
            this.kind = kind;
        }

        public final void setNote(String note) {
            this.note = note;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * One row of entries. buildSummaryDialog matches its code against the number strings,
     * getEntryNames joins its extra, and getElementColor maps its element to a color.
     */
    public static final class Entry {
        public String code;
        public String element;
        public String day;
        public String extra;
        public String month;
        public String remark;
        public String symbol;
        public String year;

        public final int getElementColor(Context context) {
            // element is compared with five string resources in turn. A value matching none of
            // them falls back to c_jin, the same color as the first match, and a null element
            // throws.
            if (element.equals(context.getString(R.string.text_166))) {
                return context.getColor(R.color.c_jin);
            }
            if (element.equals(context.getString(R.string.text_167))) {
                return context.getColor(R.color.c_mu);
            }
            if (element.equals(context.getString(R.string.text_168))) {
                return context.getColor(R.color.c_shui);
            }
            if (element.equals(context.getString(R.string.text_169))) {
                return context.getColor(R.color.c_huo);
            }
            if (element.equals(context.getString(R.string.text_170))) {
                return context.getColor(R.color.c_tu);
            }
            return context.getColor(R.color.c_jin);
        }

        public final String getElement() {
            return element;
        }

        public final String getSymbol() {
            return symbol;
        }

        /**
         * Writes code, the field that buildSummaryDialog tests against the number strings.
         */
        public final void setCharacter(String value) {
            code = value;
        }

        public final void setDay(String value) {
            day = value;
        }

        public final void setElement(String value) {
            element = value;
        }

        public final void setExtra(String value) {
            extra = value;
        }

        public final void setMonth(String value) {
            month = value;
        }

        public final void setRemark(String value) {
            remark = value;
        }

        public final void setSymbol(String value) {
            symbol = value;
        }

        public final void setYear(String value) {
            year = value;
        }

        public final String getMonthPadded() {
            // Pads only single-character months: "3" becomes "03", while "12" and "" are returned
            // unchanged. getDayPadded applies the same rule to day.
            if (month.length() == 1) {
                return "0" + month;
            }
            return month;
        }

        public final String getRemark() {
            return remark;
        }

        public final String getDayPadded() {
            if (day.length() == 1) {
                return "0" + day;
            }
            return day;
        }

        public final String getCode() {
            return code;
        }
    }

    public final String getEntryNames() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            // A space is added only once sb holds text, so leading empty extras add no space:
            // extras "", "b", "c" give "b c". A null extra is appended as "null".
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(entries.get(i).extra);
        }
        return sb.toString();
    }

    public final Drawable getZodiacDrawable(LCDesActivity activity) {
        int i;
        // Maps each of the twelve zodiac characters to its own sx_ drawable. Any other value
        // returns null, and a null zodiac throws.
        if (zodiac.equals("鼠")) {
            i = R.drawable.sx_9;
        } else if (zodiac.equals("牛")) {
            i = R.drawable.sx_2;
        } else if (zodiac.equals("虎")) {
            i = R.drawable.sx_13;
        } else if (zodiac.equals("兔")) {
            i = R.drawable.sx_12;
        } else if (zodiac.equals("龙")) {
            i = R.drawable.sx_11;
        } else if (zodiac.equals("蛇")) {
            i = R.drawable.sx_7;
        } else if (zodiac.equals("马")) {
            i = R.drawable.sx_5;
        } else if (zodiac.equals("羊")) {
            i = R.drawable.sx_4;
        } else if (zodiac.equals("猴")) {
            i = R.drawable.sx_6;
        } else if (zodiac.equals("鸡")) {
            i = R.drawable.sx_8;
        } else if (zodiac.equals("狗")) {
            i = R.drawable.sx_3;
        } else if (!zodiac.equals("猪")) {
            return null;
        } else {
            i = R.drawable.sx_1;
        }
        return AppCompatResources.getDrawable(activity, i);
    }

    /**
     * Requires first, second, third and fourth to be non-null.
     */
    public final String getHeadCode() {
        // Joins the four pillars' hint fields in order; string concatenation writes a null hint as
        // "null".
        return first.hint + second.hint + third.hint + fourth.hint;
    }

    /**
     * Requires first, second, third and fourth to be non-null.
     */
    public final String getTailCode() {
        // Same join over subtitle; buildSummaryDialog places the result right after its heading.
        return first.subtitle + second.subtitle + third.subtitle + fourth.subtitle;
    }

    public static final class PriceKeys {
        @Expose public final String swPrice = "sw:price";
        @Expose public final String swNumPrice = "sw:num_price";
        public final String bzPrice = "bz:price";
        @Expose public final String bzNumPrice = "bz:num_price";
        @Expose public final String allPrice = "all:price";
        @Expose public final String allNumPrice = "all:num_price";
        @Expose public boolean swPriceChecked = false;
        @Expose public boolean swNumChecked = false;
        @Expose public boolean bzPriceChecked = false;
        @Expose public boolean bzNumChecked = false;
        @Expose public boolean allPriceChecked = false;
        @Expose public boolean allNumChecked = false;
    }
}
