/*
 * Immutable holder pairing a parcelable payload with a label and a millisecond time, all set once
 * by the constructor.
 */
package unnamed;

public final class TimedPayload
{
    public final String label;
    public final long timeMillis;

    public final AbstractParcelable payload;

    public TimedPayload(final AbstractParcelable payload, final String label, final long timeMillis)
    {
        this.payload = payload;
        this.label = label;
        this.timeMillis = timeMillis;
    }
}
