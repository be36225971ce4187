/*
 * Stores one equation row as a sparse list of (variable id, coefficient) terms, linked through
 * three parallel arrays and kept in ascending id order. head starts the chain and nextIndex links
 * the slots. Freed slots hold -1 in variables so they can be reused, and tail together with full
 * tracks where the next new slot comes from. Every change in membership updates the variable's
 * usageInRowCount and its client list with the owning equation. The arrays double when no free
 * slot remains, and lookups walk the chain, bounded by size.
 */
package app.solver;

import app.util.MapUtils;

import java.util.Arrays;

public final class ArrayRow implements LinearEquation.Row {
    /**
     * Current array length; it starts at 8 and doubles on each growth.
     */
    public int capacity = 8;
    /**
     * First linked slot, or -1 when the row is empty.
     */
    public int head = -1;

    /**
     * Slot of the following term, or -1 after the last term.
     */
    public int[] nextIndex = new int[this.capacity];
    /**
     * Set once tail has reached the end of the arrays. From then on, new slots come from freed
     * slots or from growth.
     */
    public boolean full = false;
    public int size = 0;
    public final VariableCache cache;
    public final LinearEquation owner;
    /**
     * Variable id for each slot; removeVariable writes -1 to mark a slot as free.
     */
    public int[] variables = new int[this.capacity];
    /**
     * While not full, the highest slot handed out so far; once full, the slot most recently freed.
     */
    public int tail = -1;
    /**
     * Coefficient for each slot, matched to variables by position.
     */
    public float[] constants = new float[this.capacity];

    public ArrayRow(LinearEquation equation, VariableCache ctx) {
        this.owner = equation;
        this.cache = ctx;
    }

    @Override
    public SolverVariable getVariableAt(int i) {
        int current = this.head;
        int count = 0;

        // The count bound stops every walk after size terms, even if a link would continue.
        while (current != -1 && count < this.size) {
            if (count == i) {
                return this.cache.variables[this.variables[current]];
            }
            current = this.nextIndex[current];
            count++;
        }

        return null;
    }

    @Override
    public float getValueAt(int i) {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size) {
            if (count == i) {
                return this.constants[current];
            }
            current = this.nextIndex[current];
            count++;
        }

        return 0.0f;
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public void negateRow() {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size) {
            float[] floatArray = this.constants;
            floatArray[current] *= -1;
            current = this.nextIndex[current];
            count++;
        }
    }

    @Override
    public float substituteRow(LinearEquation eq, boolean updateClients) {
        float value = getVariableCoefficient(eq.subject);
        removeVariable(eq.subject, updateClients);
        LinearEquation.Row row = eq.row;
        int size = row.getSize();
        for (int i = 0; i < size; i++) {
            SolverVariable variable = row.getVariableAt(i);
            addToRow(variable, row.getVariableCoefficient(variable) * value, updateClients);
        }
        return value;
    }

    @Override
    public float getVariableCoefficient(SolverVariable variable) {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                return this.constants[current];
            }
            current = this.nextIndex[current];
            count++;
        }

        return 0.0f;
    }

    @Override
    public boolean hasVariable(SolverVariable variable) {
        if (this.head == -1) {
            return false;
        }
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                return true;
            }
            current = this.nextIndex[current];
            count++;
        }

        return false;
    }

    @Override
    public void clear() {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size) {
            SolverVariable variable = this.cache.variables[this.variables[current]];
            if (variable != null) {
                variable.removeClientEquation(this.owner);
            }
            current = this.nextIndex[current];
            count++;
        }

        this.tail = -1;
        this.head = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public void divideRow(float divisor) {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size) {
            float[] floatArray = this.constants;
            floatArray[current] /= divisor;
            current = this.nextIndex[current];
            count++;
        }
    }

    @Override
    public void addToRow(SolverVariable variable, float value, boolean updateClients) {
        // Coefficients within ±0.001 are treated as zero and ignored, so rounding noise never
        // enters the row.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        // An empty row always starts at slot 0.
        if (this.head == -1) {
            this.head = 0;
            this.constants[this.head] = value;
            this.variables[this.head] = variable.id;
            this.nextIndex[this.head] = -1;
            variable.usageInRowCount++;
            variable.addClientEquation(this.owner);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.full = true;
                    this.tail = this.variables.length - 1;
                }
            }
            return;
        }
        int current = this.head;
        int prev = -1;
        int count = 0;

        while (current != -1 && count < this.size) {
            // For an existing term, the sum is snapped to 0 when it falls within ±0.001, and a
            // zero term is unlinked. For example, 0.5 + (−0.4995) = 0.0005 becomes 0 and the
            // variable leaves the row.
            if (this.variables[current] == variable.id) {
                float[] floatArray = this.constants;
                floatArray[current] = floatArray[current] + value;
                float[] floatArray2 = this.constants;
                if (floatArray2[current] > -0.001f && floatArray2[current] < 0.001f) {
                    floatArray2[current] = 0.0f;
                }
                if (this.constants[current] == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextIndex[current];
                    } else {
                        this.nextIndex[prev] = this.nextIndex[current];
                    }
                    if (updateClients) {
                        variable.removeClientEquation(this.owner);
                    }
                    if (this.full) {
                        this.tail = current;
                    }
                    variable.usageInRowCount--;
                    this.size--;
                }
                return;
            }
            // prev ends on the last term with a smaller id, so the new term is linked right after
            // it and ascending order holds. When no term has a smaller id, the new term becomes
            // the head.
            if (this.variables[current] < variable.id) {
                prev = current;
            }
            current = this.nextIndex[current];
            count++;
        }
        // Slot choice: the slot after tail while not full. When full, the freed tail slot if it
        // holds -1, otherwise a scan for any -1 slot. With none left, the arrays double and the
        // new slot is the first of the added half, for example slot 8 when growing from 8 to 16.
        int slot = this.tail + 1;
        if (this.full) {
            if (this.variables[this.tail] != -1) {
                slot = this.variables.length;
            } else {
                slot = this.tail;
            }
        }
        if (slot >= this.variables.length && this.size < this.variables.length) {
            slot = 0;
            while (true) {
                if (slot >= this.variables.length) {
                    break;
                } else if (this.variables[slot] == -1) {
                    break;
                } else {
                    slot++;
                }
            }
        }
        if (slot >= this.variables.length) {
            slot = this.variables.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = slot - 1;
            this.constants = Arrays.copyOf(this.constants, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndex = Arrays.copyOf(this.nextIndex, this.capacity);
        }
        this.variables[slot] = variable.id;
        this.constants[slot] = value;
        if (prev != -1) {
            this.nextIndex[slot] = this.nextIndex[prev];
            this.nextIndex[prev] = slot;
        } else {
            this.nextIndex[slot] = this.head;
            this.head = slot;
        }
        variable.usageInRowCount++;
        variable.addClientEquation(this.owner);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        // Clamps tail back to the last index once it reaches the end, and switches to full mode.
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = this.variables.length - 1;
        }
    }

    @Override
    public float removeVariable(SolverVariable variable, boolean updateClients) {
        if (this.head == -1) {
            return 0.0f;
        }
        int current = this.head;
        int prev = -1;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                if (current == this.head) {
                    this.head = this.nextIndex[current];
                } else {
                    this.nextIndex[prev] = this.nextIndex[current];
                }
                if (updateClients) {
                    variable.removeClientEquation(this.owner);
                }
                variable.usageInRowCount--;
                this.size--;
                this.variables[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                return this.constants[current];
            }
            // Unlike the insert walks, prev follows every node here, because unlinking needs the
            // direct predecessor.
            prev = current;
            current = this.nextIndex[current];
            count++;
        }
        return 0.0f;
    }

    @Override
    public void putVariable(SolverVariable variable, float value) {
        if (value == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        if (this.head == -1) {
            this.head = 0;
            this.constants[this.head] = value;
            this.variables[this.head] = variable.id;
            this.nextIndex[this.head] = -1;
            variable.usageInRowCount++;
            variable.addClientEquation(this.owner);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.full = true;
                    this.tail = this.variables.length - 1;
                }
            }
            return;
        }
        int current = this.head;
        int prev = -1;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                this.constants[current] = value;
                return;
            }
            if (this.variables[current] < variable.id) {
                prev = current;
            }
            current = this.nextIndex[current];
            count++;
        }
        int slot = this.tail + 1;
        if (this.full) {
            if (this.variables[this.tail] != -1) {
                slot = this.variables.length;
            } else {
                slot = this.tail;
            }
        }
        if (slot >= this.variables.length && this.size < this.variables.length) {
            slot = 0;
            while (true) {
                if (slot >= this.variables.length) {
                    break;
                } else if (this.variables[slot] == -1) {
                    break;
                } else {
                    slot++;
                }
            }
        }
        if (slot >= this.variables.length) {
            slot = this.variables.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = slot - 1;
            this.constants = Arrays.copyOf(this.constants, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndex = Arrays.copyOf(this.nextIndex, this.capacity);
        }
        this.variables[slot] = variable.id;
        this.constants[slot] = value;
        if (prev != -1) {
            this.nextIndex[slot] = this.nextIndex[prev];
            this.nextIndex[prev] = slot;
        } else {
            this.nextIndex[slot] = this.head;
            this.head = slot;
        }
        variable.usageInRowCount++;
        variable.addClientEquation(this.owner);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        // Also marks the row full when every slot is occupied, so the next insert looks for a
        // freed slot or grows the arrays.
        if (this.size >= this.variables.length) {
            this.full = true;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = this.variables.length - 1;
        }
    }

    @Override
    public String toString() {
        String concat = "";
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size) {
            concat = BuilderUtil.toBuilder(BuilderUtil.toBuilder(MapUtils.concat(concat, " -> "))
                    .append(this.constants[current]).append(" : ").toString())
                    .append(this.cache.variables[this.variables[current]]).toString();
            current = this.nextIndex[current];
            count++;
        }

        return concat;
    }
}
