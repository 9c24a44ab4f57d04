package unnamed;

/**
 * A library constant that R8 merged into MiscUtils: the pool of a component value factory. No app
 * code reads it, so this file stays out of the build (.ci/left-out.txt).
 */
public final class MiscUtilsLib {
    public static final ComponentValueFactory pool;

    static {
        pool = new ComponentValueFactory(15);
    }
}
