/*
 * Mutable record of a drawing's texts, tags, options, position and flags; level defaults to 1.
 */
package app.model;

import java.util.ArrayList;

public final class DrawRecord {
    public String title;
    public String subtitle;
    public String description;
    public String[] tags;
    public ArrayList<LotteryData.Option> options;
    public int order;
    public int count;
    public int level = 1;
    public boolean hidden;
    public boolean locked;

    /**
     * A null description reads as an empty string.
     */
    public final String getDescription() {
        String str = this.description;
        return str == null ? "" : str;
    }
}
