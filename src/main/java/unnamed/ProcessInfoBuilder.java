/*
 * Collects process details field by field and builds a ProcessDetails only when all of them are
 * present.
 */
package unnamed;

public final class ProcessInfoBuilder
{
    public int pid;
    public String processName;
    public int importance;
    public boolean defaultProcess;
    /**
     * Bit 1 marks pid as set, bit 2 importance and bit 4 defaultProcess; all three together give
     * 7.
     */
    public byte initFlags;
    
    public final ProcessDetails build() {
        ProcessDetails processInfo;
        // Otherwise the missing names are logged and null is returned. For example, flags 5 with a
        // null name log processName and importance.
        if (this.initFlags == 7 && this.processName != null) {
            processInfo = new ProcessDetails(this.pid, this.importance, this.processName, this.defaultProcess);
        }
        else {
            final StringBuilder sb = new StringBuilder();
            if (this.processName == null) {
                sb.append(" processName");
            }
            if ((this.initFlags & 0x1) == 0x0) {
                sb.append(" pid");
            }
            if ((this.initFlags & 0x2) == 0x0) {
                sb.append(" importance");
            }
            if ((this.initFlags & 0x4) == 0x0) {
                sb.append(" defaultProcess");
            }
            Logger2.log(UrlBuilder.join("Missing required properties:", sb));
            processInfo = null;
        }
        return processInfo;
    }
}
