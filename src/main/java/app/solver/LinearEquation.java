/*
 * Represents one solver equation of the form subject = constant + Σ coefficient·variable, with the
 * terms held in a Row; the constructor that takes a cache uses an ArrayRow. The add* methods fill
 * the row for common constraint shapes, and makeSubject solves the equation for a chosen variable.
 * applyRowFor and substitute fold in fixed variables or other equations, and can mark the equation
 * done once no terms remain.
 */
package app.solver;

import app.util.MapUtils;

import java.util.ArrayList;

public class LinearEquation implements LinearSystem.Solvable {
    /**
     * Null until makeSubject runs; toString then prints 0 on the left-hand side.
     */
    public SolverVariable subject = null;
    public float constant = 0.0f;
    public final ArrayList<SolverVariable> variables = new ArrayList<>();
    /**
     * Set when the row has no terms left after applyRowFor or substitute, which also raise the
     * system's changed flag.
     */
    public boolean done = false;

    public Row row;

    public interface Row {
        float getValueAt(int i);

        void addToRow(SolverVariable solverVariable, float value, boolean updateClients);

        float substituteRow(LinearEquation linearWidget, boolean updateClients);

        void clear();

        void putVariable(SolverVariable solverVariable, float value);

        int getSize();

        float getVariableCoefficient(SolverVariable solverVariable);

        boolean hasVariable(SolverVariable solverVariable);

        SolverVariable getVariableAt(int i);

        void divideRow(float value);

        float removeVariable(SolverVariable solverVariable, boolean updateClients);

        void negateRow();
    }

    /**
     * Leaves row null, so any method here that touches row needs it assigned first.
     */
    public LinearEquation() {
    }

    public LinearEquation(VariableCache cache) {
        this.row = new ArrayRow(this, cache);
    }

    @Override
    public SolverVariable selectPivot(boolean[] excluded) {
        return findLeavingCandidate(excluded, null);
    }

    /**
     * For margin ≥ 0 the row gets −sourceA + sourceB + target. A negative margin flips all three
     * signs and stores its magnitude, so margin −5 gives constant 5 with sourceA 1, sourceB −1 and
     * target −1. A margin of 0 leaves constant unchanged.
     */
    public final void addSumConstraint(SolverVariable sourceA, SolverVariable sourceB, SolverVariable target, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = -margin;
                negative = true;
            }
            this.constant = (float) margin;
        }
        if (negative) {
            this.row.putVariable(sourceA, 1.0f);
            this.row.putVariable(sourceB, -1.0f);
            this.row.putVariable(target, -1.0f);
        } else {
            this.row.putVariable(sourceA, -1.0f);
            this.row.putVariable(sourceB, 1.0f);
            this.row.putVariable(target, 1.0f);
        }
    }

    public final void addBoundPair(LinearSystem linearSystem, int i) {
        // Adds two fresh error variables from the system, one with coefficient +1 and one with −1.
        SolverVariable createErrorVariable = linearSystem.createErrorVariable(i);
        this.row.putVariable(createErrorVariable, 1.0f);
        SolverVariable createErrorVariable2 = linearSystem.createErrorVariable(i);
        this.row.putVariable(createErrorVariable2, -1.0f);
    }

    /**
     * Same sign rule as addSumConstraint, except that offset takes the sign opposite to rightVar:
     * −leftVar + rightVar − offset for i ≥ 0, with all signs flipped for negative i.
     */
    public final void addDifferenceConstraint(SolverVariable leftVar, SolverVariable rightVar, SolverVariable offset, int i) {
        boolean negative = false;
        if (i != 0) {
            if (i < 0) {
                i = -i;
                negative = true;
            }
            this.constant = (float) i;
        }
        if (negative) {
            this.row.putVariable(leftVar, 1.0f);
            this.row.putVariable(rightVar, -1.0f);
            this.row.putVariable(offset, 1.0f);
            return;
        }
        this.row.putVariable(leftVar, -1.0f);
        this.row.putVariable(rightVar, 1.0f);
        this.row.putVariable(offset, -1.0f);
    }

    public boolean isTrivial() {
        return this.subject == null && this.constant == 0.0f && this.row.getSize() == 0;
    }

    /**
     * Returns the variable with the most negative coefficient among those of type 3 or 4 that are
     * neither excluded (the array is indexed by id) nor the given variable. Ties keep the earlier
     * term, and null means no eligible coefficient is negative.
     */
    public final SolverVariable findLeavingCandidate(boolean[] excluded, SolverVariable solverVariable) {
        SolverVariable candidate;
        int size = this.row.getSize();
        SolverVariable best = null;
        float value = 0.0f;
        for (int i = 0; i < size; i++) {
            float valueAt = this.row.getValueAt(i);
            if (valueAt < 0.0f) {
                candidate = this.row.getVariableAt(i);
                if ((excluded == null || !excluded[candidate.id]) && candidate != solverVariable && (candidate.type == 3 || candidate.type == 4)) {
                    if (valueAt < value) {
                        value = valueAt;
                        best = candidate;
                    }
                }
            }
        }
        return best;
    }

    public final void makeSubject(SolverVariable solverVariable) {
        // An existing subject moves back into the row with coefficient −1 and has its definitionId
        // cleared before the new subject is set.
        SolverVariable solverVariable2 = this.subject;
        if (!(solverVariable2 == null)) {
            this.row.putVariable(solverVariable2, -1.0f);
            this.subject.definitionId = -1;
            this.subject = null;
        }
        // With constant 6 and row 2x − 4y, removing x gives 2, which is negated to −2; dividing
        // through gives x = −3 + 2y. A coefficient of −1 needs no division.
        float removeVariable = this.row.removeVariable(solverVariable, true) * -1.0f;
        this.subject = solverVariable;
        if (removeVariable == 1.0f) {
            return;
        }
        this.constant /= removeVariable;
        this.row.divideRow(removeVariable);
    }

    public final void applyRowFor(LinearSystem linearSystem, SolverVariable solverVariable, boolean updateClients) {
        // Only final variables are folded: value times coefficient moves into the constant and the
        // term leaves the row.
        if ((solverVariable != null) && solverVariable.isFinal) {
            float variableCoefficient = this.row.getVariableCoefficient(solverVariable);
            this.constant += solverVariable.value * variableCoefficient;
            this.row.removeVariable(solverVariable, updateClients);
            if (updateClients) {
                solverVariable.removeClientEquation(this);
            }
            if (this.row.getSize() == 0) {
                this.done = true;
                linearSystem.changed = true;
            }
        }
    }

    public void substitute(LinearSystem linearSystem, LinearEquation solverRow, boolean updateClients) {
        float substituteRow = this.row.substituteRow(solverRow, updateClients);
        // substituteRow returns the subject's old coefficient, which also scales the other
        // equation's constant.
        this.constant += solverRow.constant * substituteRow;
        if (updateClients) {
            solverRow.subject.removeClientEquation(this);
        }
        // Unlike applyRowFor, this sets done only when the equation already has a subject.
        if (!(this.subject == null) && this.row.getSize() == 0) {
            this.done = true;
            linearSystem.changed = true;
        }
    }

    @Override
    public String toString() {
        // Prints "subject = constant" followed by the terms. The first term shows a leading "- "
        // when negative, and later terms join with " + " or " - " and their magnitude. An equation
        // with no constant and no terms ends in "0.0".
        String concat;
        if (this.subject == null) {
            concat = "0";
        } else {
            concat = "" + this.subject;
        }
        String constant = MapUtils.concat(concat, " = ");
        boolean hasTerms = false;
        if (this.constant != 0.0f) {
            constant = BuilderUtil.toBuilder(constant).append(this.constant).toString();
            hasTerms = true;
        }
        int size = this.row.getSize();
        for (int i = 0; i < size; i++) {
            SolverVariable variableAt = this.row.getVariableAt(i);
            if (variableAt != null) {
                float valueAt = this.row.getValueAt(i);
                if (valueAt != 0.0f) {
                    String solverVariable = variableAt.toString();
                    if (!hasTerms) {
                        if (valueAt < 0.0f) {
                            constant = BuilderUtil.toBuilder(constant).append("- ").toString();
                            valueAt *= -1.0f;
                        }
                    } else if (valueAt > 0.0f) {
                        constant = BuilderUtil.toBuilder(constant).append(" + ").toString();
                    } else {
                        constant = BuilderUtil.toBuilder(constant).append(" - ").toString();
                        valueAt *= -1.0f;
                    }
                    StringBuilder builder = new StringBuilder();
                    if (valueAt != 1.0f) {
                        builder.append(constant);
                        builder.append(valueAt);
                        constant = " ";
                    }
                    constant = MapUtils.appendThree(builder, constant, solverVariable);
                    hasTerms = true;
                }
            }
        }
        return !hasTerms ? MapUtils.concat(constant, "0.0") : constant;
    }
}
