/*
 * Holds the int id constant for the view-tree lifecycle owner.
 */
package app.res.id;

public final class ViewTreeIds {
	public static final int view_tree_lifecycle_owner = 2131231663;
}
