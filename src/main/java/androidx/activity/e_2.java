/*
 * Callable wrapper that reports its ComponentActivity as fully drawn and returns null.
 */
package androidx.activity;

public final class e_2 implements p6.a_2 {
    public final ComponentActivity a;

    public e_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Object invoke() {
        int reportFlag = ComponentActivity.r;
        a.reportFullyDrawn();
        return null;
    }
}
