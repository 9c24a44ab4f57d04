/*
 * A value pairing a rollout id with a variant id, with equals, hashCode and toString over both
 * ids.
 */
package unnamed;

public final class RolloutVariant extends RolloutBase {

    /**
     * Unique ID of the rollout.
     */
    public final String rolloutId;

    /**
     * Unique ID of the variant of the rollout.
     */
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }


    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutBase) {
            RolloutVariant rolloutVariant = (RolloutVariant) obj;
            // Both ids must be non-null, because equals and hashCode dereference them directly.
            return this.rolloutId.equals(rolloutVariant.rolloutId) && this.variantId.equals(rolloutVariant.variantId);
        }
        return false;
    }


    @Override
    public final int hashCode() {
        // The rollout hash is XORed with 1000003 and multiplied by 1000003, then XORed with the
        // variant hash. So swapping the two ids normally changes the result.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }


    @Override
    public final String toString() {
        String rolloutId = this.rolloutId;
        String variantId = this.variantId;
        StringBuilder builder = new StringBuilder("RolloutVariant{rolloutId=");
        builder.append(rolloutId);
        builder.append(", variantId=");
        return StringUtils.appendAndBuild(builder, variantId, "}");
    }
}
