package unnamed;

public final class AnalyticsEvent2 extends AnalyticsEvent {
    public final long timestamp;
    public final String type;
    public final EventApp app;
    public final EventDevice device;
    public final EventLog log;
    public final EventRollouts rollouts;

    public AnalyticsEvent2(long timestamp, String type, EventApp app, EventDevice device, EventLog appQualitySession, EventRollouts rolloutsState) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = appQualitySession;
        this.rollouts = rolloutsState;
    }

    public final AnalyticsEventBuilder toBuilder() {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.timestamp = timestamp;
        builder.type = type;
        builder.app = app;
        builder.device = device;
        builder.log = log;
        builder.rollouts = rollouts;
        builder.setFlags = 1;
        return builder;
    }

    /**
     * type, app and device are dereferenced without checks and must be non-null. log and rollouts
     * are compared null-safely.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof AnalyticsEvent) {
            AnalyticsEvent2 anotherEvent = (AnalyticsEvent2) obj;
            return this.timestamp == anotherEvent.timestamp && this.type.equals(anotherEvent.type) && this.app.equals(anotherEvent.app) && this.device.equals(anotherEvent.device) && (this.log != null ? this.log.equals(anotherEvent.log) : anotherEvent.log == null) && (this.rollouts != null ? this.rollouts.equals(anotherEvent.rollouts) : anotherEvent.rollouts == null);
        }

        return false;
    }

    /**
     * Must stay consistent with equals. The long is folded to an int by XOR of its halves, e.g.
     * 0x1_00000002 gives 1 ^ 2 = 3. Each field is then mixed in with XOR and a multiply by
     * 1000003. A null log or rollouts contributes 0.
     */
    public final int hashCode() {
        return (((((((((((((int) (this.timestamp ^ (this.timestamp >>> 32))) ^ 1000003) * 1000003) ^ this.type.hashCode()) * 1000003) ^ this.app.hashCode()) * 1000003) ^ this.device.hashCode()) * 1000003) ^ (this.log == null ? 0 : this.log.hashCode())) * 1000003) ^ (this.rollouts == null ? 0 : this.rollouts.hashCode()));
    }

    public final String toString() {
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }

}
