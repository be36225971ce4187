/*
 * No-argument supplier returning Object. None of the four type parameters is used.
 */
package app.function;

public interface Provider<P1, P2, P3, R> {
    Object invoke();
}
