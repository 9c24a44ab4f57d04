/*
 * Value object that pairs a rollout variant with a parameter key, a parameter value and a template
 * version, and compares instances field by field.
 */
package unnamed;

public final class RolloutAssignment extends RolloutAssignmentBase {
    public final RolloutBase rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(RolloutVariant rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutAssignmentBase) {
            RolloutAssignment rolloutAssignment = (RolloutAssignment) ((RolloutAssignmentBase) obj);
            RolloutBase rolloutVariant = rolloutAssignment.rolloutVariant;
            if (this.rolloutVariant.equals(rolloutVariant) && this.parameterKey.equals(rolloutAssignment.parameterKey) && this.parameterValue.equals(rolloutAssignment.parameterValue) && this.templateVersion == rolloutAssignment.templateVersion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field hash is mixed in with the multiplier 1000003, using the same four fields as
        // equals, so equal assignments hash alike.
        int hash = (((this.rolloutVariant.hashCode() ^ 1000003) * 1000003 ^ this.parameterKey.hashCode()) * 1000003 ^ this.parameterValue.hashCode()) * 1000003;
        long version = this.templateVersion;
        // This folds the long into 32 bits. For example, version 0x100000001 gives (1 ^
        // 0x100000001) cast to int, which is 0.
        return ((int) ((version >>> 32) ^ version)) ^ hash;
    }

    @Override
    public final String toString() {
        return HtmlTextBuilder.appendTail(new StringBuilder("RolloutAssignment{rolloutVariant=").append(this.rolloutVariant).append(", parameterKey=")
                .append(this.parameterKey).append(", parameterValue=").append(this.parameterValue).append(", templateVersion="), this.templateVersion, "}");
    }
}
