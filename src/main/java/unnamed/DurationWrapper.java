package unnamed;

/**
 * An {@link DataSource} that wraps another {@link DataSource} and reports the duration of a
 * {@link DurationSource}.
 */
public final class DurationWrapper extends DelegatingWrapper2 {
    public final DurationSource source;

    /**
     * @param source          The source from which to get the duration.
     * @param upstreamFactory The {@link DataSource} to wrap.
     */
    public DurationWrapper(DurationSource source, DataSource upstreamFactory) {
        super(upstreamFactory);
        this.source = source;
    }

    @Override
    public final long getDuration() {
        return source.durationUs;
    }
}
