/*
 * Keeps a goal as a constant b plus a list of variables, each carrying a nine-entry vector E. Only
 * the first size entries of pivotCandidates are live; addVariable sets a variable's a flag and
 * removeVariable clears it. d chooses the next pivot, and i folds a solved row into the goal.
 * pivotCell is a reusable accessor pointed at the variable being examined.
 */
package unnamed;

import java.util.Arrays;

public final class SimplexGoalRow extends sd {
  public d94[] pivotCandidates;
  public d94[] scratch;
  public int size;
  public ic pivotCell;

  public SimplexGoalRow(final u28 cache) {
    super(cache);
  }


  @Override
  public final boolean e() {
    boolean result = false;
    if (size == 0) {
      result = true;
    }
    return result;
  }

  // Picks the candidate whose strengths are smallest, compared from the highest strength down.
  @Override
  public final d94 d(final boolean[] excluded) {
    // index holds the best candidate so far, or -1 until one qualifies.
    int index = -1;
    search:
    for (int index2 = 0; index2 < size; index2++) {
      final d94[] candidates = pivotCandidates;
      final d94 currentVariable = candidates[index2];
      if (!excluded[currentVariable.b]) {
        final ic accessor = pivotCell;
        accessor.b = currentVariable;
        int k = 8;
        // For the first qualifier, E is scanned from entry 8 down and the first nonzero entry must
        // be negative; a positive entry or an all-zero vector skips the candidate.
        if (index == -1) {
          while (true) {
            if (k < 0) {
              continue search;
            }
            float value = ((d94) accessor.b).E[k];
            if (value > 0.0f) {
              continue search;
            }
            if (value < 0.0f) {
              break;
            }
            k--;
          }
        } else {
          // Later candidates are compared with the best from entry 8 down, and the first
          // difference decides: smaller wins, and a full tie keeps the earlier one. For example,
          // best E[8]=0, E[7]=-2 loses to a candidate with E[8]=-1. Every pick therefore has a
          // negative first nonzero entry.
          final d94 best = candidates[index];
          while (true) {
            if (k >= 0) {
              float bestValue = best.E[k];
              float value = ((d94) accessor.b).E[k];
              if (value == bestValue) {
                k--;
                continue;
              }
              if (value < bestValue) {
                break;
              }
            }
            continue search;
          }
        }
        index = index2;
      }
    }
    // Returns null when every candidate is excluded or none has a negative leading entry.
    if (index == -1) {
      return null;
    }
    return pivotCandidates[index];
  }

  public final void addVariable(final d94 variable) {
    int i = size + 1;
    d94[] candidates = pivotCandidates;
    // When the array is full it doubles, and scratch is rebuilt at twice the new length.
    if (i > candidates.length) {
      d94[] grown = Arrays.copyOf(candidates, candidates.length * 2);
      this.pivotCandidates = grown;
      this.scratch = Arrays.copyOf(grown, grown.length * 2);
    }
    d94[] current = this.pivotCandidates;
    int last = this.size;
    current[last] = variable;
    if ((this.size = last + 1) > 1 && current[last].b > variable.b) {
      for (int i11 = 0; i11 < this.size; i11++) {
        this.scratch[i11] = this.pivotCandidates[i11];
      }
      Arrays.sort(this.scratch, 0, this.size, new k8(18));
      for (int i10 = 0; i10 < this.size; i10++) {
        this.pivotCandidates[i10] = this.scratch[i10];
      }
    }
    // Marks the variable as listed and hands it this row through its a method.
    variable.a = true;
    variable.a(this);
  }

  public final void removeVariable(final d94 variable) {
    // Finds the variable by identity, shifts later entries one place left and clears its flag; an
    // unlisted variable leaves the row unchanged.
    for (int i = 0; i < size; i++) {
      if (pivotCandidates[i] == variable) {
        while (i < size - 1) {
          final int nextIndex = i + 1;
          pivotCandidates[i] = pivotCandidates[nextIndex];
          i = nextIndex;
        }
        size--;
        variable.a = false;
        return;
      }
    }
  }

  @Override
  public final void i(hb2 system, final sd row, boolean flag) {
    // row.a is the variable the row solves for; each variable in row.d, with its coefficient c,
    // takes c times the pivot's vector.
    final d94 pivotVariable = row.a;
    if (pivotVariable == null) {
      return;
    }
    final float[] pivotValues = pivotVariable.E;
    final kd rowVariables = row.d;
    final int rowVarSize = rowVariables.d();
    for (int index = 0; index < rowVarSize; ++index) {
      final d94 variable = rowVariables.e(index);
      final float varCoeff = rowVariables.f(index);
      final ic accessor = this.pivotCell;
      accessor.b = variable;
      // A listed variable adds pivot times c to each entry, and magnitudes under 0.0001 snap to
      // zero. For example, E[8]=-1 with a pivot of 2 and c of 0.5 becomes 0; a vector left all
      // zero is removed.
      if (variable.a) {
        boolean allZero = true;
        for (int k = 0; k < 9; ++k) {
          final float[] values = ((d94) accessor.b).E;
          final float newCoeff = values[k] + pivotValues[k] * varCoeff;
          values[k] = newCoeff;
          if (Math.abs(newCoeff) < 0.0001f) {
            ((d94) accessor.b).E[k] = 0.0f;
          } else {
            allZero = false;
          }
        }
        if (allZero) {
          ((SimplexGoalRow) accessor.c).removeVariable((d94) accessor.b);
        }
      } else {
        // An unlisted variable takes pivot times c directly, with the same snapping, and is then
        // added.
        for (int k = 0; k < 9; ++k) {
          float value = pivotValues[k];
          if (value != 0.0f) {
            value *= varCoeff;
            if (Math.abs(value) < 0.0001f) {
              value = 0.0f;
            }
            ((d94) accessor.b).E[k] = value;
          } else {
            ((d94) accessor.b).E[k] = 0.0f;
          }
        }
        addVariable(variable);
      }
      // b gains row.b times each coefficient, once for every variable in the row.
      this.b = row.b * varCoeff + this.b;
    }
    removeVariable(pivotVariable);
  }

  @Override
  public final String toString() {
    // Prints the constant, then each listed variable through the accessor's text.
    ic accessor = this.pivotCell;
    String str = " goal -> (" + b + ") : ";
    for (int i = 0; i < this.size; i++) {
      accessor.b = this.pivotCandidates[i];
      str = str + accessor + " ";
    }
    return str;
  }
}
