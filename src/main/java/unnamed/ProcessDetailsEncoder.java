/*
 * Encodes a ProcessDetails by writing its process name, pid, importance and default-process flag
 * to a q23 encoder under named descriptors, through a shared INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class ProcessDetailsEncoder implements p23 {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    public static final cc1 processNameDescriptor = cc1.a("processName");
    public static final cc1 pidDescriptor = cc1.a("pid");
    public static final cc1 importanceDescriptor = cc1.a("importance");
    public static final cc1 defaultProcessDescriptor = cc1.a("defaultProcess");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        ProcessDetails details = (ProcessDetails) obj;
        q23 encoder = (q23) obj2;
        encoder.a(processNameDescriptor, details.processName);
        encoder.e(pidDescriptor, details.pid);
        encoder.e(importanceDescriptor, details.importance);
        encoder.d(defaultProcessDescriptor, details.defaultProcess);
    }
}
