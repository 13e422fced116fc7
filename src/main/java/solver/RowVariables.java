/*
 * Sparse list of variable id and coefficient terms for one SystemRow, kept in three parallel
 * arrays. nextIndices chains the slots into a list kept in ascending id order. Every walk starts
 * at head and stops at -1 or after size nodes. A new term takes the slot after tail or a freed
 * slot, or all arrays grow by doubling; removeVariable unlinks a node and marks its id -1. Adding
 * or dropping a term updates the variable's referenceCount and its registration with owner.
 * Lookups by position resolve ids through the pool's indexedVariables array.
 */
package solver;

import androidx.constraintlayout.core.Cache;

import java.util.Arrays;

public final class RowVariables {
    /**
     * Number of linked terms; every walk also uses it as an upper bound on steps.
     */
    public int size = 0;
    /**
     * Length the arrays are grown to; it doubles each time no slot is left.
     */
    public int capacity = 8;
    public float[] coefficients = new float[8];
    public int[] variableIds = new int[8];       // Variable ID for each slot (-1 = empty)
    public int[] nextIndices = new int[8];       // Linked list: next slot index (-1 = end)
    public int head = -1;  // First slot index
    public int tail = -1;  // Last slot array index
    /**
     * Set once tail has reached the last index; from then on new slots come from freed ids or from
     * growth.
     */
    public boolean full = false;
    public final SystemRow owner;
    /**
     * Pool whose indexedVariables array maps an id back to its variable object.
     */
    public final Cache variablePool;

    public RowVariables(SystemRow owner, Cache variablePool) {
        this.owner = owner;
        this.variablePool = variablePool;
    }

    // INSERT/UPDATE VARIABLE
    public final void addVariable(RotationListener var, float coeff, boolean removeFromRow) {
        // Adds coeff to the variable's term, creating the term if absent. Any amount within 0.001
        // of zero is ignored, so a call with 0.0005 changes nothing.
        if (coeff > -0.001f && coeff < 0.001f) {
            return;  // Skip near-zero
        }

        // Empty list: the term goes straight into slot 0 as the only node, and tail moves from -1
        // to 0 unless full is already set.
        if (this.head == -1) {
            this.head = 0;
            this.coefficients[0] = coeff;
            this.variableIds[0] = var.id;
            this.nextIndices[0] = -1;
            var.referenceCount++;
            var.addToRow(this.owner);
            ++this.size;
            if (!this.full && ++this.tail >= this.variableIds.length) {
                this.full = true;
                this.tail = this.variableIds.length - 1;
            }
            return;
        }

        int walkIndex = this.head;
        int prevIndex = -1;
        int iterations = 0;

        // Search for existing variable or insertion point
        while (walkIndex != -1 && iterations < this.size) {
            if (this.variableIds[walkIndex] == var.id) {
                // Existing term: the sum snaps to zero when it lands within 0.001. For example,
                // 0.5 plus -0.4995 becomes 0, and the term is then unlinked.
                this.coefficients[walkIndex] += coeff;
                if (this.coefficients[walkIndex] > -0.001f && this.coefficients[walkIndex] < 0.001f) {
                    this.coefficients[walkIndex] = 0.0f;
                }
                // Remove If Zero
                if (this.coefficients[walkIndex] == 0.0f) {
                    if (walkIndex == this.head) {
                        this.head = this.nextIndices[walkIndex];
                    } else {
                        this.nextIndices[prevIndex] = this.nextIndices[walkIndex];
                    }
                    // removeFromRow runs only when the caller asks for it; referenceCount and size
                    // are decremented either way.
                    if (removeFromRow) {
                        var.removeFromRow(this.owner);
                    }
                    if (this.full) {
                        this.tail = walkIndex;
                    }
                    --var.referenceCount;
                    --this.size;
                }
                return;
            }
            iterations++;
            if (this.variableIds[walkIndex] < var.id) {
                prevIndex = walkIndex;
            }
            walkIndex = this.nextIndices[walkIndex];
        }

        // Variable not found - insert new
        walkIndex = this.tail + 1;
        if (this.full) {
            if (this.variableIds[this.tail] != -1) {
                walkIndex = this.variableIds.length;
            } else {
                walkIndex = this.tail;
            }
        }

        // Search for empty slot to reuse
        if ((walkIndex >= this.variableIds.length) && this.size < this.variableIds.length) {
            int searchIndex = 0;
            while (searchIndex < this.variableIds.length) {
                if (this.variableIds[searchIndex] == -1) {  //  ID=-1 means empty
                    walkIndex = searchIndex;
                    break;
                }
                searchIndex++;
            }
        }

        // Array full - Expand
        if (walkIndex >= this.variableIds.length) {
            walkIndex = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = walkIndex - 1;
            this.coefficients = Arrays.copyOf(this.coefficients, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }

        // Insert new variable
        this.variableIds[walkIndex] = var.id;
        this.coefficients[walkIndex] = coeff;

        // Links the new slot after prevIndex, or in front of head when no existing id is smaller,
        // which keeps ascending id order. For example, with ids 2, 5 and 9, inserting 7 links the
        // new slot between 5 and 9.
        if (prevIndex != -1) {
            this.nextIndices[walkIndex] = this.nextIndices[prevIndex];
            this.nextIndices[prevIndex] = walkIndex;
        } else {
            this.nextIndices[walkIndex] = this.head;
            this.head = walkIndex;
        }

        var.referenceCount++;
        var.addToRow(this.owner);
        this.size++;

        if (!this.full) {
            this.tail++;
        }

        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    // CLEAR ALL
    public final void clear() {
        // Unregisters owner from each pooled variable in the list, then resets head, tail, full
        // and size. Array contents stay but can no longer be reached, and the next insert restarts
        // at slot 0.
        int walkIndex = this.head;
        int iterations = 0;
        while (walkIndex != -1 && iterations < this.size) {
            RotationListener rotationListener = ((RotationListener[]) this.variablePool.indexedVariables)[variableIds[walkIndex]];
            // A pool entry may be null; that id is then skipped.
            if (rotationListener != null) {
                rotationListener.removeFromRow(this.owner);
            }
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }

        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    // CHECK CONTAINS An Variable
    public final boolean hasVariable(RotationListener var) {
        // Linear walk comparing ids; an empty list answers false at once.
        int walkIndex = this.head;
        if (walkIndex == -1) {
            return false;
        }

        int iterations = 0;
        while (walkIndex != -1 && iterations < this.size) {
            if (variableIds[walkIndex] == var.id) {
                return true;
            }
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }
        return false;
    }

    // DIVIDE All By Amount
    public final void divideByAmount(float amount) {
        // Divides every coefficient by amount; the constant lives in SystemRow and is not touched.
        // Float division by zero gives infinities or NaN instead of throwing.
        int walkIndex = this.head;
        int iterations = 0;
        while (walkIndex != -1 && iterations < this.size) {
            this.coefficients[walkIndex] = (this.coefficients[walkIndex] / amount);
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }
    }

    // GET A Variable Coefficient
    public final float getVariableCoefficient(RotationListener var) {
        // Returns 0 when the variable has no term, so callers cannot tell an absent term from a
        // zero one.
        int walkIndex = this.head;
        int iterations = 0;

        while (walkIndex != -1 && iterations < this.size) {
            if (this.variableIds[walkIndex] == var.id) {
                return this.coefficients[walkIndex];
            }
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }

        return 0.0f;
    }


    // GET SIZE
    public final int getCurrentSize() {
        return this.size;
    }

    // Get A Variable
    public final RotationListener getVariable(int index) {
        // Returns the variable at list position index, where 0 is the smallest id, resolved
        // through the pool. Positions at or past size give null. Each call walks from head, so
        // looping over all positions costs quadratic steps.
        int walkIndex = this.head;
        int iterations = 0;

        while (walkIndex != -1 && iterations < this.size) {
            if (iterations == index) {
                RotationListener rotationListener = ((RotationListener[]) this.variablePool.indexedVariables)[variableIds[walkIndex]];
                return rotationListener;
            }
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }

        return null;
    }

    // Get A VAriable Coefficient
    public final float getVariableCoefficientAt(int index) {
        // Same positional walk as getVariable; an out-of-range position gives 0.
        int walkIndex = this.head;
        int iterations = 0;

        while (walkIndex != -1 && iterations < this.size) {
            if (iterations == index) {
                return this.coefficients[walkIndex];
            }
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }

        return 0.0f;
    }

    // NEGATE ALL COEFFICANT
    public final void negate() {
        // Flips the sign of every coefficient in place; ids and links are unchanged.
        int walkIndex = this.head;
        int iterations = 0;

        while (walkIndex != -1 && iterations < this.size) {
            this.coefficients[walkIndex] *= -1.0f;
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }
    }



    // Set variable coefficient
    public final void setVariable(RotationListener variable, float value) {
        // Replaces the coefficient rather than adding to it. Only an exact 0 removes the term,
        // through removeVariable with unregistration. A tiny nonzero value is stored as given,
        // unlike in addVariable.
        if (value == 0.0f) {
            this.removeVariable(variable, true);
            return;
        }

        if (this.head == -1) {
            this.head = 0;
            this.coefficients[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;

            variable.referenceCount++;
            variable.addToRow(this.owner);
            ++this.size;

            if (!this.full && ++this.tail >= this.variableIds.length) {
                this.full = true;
                this.tail = this.variableIds.length - 1;
            }

            return;
        }

        int walkIndex = this.head;
        int prevIndex = -1;
        int iterations = 0;

        while (walkIndex != -1 && iterations < this.size) {
            // An existing term is overwritten in place; counts and links stay the same.
            if (this.variableIds[walkIndex] == variable.id) {
                coefficients[walkIndex] = value;
                return;
            }

            if (this.variableIds[walkIndex] < variable.id) {
                prevIndex = walkIndex;
            }

            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }

        // Slot choice, the free-slot search and growth follow the same steps as in addVariable.
        walkIndex = this.tail + 1;
        if (this.full) {
            if (this.variableIds[this.tail] != -1) {
                walkIndex = this.variableIds.length;
            } else {
                walkIndex = this.tail;
            }
        }

        if ((walkIndex >= this.variableIds.length) && this.size < this.variableIds.length) {
            int i = 0;

            while (i < this.variableIds.length) {
                if (this.variableIds[i] == -1) {
                    walkIndex = i;
                    break;
                }

                ++i;
            }
        }

        if (walkIndex >= this.variableIds.length) {
            walkIndex = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = walkIndex - 1;
            this.coefficients = Arrays.copyOf(this.coefficients, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }

        this.variableIds[walkIndex] = variable.id;
        this.coefficients[walkIndex] = value;
        if (prevIndex != -1) {
            this.nextIndices[walkIndex] = this.nextIndices[prevIndex];
            this.nextIndices[prevIndex] = walkIndex;
        } else {
            this.nextIndices[walkIndex] = this.head;
            this.head = walkIndex;
        }

        variable.referenceCount++;
        variable.addToRow(this.owner);
        ++this.size;
        if (!this.full) {
            ++this.tail;
        }

        // Also sets full as soon as the number of terms reaches the array length, for example at
        // the eighth term in arrays of 8.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }

        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }

    }

    // REMOVE A Variable
    public final float removeVariable(RotationListener variableToRemove, boolean removeFromPool) {
        // Unlinks the variable's term and returns the coefficient it had, or 0 when the variable
        // is absent. The slot's id becomes -1, and while full, tail points at that slot, so the
        // next insert takes it directly.
        int walkIndex = this.head;
        if (walkIndex == -1) {
            return 0.0f;
        }

        int iterations = 0;
        int prevIndex = -1;

        while (walkIndex != -1 && iterations < this.size) {
            if (this.variableIds[walkIndex] == variableToRemove.id) {

                if (walkIndex == this.head) {
                    this.head = this.nextIndices[walkIndex];
                } else {
                    this.nextIndices[prevIndex] = this.nextIndices[walkIndex];
                }

                if (removeFromPool) {
                    variableToRemove.removeFromRow(this.owner);
                }

                --variableToRemove.referenceCount;
                --this.size;
                this.variableIds[walkIndex] = -1;
                if (this.full) {
                    this.tail = walkIndex;
                }

                return coefficients[walkIndex];
            }

            // Here prevIndex tracks the node just visited, which is the predecessor needed for
            // unlinking.
            prevIndex = walkIndex;
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }

        return 0.0f;
    }

    // UPDATE FROM A ROW
    public final float updateFromRow(SystemRow rowToCopy, boolean removeFromPool) {
        // Substitutes rowToCopy into this row. The coefficient amount of its pivot is read here
        // and that term is removed; then each of its terms is added scaled by amount. For example,
        // with 3x + y here and x's row holding 2z, the result is y + 6z, and 3 is returned so the
        // caller can scale the constant.
        float amount = getVariableCoefficient(rowToCopy.pivotVariable);
        removeVariable(rowToCopy.pivotVariable, removeFromPool);
        RowVariables rowVariables = rowToCopy.rowVariables;
        int i = rowVariables.getCurrentSize();

        for(int j = 0; j < i; ++j) {
            RotationListener rotationListener = rowVariables.getVariable(j);
            float variableCoefficient = rowVariables.getVariableCoefficient(rotationListener);
            this.addVariable(rotationListener, variableCoefficient * amount, removeFromPool);
        }

        return amount;
    }

    @Override
    public String toString() {
        // Lists terms in id order as " -> coefficient : variable". For example, " -> 2.0 : x ->
        // -1.0 : y"; an empty list gives an empty string.
        String str = "";
        int walkIndex = this.head;
        int iterations = 0;

        while (walkIndex != -1 && iterations < this.size) {
            str = (new StringBuilder()).append(str).append(" -> ").toString();
            str = (new StringBuilder()).append(str).append(this.coefficients[walkIndex]).append(" : ").toString();
            RotationListener rotationListener = ((RotationListener[]) this.variablePool.indexedVariables)[variableIds[walkIndex]];
            str = (new StringBuilder()).append(str).append(rotationListener).toString();
            walkIndex = this.nextIndices[walkIndex];
            iterations++;
        }

        return str;
    }
}
