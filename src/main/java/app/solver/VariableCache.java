/*
 * Shared solver storage: two array pools and a 32-slot variable table that rows index by variable
 * id.
 */
package app.solver;

import app.pool.ArrayPool;

public final class VariableCache {
    public final ArrayPool primaryPool = new ArrayPool();
    public final ArrayPool secondaryPool = new ArrayPool();
    public SolverVariable[] variables = new SolverVariable[32];
}
