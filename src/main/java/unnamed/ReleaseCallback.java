package unnamed;

public final class ReleaseCallback implements Releasable {

    public final ReleaseTarget target;

    public ReleaseCallback(ReleaseTarget releaseTarget) {
        target = releaseTarget;
    }

    /**
     * Throws NullPointerException if target is null.
     */
    @Override
    public final void release() {
        target.getClass();
    }
}
