/*
 * Immutable value holding the details of one execution: a thread list, an exception entry,
 * app-exit, profiling and signal info, and a binaries list. equals compares the six fields in
 * declaration order, hashCode folds them in that same order, and toString prints them with labels.
 * The first four fields may be null. signal and binaries are dereferenced directly in equals and
 * hashCode, so they must be non-null.
 */
package unnamed;

import java.util.List;

public final class ExecutionInfo extends ExecutionInfoBase {
    public final List threads;
    public final RequestConfig exception;
    public final ProcessInfo appExitInfo;
    public final ProfilingInfo profilingManagerInfo;
    public final SignalInfo signal;
    public final List binaries;

    public ExecutionInfo(List list, RequestConfig requestConfig, ProcessInfo appExitInfo1, ProfilingInfo profilingInfo1, SignalInfo signal, List list2) {
        this.threads = list;
        this.exception = requestConfig;
        this.appExitInfo = appExitInfo1;
        this.profilingManagerInfo = profilingInfo1;
        this.signal = signal;
        this.binaries = list2;
    }

    /**
     * Returns true for the same object and false for anything that is not an ExecutionInfoBase.
     * Otherwise it casts the argument to ExecutionInfo and compares field by field, stopping at
     * the first difference; the first four comparisons treat two nulls as equal.
     */
    public final boolean equals(Object object) {
        if (object != this) {
            if (object instanceof ExecutionInfoBase) {
                ExecutionInfoBase other = (ExecutionInfoBase) object;
                List list = this.threads;
                if (list == null ? ((ExecutionInfo) other).threads == null : list.equals(((ExecutionInfo) other).threads)) {
                    RequestConfig requestConfig = this.exception;
                    if (requestConfig == null ? ((ExecutionInfo) other).exception == null : requestConfig.equals(((ExecutionInfo) other).exception)) {
                        ProcessInfo processInfo = this.appExitInfo;
                        if (processInfo == null ? ((ExecutionInfo) other).appExitInfo == null : processInfo.equals(((ExecutionInfo) other).appExitInfo)) {
                            ProfilingInfo profilingInfo = this.profilingManagerInfo;
                            if (profilingInfo == null ? ((ExecutionInfo) other).profilingManagerInfo == null : profilingInfo.equals(((ExecutionInfo) other).profilingManagerInfo)) {
                                ExecutionInfo executionInfo = (ExecutionInfo) other;
                                SignalInfo otherSignal = executionInfo.signal;
                                // No null guard here: a null signal or binaries on this side
                                // throws NullPointerException instead of returning false.
                                if (this.signal.equals(otherSignal) && this.binaries.equals(executionInfo.binaries)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object object = this.threads;
        // Each field's hash, taken as 0 when the field is null, is XORed into the running value,
        // which is then multiplied by 1000003. Since 0xF4243 equals 1000003, the first step is
        // (threadsHash ^ 1000003) * 1000003; products wrap on int overflow.
        int n = object == null ? 0 : object.hashCode();
        object = this.exception;
        n = (n ^ 0xF4243) * 1000003;
        int n2 = object == null ? 0 : object.hashCode();
        object = this.appExitInfo;
        n2 = (n2 ^ n) * 1000003;
        n = object == null ? 0 : object.hashCode();
        object = this.profilingManagerInfo;
        n = (n2 ^ n) * 1000003;
        n2 = object == null ? 0 : object.hashCode();
        return ((n ^ n2) * 1000003 ^ this.signal.hashCode()) * 1000003 ^ this.binaries.hashCode();
    }

    public final String toString() {
        List list = this.threads;
        RequestConfig requestConfig = this.exception;
        ProcessInfo processInfo = this.appExitInfo;
        ProfilingInfo profilingInfo = this.profilingManagerInfo;
        SignalInfo signal = this.signal;
        List list2 = this.binaries;
        int n = String.valueOf(list).length();
        int n2 = String.valueOf(requestConfig).length();
        int n3 = String.valueOf(processInfo).length();
        int n4 = String.valueOf(profilingInfo).length();
        int n5 = String.valueOf(signal).length();
        int n6 = String.valueOf(list2).length();
        // The capacity is the sum of the fields' string lengths plus 135, which exceeds the 88
        // characters of fixed labels and braces, so the appends never have to grow the buffer.
        StringBuilder stringBuilder = new StringBuilder(n + 135 + n2 + n3 + n4 + n5 + n6);
        stringBuilder.append("Execution{threads=");
        stringBuilder.append(list);
        stringBuilder.append(", exception=");
        stringBuilder.append(requestConfig);
        stringBuilder.append(", appExitInfo=");
        stringBuilder.append(processInfo);
        stringBuilder.append(", profilingManagerInfo=");
        stringBuilder.append(profilingInfo);
        stringBuilder.append(", signal=");
        stringBuilder.append(signal);
        stringBuilder.append(", binaries=");
        stringBuilder.append(list2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
