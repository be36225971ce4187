/*
 * Holds an action, a new lock object, an empty list and a boolean flag c that starts false.
 */
package androidx.activity;

import java.util.ArrayList;

import app.core.Empty;
import app.function.Action;

public final class k_2 {

    public final Action<Empty> a;
    public final Object b;

    public final ArrayList d;

    public boolean c;

    public k_2(ComponentActivity.e_2 owner, e_2 action) {
        this.a = action;
        this.b = new Object();
        this.d = new ArrayList();
    }
}
