/*
 * Immutable value describing one batch of log events: two request times, client info, an optional
 * numeric or named log source, and the events. equals, hashCode and toString cover all six fields.
 * They also cover a quality-of-service tier, which is not stored and is always read as
 * QosTier.DEFAULT.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase
{
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    /**
     * logSource and logSourceName may be null; null matches only null and hashes as 0.
     */
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;
    
    public LogRequest(final long requestTimeMs, final long requestUptimeMs, final ClientInfo clientInfo, final Integer logSource, final String logSourceName, final ArrayList logEvents) {
        final QosTier qosTier = QosTier.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }
    
    @Override
    public final boolean equals(final Object o) {
        boolean result = true;
        if (o != this) {
            if (o instanceof LogRequestBase) {
                final LogRequest logRequest = (LogRequest)o;
                // clientInfo and logEvents are compared with equals and must be non-null, or
                // equals and hashCode throw NullPointerException.
                if (this.requestTimeMs != logRequest.requestTimeMs || this.requestUptimeMs != logRequest.requestUptimeMs || !this.clientInfo.equals(logRequest.clientInfo)) {
                    result = false;
                }
                else {
                    final Integer logSource = logRequest.logSource;
                    if (this.logSource == null ? logSource == null : this.logSource.equals(logSource)) {
                        final String logSourceName = logRequest.logSourceName;
                        if ((this.logSourceName == null ? logSourceName == null : this.logSourceName.equals(logSourceName)) && this.logEvents.equals(logRequest.logEvents) && QosTier.DEFAULT.equals(QosTier.DEFAULT)) {
                            return result;
                        }
                    }
                    result = false;
                }
            }
            else {
                result = false;
            }
        }
        return result;
    }
    
    @Override
    public final int hashCode() {
        final long requestTimeMs = this.requestTimeMs;
        final long requestUptimeMs = this.requestUptimeMs;
        // Each field is mixed in as h = (h ^ fieldHash) * 1000003. 0xF4243 is 1000003, the
        // starting hash 1 after its first multiplication. Longs are folded to an int by xoring
        // their high and low 32 bits.
        final int prefixHash = ((((int)(0xFFFFFFFFL & (requestTimeMs ^ requestTimeMs >>> 32)) ^ 0xF4243) * 1000003 ^ (int)(requestUptimeMs >>> 32 ^ requestUptimeMs)) * 1000003 ^ this.clientInfo.hashCode()) * 1000003;
        int logSourceHash;
        if (this.logSource == null) {
            logSourceHash = 0;
        }
        else {
            logSourceHash = this.logSource.hashCode();
        }
        final int sourceHash = (prefixHash ^ logSourceHash) * 1000003;
        int logSourceNameHash;
        if (this.logSourceName == null) {
            logSourceNameHash = 0;
        }
        else {
            logSourceNameHash = this.logSourceName.hashCode();
        }
        // The last term is xored in with no final multiplication.
        return (this.logEvents.hashCode() ^ (sourceHash ^ logSourceNameHash) * 1000003) * 1000003 ^ QosTier.DEFAULT.hashCode();
    }
    
    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}
