/*
 * Immutable record that pairs a long id with the ReelsRequest it was sent under and its EventData.
 * It has value equality and hashing over all three fields, so equal records can be matched or
 * deduplicated in collections.
 */
package unnamed;

public final class PersistedEvent {
    public final long id;
    public final ReelsRequest transportContext;
    public final EventData event;

    public PersistedEvent(long id,ReelsRequest context, EventData data) {
        this.id = id;
        this.transportContext = context;
        this.event = data;
    }

    /**
     * Requires the id and both objects to be equal; both fields are dereferenced directly.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent other = (PersistedEvent)obj;
            return this.id == other.id && this.transportContext.equals(other.transportContext) && this.event.equals(other.event);
        }
        return false;
    }

    /**
     * The id is folded as Long.hashCode does, then mixed with the other two hashes through XOR and
     * multiplication by 1000003.
     */
    public final int hashCode() {
        long id = this.id;
        int idHash = (int)(id ^ id >>> 32);
        int hashCode = this.transportContext.hashCode();
        int hashCode2 = this.event.hashCode();
        return (((idHash ^ 1000003) * 1000003 ^ hashCode) * 1000003 ^ hashCode2);
    }

    /**
     * String.valueOf makes a null field print as "null" instead of throwing.
     */
    public final String toString() {
        long id = this.id;
        String transportContextText = String.valueOf(this.transportContext);
        String eventText = String.valueOf(this.event);
        StringBuilder sb2 = new StringBuilder("PersistedEvent{id=");
        sb2.append(id);
        sb2.append(", transportContext=");
        sb2.append(transportContextText);
        sb2.append(", event=");
        sb2.append(eventText);
        sb2.append("}");
        return sb2.toString();
    }
}
