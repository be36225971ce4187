package app.model;

/**
 * A selectable option whose enabled flag is fixed at construction while its other fields stay
 * mutable. Its getters turn a null or empty string into "", so callers never receive null from
 * them.
 */
public final class Option {
    public String name;
    public String value;
    public String key;
    public String alias;
    public final boolean enabled;
    public boolean selected;

    public Option(boolean enabled) {
        this.enabled = enabled;
    }

    public String getValue() {
        String str = this.value;
        if (str != null && str.length() != 0) {
            return this.value;
        }
        return "";
    }

    public String getAlias() {
        String str = this.alias;
        if (str != null && str.length() != 0) {
            return this.alias;
        }
        return "";
    }

    public String getName() {
        String str = this.name;
        if (str != null && str.length() != 0) {
            return this.name;
        }
        return "";
    }
}
