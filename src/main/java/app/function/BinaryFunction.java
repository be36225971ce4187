/*
 * Two-argument callback returning a CallResult. apply takes plain Objects, so the type parameters
 * go unused.
 */
package app.function;

public interface BinaryFunction<P1, P2, R> {
    app.result.CallResult apply(Object arg1, Object arg2);
}
