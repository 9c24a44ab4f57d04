/*
 * Holds a process id and a UUID string as a value whose equality and hash use both fields. The
 * three-argument constructor is the deserialization path and refuses input missing either field,
 * while the two-argument one builds a value directly.
 */
package unnamed;

public final class ProcessData {
    public static final ProcessDataCompanion Companion = new ProcessDataCompanion();
    public final int pid;
    public final String uuid;

    // Deserialization constructor; both fields are required
    public ProcessData(int seen, int pid, String uuid) {
        // seen is a bitmask of the fields present and both low bits must be set; e.g. seen 1 or 2
        // reports missing fields, while 3 or 7 passes.
        if (3 != (seen & 3)) {
            SerializationErrors.throwMissingFields(seen, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
            // If throwMissingFields ever returned, throw null would raise a NullPointerException,
            // so no object is built without both fields.
            throw null;
        }
        this.pid = pid;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessData)) {
            return false;
        }
        ProcessData processData = (ProcessData) obj;
        if (this.pid != processData.pid) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.uuid, processData.uuid)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (Integer.hashCode(this.pid) * 31) + this.uuid.hashCode();
    }

    @Override
    public final String toString() {
        return "ProcessData(pid=" + this.pid + ", uuid=" + this.uuid + ")";
    }

    public ProcessData(int pid, String uuid) {
        this.pid = pid;
        this.uuid = uuid;
    }
}
