package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.Empty;
import app.function.Action;

public abstract class l_2 {

    public Action<Empty> c;
    public boolean a = false;

    /**
     * Copy-on-write, so iteration tolerates changes made during a walk.
     */
    public final CopyOnWriteArrayList<c_2> b = new CopyOnWriteArrayList<>();

    public abstract void a();
}
