/*
 * An immutable value describing a process by name, pid, importance and whether it is the default
 * process. It has field-wise equality, a matching hash and a readable string form.
 */
package unnamed;

public final class ProcessDetails extends BaseProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(int pid, int importance, String processName, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseProcessDetails) {
            // The cast assumes the argument is a ProcessDetails; any other BaseProcessDetails
            // subclass raises a ClassCastException here.
            final ProcessDetails other = (ProcessDetails) (BaseProcessDetails) obj;
            // processName is dereferenced directly, so a null name throws a NullPointerException
            // here and in hashCode.
            if (this.processName.equals(other.processName) && this.pid == other.pid && this.importance == other.importance && this.defaultProcess == other.defaultProcess) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and multiplied by 1000003 in turn. The boolean adds 1231 for true
        // and 1237 for false, the same values Boolean.hashCode uses.
        return (((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003 ^ (true != this.defaultProcess ? 1237 : 1231);
    }

    public final String toString() {
        return "ProcessDetails{processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", defaultProcess=" + this.defaultProcess + "}";
    }
}
