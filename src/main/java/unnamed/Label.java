/*
 * Holds a run of long numbers whose logical length is size, which may be shorter than the backing
 * array; equals, hashCode and toString read only the first size entries.
 */
package unnamed;

import java.io.Serializable;

public final class Label implements Serializable {

    public final long[] values;

    public final long get(int index) {
        // Guava's check throws IndexOutOfBoundsException when index is negative or not below size,
        // even if the backing array is longer.
        com.google.common.base.Preconditions.checkElementIndex(index, this.size);
        return values[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Label)) {
            return false;
        }
        Label another = (Label) obj;
        if (another.size == this.size) {
            for (int i = 0; i < this.size; i++) {
                if (this.get(i) != another.get(i))
                    return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            // Uses the same 31-multiplier scheme as List.hashCode. For example, values {2} give
            // 31*1+2 = 33. This matches equals because both read only the first size entries.
            hash = hash * 31 + Long.hashCode(this.values[i]);
        }
        return hash;
    }

    public final int size;

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(this.size * 5);
            stringBuilder.append('[');
            stringBuilder.append(this.values[0]);

            for (int i = 1; i < this.size; i++) {
                stringBuilder.append(", ");
                stringBuilder.append(this.values[i]);
            }

            stringBuilder.append(']');
            return stringBuilder.toString();
        }
    }

    public Label(long[] values, int size) {
        // The array is stored as given, not copied, so later writes by the caller change this
        // label.
        this.values = values;
        this.size = size;
    }

    public static final Label EMPTY = new Label(new long[0], 0);

}
