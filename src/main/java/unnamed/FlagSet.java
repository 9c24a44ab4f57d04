/*
 * Immutable set of three boolean flags copied from a FlagSetBuilder, with value equality over all
 * three. DEFAULT is the set built from a builder created with 0.
 */
package unnamed;

public final class FlagSet {

    public static final FlagSet DEFAULT =
            new FlagSetBuilder(0).build();

    public final boolean enabled;
    public final boolean verbose;
    public final boolean strict;

    public FlagSet(FlagSetBuilder b) {
        this.enabled = b.enabled;
        this.verbose = b.verbose;
        this.strict = b.strict;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null ||
                getClass() != o.getClass()) {
            return false;
        }

        FlagSet that = (FlagSet) o;

        return this.enabled == that.enabled &&
                this.verbose == that.verbose &&
                this.strict == that.strict;
    }

    /**
     * Packs the flags into bits (enabled 4, verbose 2, strict 1), so each of the eight
     * combinations gets its own hash from 0 to 7. For example, enabled plus strict gives 4 + 1 =
     * 5. Equal sets always hash equally.
     */
    @Override
    public int hashCode() {

        return
                (enabled ? 0b100 : 0)
                        + (verbose ? 0b010 : 0)
                        + (strict ? 0b001 : 0);
    }
}
