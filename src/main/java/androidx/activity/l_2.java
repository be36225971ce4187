/*
 * Abstract base with an optional Function0 callback, a flag starting false, a Cancellable list,
 * and an abstract a().
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class l_2 {

    public Function0<Unit> c;
    public boolean a = false;

    public final CopyOnWriteArrayList<Cancellable> b = new CopyOnWriteArrayList<>();

    public abstract void a();
}
