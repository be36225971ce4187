/*
 * Holds two integer view id constants that code refers to by name.
 */
package androidx.activity;

/**
 * View id constants.
 */
public final class v_2 {
    public static final int report_drawn = 2131231494;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131231664;
}
