/*
 * One row of a linear system, read as pivotVariable = constant + the sum of coefficient times
 * variable in rowVariables, which is how toString prints it. Rows are filled by the create and add
 * methods, given a pivot by setPivot, and reduced by substituteVariable and substituteRow. Those
 * two set isDirty and the FrameTask's changed flag when the row is left with no terms;
 * substituteRow does so only if the row has a pivot.
 */
package solver;

import androidx.constraintlayout.core.Cache;

import java.util.ArrayList;

public class SystemRow {
    public RotationListener pivotVariable = null;
    public float constant = 0.0F;
    public final RowVariables rowVariables;

    public final ArrayList candidates = new ArrayList<>();
    public boolean isDirty = false;

    public SystemRow(Cache cache) {
        this.rowVariables = new RowVariables(this, cache);
    }

    public final void addErrorVariable(FrameTask solver, int weakness) {
        // ez: 1 u_i -1 v_i
        this.rowVariables.setVariable(solver.createVariable(weakness), 1.0F);
        this.rowVariables.setVariable(solver.createVariable(weakness), -1.0F);
    }

    public final void createRowLowerThan(RotationListener variable, RotationListener bends, RotationListener bent, int margin) {
        // The constant is the absolute margin, and a negative margin flips every sign. Margin -3
        // gives constant 3 with variable +1, bends -1 and bent -1; margin 3 gives -1, +1, +1. A
        // zero margin leaves the constant as it was.
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }

            this.constant = (float)margin;
        }

        if (!negative) {
            this.rowVariables.setVariable(variable, -1.0F);
            this.rowVariables.setVariable(bends, 1.0F);
            this.rowVariables.setVariable(bent, 1.0F);
        } else {
            this.rowVariables.setVariable(variable, 1.0F);
            this.rowVariables.setVariable(bends, -1.0F);
            this.rowVariables.setVariable(bent, -1.0F);
        }

    }

    public final void createRowGreaterThan(RotationListener variable, RotationListener bends, RotationListener bent, int margin) {
        // Same margin handling as createRowLowerThan, except bent takes the sign opposite to
        // bends. Margin 2 gives constant 2 with variable -1, bends +1 and bent -1.
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }

            this.constant = (float)margin;
        }

        if (!negative) {
            this.rowVariables.setVariable(variable, -1.0F);
            this.rowVariables.setVariable(bends, 1.0F);
            this.rowVariables.setVariable(bent, -1.0F);
        } else {
            this.rowVariables.setVariable(variable, 1.0F);
            this.rowVariables.setVariable(bends, -1.0F);
            this.rowVariables.setVariable(bent, 1.0F);
        }

    }

    /**
     * Finds the variable of type 3 or 4 with the most negative coefficient.
     *
     * @param avoid   An array of booleans indexed by Variable.id to prevent certain variables from being selected.
     * @return The variables to pivot on.
     */
    public RotationListener getPivotCandidate(boolean[] avoid) {
        return this.findPivotCandidate(avoid, null);
    }

    public boolean isEmpty() {
        // A row that holds only a constant is not empty.
        return this.pivotVariable == null && this.constant == (float)0 && this.rowVariables.getCurrentSize() == 0;
    }

    /**
     * Find the pivot candidate.
     *
     * @param avoid Prevents variable from being considered.
     * @param exclude Variable to ignore
     * @return The variable to pivot on.
     */
    public final RotationListener findPivotCandidate(boolean[] avoid, RotationListener exclude) {
        // Only negative coefficients are eligible. For example, terms of -1 (type 3), -2.5 (type
        // 4) and -4 (type 1) yield the -2.5 variable, and a row with no eligible term yields null.
        // Because the comparison is strict, a tie keeps the earlier, lower id.
        RotationListener candidate = null;
        float smallest = (float)0;
        int count = this.rowVariables.getCurrentSize();

        for(int i = 0; i < count; ++i) {
            float amount = this.rowVariables.getVariableCoefficientAt(i);
            if (amount < (float)0) {
                RotationListener variable = this.rowVariables.getVariable(i);
                // avoid may be null. When given, it is indexed by id, so it must be longer than
                // the largest id in the row.
                if ((avoid == null || !avoid[variable.id]) && variable != exclude) {
                    if ((variable.type == 3 || variable.type == 4) && amount < smallest) {
                        smallest = amount;
                        candidate = variable;
                    }
                }
            }
        }

        return candidate;
    }


    public final void setPivot(RotationListener newPivot) {
        // An existing pivot goes back into the terms with coefficient -1, and its definitionIndex
        // is cleared.
        if (this.pivotVariable != null) {
            this.rowVariables.setVariable(this.pivotVariable, -1.0F);
            this.pivotVariable.definitionIndex = -1;
            this.pivotVariable = null;
        }

        // Precondition: newPivot must have a nonzero term here. Its coefficient c is removed and
        // the row is divided by -c. For example, x:-2, y:4 with constant 6 becomes pivot x,
        // constant 3 and y:2. When c is -1 the division is skipped.
        float removed = this.rowVariables.removeVariable(newPivot, true);
        float amount = -1.0F * removed;
        this.pivotVariable = newPivot;
        if (amount != 1.0F) {
            this.constant /= amount;
            this.rowVariables.divideByAmount(amount);
        }

    }

    public final void substituteVariable(FrameTask system, RotationListener variable, boolean removeFromPool) {
        // Only a non-null restricted variable is substituted. Its term folds into the constant as
        // coefficient times scale (2 times 5 adds 10) and is then removed.
        if (variable != null) {
            if (variable.restricted) {
                float amount = this.rowVariables.getVariableCoefficient(variable);
                this.constant += amount * variable.scale;
                this.rowVariables.removeVariable(variable, removeFromPool);
                if (removeFromPool) {
                    variable.removeFromRow(this);
                }

                // Flags the row and the system once no terms remain, whether or not the row has a
                // pivot.
                if (this.rowVariables.getCurrentSize() == 0) {
                    this.isDirty = true;
                    system.changed = true;
                }
            }
        }
    }

    public void substituteRow(FrameTask system, SystemRow row, boolean removeFromPool) {
        // Replaces row's pivot here by its definition. updateFromRow returns the pivot's old
        // coefficient amount, and the constant gains row.constant times amount, so 3 times 4 adds
        // 12.
        float amount = this.rowVariables.updateFromRow(row, removeFromPool);
        this.constant += row.constant * amount;
        if (removeFromPool) {
            row.pivotVariable.removeFromRow(this);
        }

        if (this.pivotVariable != null && this.rowVariables.getCurrentSize() == 0) {
            this.isDirty = true;
            system.changed = true;
        }

    }


    @Override
    public String toString() {
        // Prints the row as pivot = constant plus or minus terms, for example "x = 3.0 + 2.0 y -
        // z"; a coefficient of 1 omits the number. A missing pivot prints 0, and a row with no
        // nonzero parts ends in 0.0, as in "0 = 0.0".
        String str = "";
        str = this.pivotVariable == null ? (new StringBuilder()).append(str).append("0").toString() : (new StringBuilder()).append(str).append(this.pivotVariable).toString();
        str = (new StringBuilder()).append(str).append(" = ").toString();
        boolean hasTerms = false;
        if (this.constant != 0.0F) {
            str = (new StringBuilder()).append(str).append(this.constant).toString();
            hasTerms = true;
        }

        int count = this.rowVariables.getCurrentSize();

        for(int i = 0; i < count; ++i) {
            RotationListener variable = this.rowVariables.getVariable(i);
            if (variable != null) {
                float amount = this.rowVariables.getVariableCoefficientAt(i);
                if (amount != 0.0F) {
                    String name = variable.toString();
                    // The first printed part gets only a leading "- " when negative, so a row
                    // without a constant reads like "x = - y".
                    if (!hasTerms) {
                        if (amount < 0.0F) {
                            str = (new StringBuilder()).append(str).append("- ").toString();
                            amount *= -1.0F;
                        }
                    } else if (amount > 0.0F) {
                        str = (new StringBuilder()).append(str).append(" + ").toString();
                    } else {
                        str = (new StringBuilder()).append(str).append(" - ").toString();
                        amount *= -1.0F;
                    }

                    if (amount == 1.0F) {
                        str = (new StringBuilder()).append(str).append(name).toString();
                    } else {
                        str = (new StringBuilder()).append(str).append(amount).append(" ").append(name).toString();
                    }

                    hasTerms = true;
                }
            }
        }

        if (!hasTerms) {
            str = (new StringBuilder()).append(str).append("0.0").toString();
        }

        return str;
    }
}
