/*
 * Holds named monitoring flags as shared constants: one sample-rate value defaulting to 0.03 and
 * four on/off switches, each defaulting to true.
 */
package unnamed;

public abstract class CuiMonitoringFlags {
    public static final BufferPool CUI_SAMPLE_RATE = new BufferPool("gads:cui_monitoring_session_sample_rate", Double.valueOf(0.03d), 3, 16);
    public static final BufferPool CUI_MONITORING_ENABLED = BufferPool.booleanFlag("gads:cui_monitoring_enabled", true);
    public static final BufferPool CUI_MONITORING_V2_ENABLED = BufferPool.booleanFlag("gads:cui_monitoring_v2_enabled", true);
    public static final BufferPool CUI_MONITORING_V3_ENABLED = BufferPool.booleanFlag("gads:cui_monitoring_v3_enabled", true);
    public static final BufferPool CUI_MONITORING_V4_ENABLED = BufferPool.booleanFlag("gads:cui_monitoring_v4_enabled", true);
}
