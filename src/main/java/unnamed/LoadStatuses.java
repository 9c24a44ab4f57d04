/*
 * Holds two shared LoadStatus constants, NONE and PENDING, built with identical 4 and false
 * arguments.
 */
package unnamed;

public abstract class LoadStatuses {

    public static final LoadStatus NONE = new LoadStatus(4, "NONE", false);

    public static final LoadStatus PENDING = new LoadStatus(4, "PENDING", false);
}
