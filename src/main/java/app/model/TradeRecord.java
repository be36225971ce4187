/*
 * Turns a trade record into display text. The state becomes one of two resource strings, and
 * getDescription builds a sentence from the title, state, note, grade, level and time according to
 * kind. Segments are joined with "，" and wrapped in "【】", and the time comes from
 * AppUtils.formatTimestamp applied to unit.
 */
package app.model;

import android.content.Context;

import app.util.MapUtils;
import app.util2.AppUtils;
import com.veldara.laibuyi.R;

public final class TradeRecord {
    public String title;
    public int state;
    public String note;
    public int unit;
    public int code;
    public int grade;
    public int kind;
    public int level;
    public String version = "1";
    public String prefix;
    public String suffix;
    public double amount;

    public String getStateText(Context ctx) {
        // Only state 1 picks text_21; 0, negative values and every other value pick text_22.
        return ctx.getString(this.state == 1 ? R.string.text_21 : R.string.text_22);
    }

    public String getDescription(Context ctx) {
        StringBuilder stringBuilder;
        int i = this.kind;
        String desc = "";
        // Kind 1 builds title and state, then adds note and grade segments only when note is not
        // blank, then ends with the level and the time.
        if (i == 1) {
            desc = "【" + this.title + "】" + ctx.getString(R.string.text_346);
            stringBuilder = new StringBuilder();
            stringBuilder.append("，【");
            stringBuilder.append(getStateText(ctx));
            stringBuilder.append("】");
            desc = desc + stringBuilder.toString();
            if (this.note != null && this.note.trim().length() > 0) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("，");
                stringBuilder.append(ctx.getString(R.string.text_7));
                stringBuilder.append("【");
                desc = desc + MapUtils.appendThree(stringBuilder, this.note, "】");
            }
            // Uses the same non-blank note test as the block above, so the grade segment appears
            // only together with the note. Grade 1 picks text_9 and any other grade picks text_10.
            if (this.note != null && this.note.trim().length() > 0) {
                desc = (desc + "，") + ctx.getString(R.string.text_629) + "【";
                desc = (desc + ctx.getString(this.grade == 1 ? R.string.text_9 : R.string.text_10)) + "】";
            }
            stringBuilder = new StringBuilder();
            stringBuilder.append("，");
            stringBuilder.append(ctx.getString(R.string.text_11));
            stringBuilder.append("【");
            // Level 1 picks text_13 and any other value picks text_14.
            desc = desc + stringBuilder.toString() + ctx.getString(this.level == 1 ? R.string.text_13 : R.string.text_14);
            desc = (desc + "】") + "，" + ctx.getString(R.string.text_90);
            desc = (desc + "【") + AppUtils.formatTimestamp(this.unit);
            desc = desc + "】";
        } else if (i == 2) {
            desc = "【" + this.title + "】" + ctx.getString(R.string.text_348);
            stringBuilder = new StringBuilder();
            stringBuilder.append("，【");
            stringBuilder.append(getStateText(ctx));
            stringBuilder.append("】");
            desc = desc + stringBuilder.toString();
            desc = (desc + "，") + ctx.getString(R.string.text_90);
            desc = (desc + "【") + AppUtils.formatTimestamp(this.unit);
            desc = desc + "】";
        } else if (i == 3) {
            // Java string concatenation turns a null prefix into the text "null" here.
            desc = this.prefix + ctx.getString(R.string.text_349);
        } else if (i == 4) {
            String head = "【" + this.title + "】" + ctx.getString(R.string.text_346);
            String stateText = "";
            // The bracketed state segment is added only for a positive state; otherwise stateText
            // stays empty.
            if (this.state > 0) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("，【");
                stringBuilder.append(getStateText(ctx));
                stringBuilder.append("】");
                stateText = stringBuilder.toString();
            }
            desc = MapUtils.concat(head, stateText);
        } else if (i == 5) {
            desc = ctx.getString(R.string.text_616);
        }
        return desc;
    }

    /**
     * Returns the title's second character, or "" when the title is null or shorter than two
     * characters.
     */
    public String getSecondChar() {
        String str = this.title;
        if (str != null && str.length() > 1) {
            return String.valueOf(this.title.charAt(1));
        }
        return "";
    }
}
