/*
 * Saves a ComponentActivity's result registry into a Bundle: registered request codes and their
 * keys, launched keys, and a copy of pending results, so they can be restored later.
 */
package androidx.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class f_2 implements androidx.savedstate.a_2.b_2 {
    public final ComponentActivity a;

    public f_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Bundle a() {
        int reportFlag = ComponentActivity.r;
        ComponentActivity activity = this.a;
        activity.getClass();
        Bundle bundle = new Bundle();
        androidx.activity.result.e_2 registry = activity.j;
        registry.getClass();
        HashMap registeredCodes;
        // The codes and keys come from values and keySet of the same unchanged HashMap, which
        // iterate in the same order, so the two lists match index by index.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList((registeredCodes = registry.b).values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(registeredCodes.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.d));
        // The clone gives the saved bundle its own mapping table, so later changes to pending
        // results do not alter it.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
        return bundle;
    }
}
