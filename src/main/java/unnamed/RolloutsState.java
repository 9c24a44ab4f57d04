/*
 * Value object wrapping a list of rollout assignments; its equality, hash and string form all come
 * from that list.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends RolloutsBase {
    public final List rolloutAssignments;

    public RolloutsState(List list) {
        this.rolloutAssignments = list;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RolloutsBase)) {
            return false;
        }
        return this.rolloutAssignments.equals(((RolloutsState) obj).rolloutAssignments);
    }

    public final int hashCode() {
        // XOR with 1000003 keeps the hash consistent with equals, since equal lists give equal
        // results.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + String.valueOf(this.rolloutAssignments) + "}";
    }
}
