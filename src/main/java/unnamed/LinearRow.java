/*
 * Holds one equation row of a linear constraint solver in the form pivot = constant + sum of
 * coefficient times variable, with the terms kept in a RowTable. The builder methods fill in the
 * terms and the constant. setPivot then solves the row for a chosen variable. substituteVariable
 * and updateFromRow fold known values or other rows into it. When a fold leaves no terms, the row
 * marks itself resolved and sets the LayoutMeasurer's done flag.
 */
package unnamed;

import java.util.ArrayList;

public class LinearRow {
    /**
     * Variable this row is solved for; it stays null until setPivot runs, and toString prints it
     * as 0.
     */
    public SolverVariable pivotVariable;
    public float constant;
    public final RowTable rowVariables;
    public final ArrayList history;
    /**
     * Set when a substitution or update empties the term table; nothing in this class resets it.
     */
    public boolean isResolved;

    public LinearRow(WidgetConfig widgetConfig) {
        pivotVariable = null;
        constant = 0.0f;
        history = new ArrayList<>();
        isResolved = false;
        rowVariables = new RowTable(this, widgetConfig);
    }

    public final void addVariableTerm(LayoutMeasurer layoutMeasurer, int i) {
        SolverVariable createChainVariable = layoutMeasurer.getVariable(i);
        this.rowVariables.addTerm(createChainVariable, 1.0f);
        this.rowVariables.addTerm(layoutMeasurer.getVariable(i), -1.0f);
    }

    /**
     * Relates three variables a, b, c with margin i. A positive margin is stored as the constant
     * with terms −a + b + c. A negative margin stores |i| and flips every sign, so i = −8 gives
     * constant 8 with +a − b − c. A zero margin leaves the constant unchanged and uses the
     * positive signs.
     */
    public final void createRowGreaterThan(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, int i) {
        boolean z = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            }
            this.constant = i;
        }
        if (!z) {
            this.rowVariables.addTerm(solverVariable, -1.0f);
            this.rowVariables.addTerm(solverVariable2, 1.0f);
            this.rowVariables.addTerm(solverVariable3, 1.0f);
            return;
        }
        this.rowVariables.addTerm(solverVariable, 1.0f);
        this.rowVariables.addTerm(solverVariable2, -1.0f);
        this.rowVariables.addTerm(solverVariable3, -1.0f);
    }

    /**
     * Same as createRowGreaterThan except that the third variable has the opposite sign: margin 5
     * gives constant 5 with −a + b − c, and margin −5 gives constant 5 with +a − b + c.
     */
    public final void createRowLowerThan(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, int i) {
        boolean z = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            }
            this.constant = i;
        }
        if (!z) {
            this.rowVariables.addTerm(solverVariable, -1.0f);
            this.rowVariables.addTerm(solverVariable2, 1.0f);
            this.rowVariables.addTerm(solverVariable3, -1.0f);
            return;
        }
        this.rowVariables.addTerm(solverVariable, 1.0f);
        this.rowVariables.addTerm(solverVariable2, -1.0f);
        this.rowVariables.addTerm(solverVariable3, 1.0f);
    }

    /**
     * Excludes only the variables flagged in zArr.
     */
    public SolverVariable getPivotCandidate(boolean[] zArr) {
        return getPivotCandidateExcluding(zArr, null);
    }

    public boolean isEmpty() {
        return this.pivotVariable == null && this.constant == 0.0f && this.rowVariables.size() == 0;
    }

    /**
     * Scans every term and returns the variable with the most negative coefficient among those of
     * type 3 or 4 that are neither flagged in zArr nor the excluded variable. It returns null if
     * none qualifies. Because the comparison is strict, ties keep the earlier term. Example:
     * eligible coefficients −1 and −3 yield the −3 variable.
     */
    public final SolverVariable getPivotCandidateExcluding(boolean[] zArr, SolverVariable solverVariable) {
        RowTable rowTable = this.rowVariables;
        int size = rowTable.size();
        float f = 0.0f;
        SolverVariable solverVariable2 = null;
        for (int i = 0; i < size; i++) {
            float coefficientAt = rowTable.coefficientAt(i);
            if (coefficientAt < 0.0f) {
                SolverVariable variable = rowTable.variable(i);
                // zArr is indexed by variable id, so when it is given it must be longer than every
                // id in the row.
                if ((zArr == null || !zArr[variable.id]) && variable != solverVariable) {
                    if (variable.type == 3 || variable.type == 4) {
                        if (coefficientAt < f) {
                            f = coefficientAt;
                            solverVariable2 = variable;
                        }
                    }
                }
            }
        }
        return solverVariable2;
    }

    public final void setPivot(SolverVariable solverVariable) {
        // An existing pivot goes back into the terms with coefficient −1, and its index is reset
        // to −1 before the new one is chosen.
        if (this.pivotVariable != null) {
            this.rowVariables.addTerm(this.pivotVariable, -1.0f);
            this.pivotVariable.index = -1;
            this.pivotVariable = null;
        }
        // Removing the new pivot returns its coefficient, and negating that gives the divisor.
        // Example: a term −2·x makes x the pivot with divisor 2, so constant 6 becomes 3 and every
        // other coefficient halves.
        float removeVariable = this.rowVariables.removeVariable(solverVariable, true) * -1.0f;
        this.pivotVariable = solverVariable;
        // A coefficient of −1 already leaves the row solved for the pivot, so no scaling is
        // needed.
        if (removeVariable == 1.0f) {
            return;
        }
        // Scale the constant and the remaining terms by the pivot's negated coefficient.
        this.constant /= removeVariable;
        RowTable rowTable = this.rowVariables;
        int i = 0;
        // Walks the table's linked list from head through next, stopping at −1 or after count
        // entries, and divides each stored value in place.
        for (int i2 = rowTable.head; i2 != -1 && i < rowTable.count; i2 = rowTable.next[i2]) {
            rowTable.values[i2] = rowTable.values[i2] / removeVariable;
            i++;
        }
    }

    /**
     * Only variables with a final value are substituted; any other variable leaves the row
     * untouched. The term's coefficient times the computed value moves into the constant, so 3·y
     * with y = 4 adds 12. When z is true, the row also registers itself as a client row of that
     * variable.
     */
    public final void substituteVariable(LayoutMeasurer layoutMeasurer, SolverVariable solverVariable, boolean z) {
        if (!solverVariable.isFinalValue) {
            return;
        }
        float coefficientOf = this.rowVariables.coefficientOf(solverVariable);
        this.constant += solverVariable.computedValue * coefficientOf;
        this.rowVariables.removeVariable(solverVariable, z);
        if (z) {
            solverVariable.addClientRow(this);
        }
        if (this.rowVariables.size() == 0) {
            this.isResolved = true;
            layoutMeasurer.done = true;
        }
    }

    /**
     * Replaces this row's term for the other row's pivot with that row's terms and constant, each
     * scaled by the coefficient the pivot had here. Example: 2·p here, with p's row equal to 1 +
     * q, adds 2·q to the terms and 2 to the constant.
     */
    public void updateFromRow(LayoutMeasurer layoutMeasurer, LinearRow linearRow, boolean z) {
        float coefficientOf = this.rowVariables.coefficientOf(linearRow.pivotVariable);
        this.rowVariables.removeVariable(linearRow.pivotVariable, z);
        RowTable rowTable = linearRow.rowVariables;
        int size = rowTable.size();
        for (int i = 0; i < size; i++) {
            SolverVariable variable = rowTable.variable(i);
            this.rowVariables.addScaled(variable, rowTable.coefficientOf(variable) * coefficientOf, z);
        }
        this.constant += linearRow.constant * coefficientOf;
        if (z) {
            linearRow.pivotVariable.addClientRow(this);
        }
        // Unlike substituteVariable, an emptied row counts as resolved only when it already has a
        // pivot.
        if (this.pivotVariable != null && this.rowVariables.size() == 0) {
            this.isResolved = true;
            layoutMeasurer.done = true;
        }
    }

    /**
     * Prints the pivot, then the constant and signed terms. Zero coefficients are skipped and a
     * coefficient of 1 is left out, as in x = 2.0 - y + 3.0 z. A row with no constant and no terms
     * ends in 0.0.
     */
    @Override
    public String toString() {
        boolean z = false;
        String str = this.pivotVariable == null ? "0" : "" + this.pivotVariable;
        String str2 = str + " = ";
        if (this.constant != 0.0f) {
            str2 = str2 + this.constant;
            z = true;
        }
        int size = this.rowVariables.size();
        for (int i = 0; i < size; i++) {
            SolverVariable variable = this.rowVariables.variable(i);
            if (variable != null) {
                float coefficientAt = this.rowVariables.coefficientAt(i);
                if (coefficientAt != 0.0f) {
                    String variable2 = variable.toString();
                    if (z) {
                        if (coefficientAt > 0.0f) {
                            str2 = str2 + " + ";
                        } else {
                            str2 = str2 + " - ";
                            coefficientAt *= -1.0f;
                        }
                    } else {
                        if (coefficientAt < 0.0f) {
                            str2 = str2 + "- ";
                            coefficientAt *= -1.0f;
                        }
                        z = true;
                    }
                    if (coefficientAt == 1.0f) {
                        str2 = str2 + variable2;
                    } else {
                        str2 = str2 + coefficientAt + " " + variable2;
                    }
                }
            }
        }
        if (!z) {
            return str2 + "0.0";
        }
        return str2;
    }
}
