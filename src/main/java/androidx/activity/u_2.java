/*
 * A lifecycle owner that also supplies an OnBackPressedDispatcher for back handling.
 */
package androidx.activity;

public interface u_2 extends androidx.lifecycle.LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
