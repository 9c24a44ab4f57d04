/*
 * Holds a configuration record of flags, mode numbers, a host string, millisecond timings and two
 * nested messages, plus a presence mask. Each setter writes its field and ORs a distinct bit into
 * bitField, while the field initializers and the constructor supply defaults without setting any
 * bit. Mode and protocol numbers are stored offset from their public values and mapped back by the
 * getters. The nested-message getters substitute a default instance when nothing is stored. One
 * default instance is created at class load and serves newBuilder and the v dispatcher.
 */
package unnamed;

import java.util.Objects;

public final class NetworkConfig extends i69 {
    private static final NetworkConfig DEFAULT_INSTANCE;
    /**
     * One bit per settable field, from 1 for primaryMode up to 33554432 for compressEnabled; no
     * method here clears a bit once set.
     */
    private int bitField;
    private boolean enabled;
    private int primaryMode;
    private int secondaryMode;
    private boolean fallbackEnabled;
    private boolean verboseLogging;
    private int protocolType;
    private String host = "unknown_host";
    private boolean cacheEnabled = true;
    private boolean ready;
    private boolean debugMode;
    private boolean trustAll;
    private boolean logEnabled;
    private long minDelayMs = 100L;
    private long maxDelayMs = 2000L;
    private long pingIntervalMs = 10L;
    private long sampleIntervalMs = 100L;
    private long maxCacheAgeMs = 20000L;
    private String prefix = "";
    private String suffix = "";
    private long initialBackoffMs = 500L;
    private long requestTimeoutMs = 3000L;
    private boolean zzz = true;
    private boolean uploadEnabled = true;
    private boolean proxyEnabled = true;
    private boolean batchEnabled = true;
    private boolean compressEnabled = true;
    private HostConfig config;
    private SettingsMessage5 settings;

    static {
        // The instance is built once and handed with the class to i69.t; newBuilder and v both
        // rely on DEFAULT_INSTANCE being assigned here.
        NetworkConfig networkConfig = new NetworkConfig();
        DEFAULT_INSTANCE = networkConfig;
        i69.t(NetworkConfig.class, networkConfig);
    }

    public NetworkConfig() {
        // These two defaults are written directly, so bits 2 and 4 stay clear even though
        // secondaryMode and enabled hold non-zero values.
        this.secondaryMode = 1;
        this.enabled = true;
    }

    public static ChildHandler newBuilder() {
        // Casts whatever p() returns for the shared default instance to ChildHandler.
        return (ChildHandler) DEFAULT_INSTANCE.p();
    }

    public void setFallbackEnabled(boolean value) {
        this.bitField |= 8;
        this.fallbackEnabled = value;
    }

    public void setVerboseLogging(boolean value) {
        this.bitField |= 16;
        this.verboseLogging = value;
    }

    public void setHost(String value) {
        // The null check throws before the bit is set, so a rejected call leaves both bitField and
        // host unchanged.
        Objects.requireNonNull(value);
        this.bitField |= 32;
        this.host = value;
    }

    public void setConfig(HostConfig hostConfig) {
        // There is no null check here; storing null still sets bit 256, and getConfig then returns
        // the default instance.
        this.config = hostConfig;
        this.bitField |= 256;
    }

    public void setMinDelayMs(long value) {
        this.bitField |= 1024;
        this.minDelayMs = value;
    }

    public void setMaxDelayMs(long value) {
        this.bitField |= 2048;
        this.maxDelayMs = value;
    }

    public void setSettings(SettingsMessage5 settingsMessage5) {
        this.settings = settingsMessage5;
        this.bitField |= 4096;
    }

    public void setRequestTimeoutMs(long value) {
        // Bit 524288 is 1 << 19; no setter in this class uses the bits between 4096 and this one.
        this.bitField |= 524288;
        this.requestTimeoutMs = value;
    }

    public void setReportEnabled(boolean value) {
        this.bitField |= 1048576;
        this.zzz = value;
    }

    public void setBatchEnabled(boolean value) {
        this.bitField |= 16777216;
        this.batchEnabled = value;
    }

    public void setCompressEnabled(boolean value) {
        this.bitField |= 33554432;
        this.compressEnabled = value;
    }

    public int getPrimaryMode() {
        int ordinal = MiscUtils.shiftOrdinal(this.primaryMode);
        // Whatever MiscUtils.shiftOrdinal returns is passed through, except that 0 becomes 1;
        // getSecondaryMode does the same with 2 as its fallback.
        return ordinal == 0 ? 1 : ordinal;
    }

    public int getSecondaryMode() {
        int ordinal = MiscUtils.shiftOrdinal(this.secondaryMode);
        return ordinal == 0 ? 2 : ordinal;
    }

    public int getProtocolType() {
        // Stored values 0 through 6 map back to 2 through 8, which reverses the minus-2 offset in
        // setProtocolType; the default stored 0 reads as 2.
        int ordinalValue = switch (this.protocolType) {
            case 0 -> 2;
            case 1 -> 3;
            case 2 -> 4;
            case 3 -> 5;
            case 4 -> 6;
            case 5 -> 7;
            case 6 -> 8;
            default -> 0;
        };
        // Anything outside 0..6 maps to 0 and is reported as 1. For example, setProtocolType(1)
        // stores -1, which reads back as 1, and setProtocolType(9) stores 7, which also reads as
        // 1.
        return ordinalValue == 0 ? 1 : ordinalValue;
    }

    public void setPrimaryMode(int mode) {
        // Stores the public value minus one, so setPrimaryMode(1) stores 0.
        this.primaryMode = mode - 1;
        this.bitField |= 1;
    }

    public void setSecondaryMode(int mode) {
        this.secondaryMode = mode - 1;
        this.bitField |= 2;
    }

    public void setProtocolType(int i) {
        this.protocolType = i - 2;
        this.bitField |= 64;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isFallbackEnabled() {
        return this.fallbackEnabled;
    }

    public boolean isVerboseLogging() {
        return this.verboseLogging;
    }

    public String getHost() {
        return this.host;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public HostConfig getConfig() {
        HostConfig hostConfig = this.config;
        return hostConfig == null ? HostConfig.getDefaultInstance() : hostConfig;
    }

    public boolean isReady() {
        return this.ready;
    }

    public long getMinDelayMs() {
        return this.minDelayMs;
    }

    public long getMaxDelayMs() {
        return this.maxDelayMs;
    }

    public SettingsMessage5 getSettings() {
        SettingsMessage5 settingsMessage5 = this.settings;
        return settingsMessage5 == null ? SettingsMessage5.getDefaultInstance() : settingsMessage5;
    }

    public long getPingIntervalMs() {
        return this.pingIntervalMs;
    }

    public long getSampleIntervalMs() {
        return this.sampleIntervalMs;
    }

    public long getMaxCacheAgeMs() {
        return this.maxCacheAgeMs;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public long getInitialBackoffMs() {
        return this.initialBackoffMs;
    }

    public long getRequestTimeoutMs() {
        return this.requestTimeoutMs;
    }

    public boolean isReportEnabled() {
        return this.zzz;
    }

    public boolean isUploadEnabled() {
        return this.uploadEnabled;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public boolean isBatchEnabled() {
        return this.batchEnabled;
    }

    public boolean isCompressEnabled() {
        return this.compressEnabled;
    }

    public boolean isTrustAll() {
        return this.trustAll;
    }

    public boolean isLogEnabled() {
        return this.logEnabled;
    }

    @Override
    public Object v(int i, i69 message) {
        // Operation codes are first converted by StringUtils.toIndex; indexes 0 and 1 and any
        // unknown index return null.
        switch (StringUtils.toIndex(i)) {
            case 0, 1:
                break;
            case 2: {
                ProtoFieldInfo fieldInfo;
                // The field table is passed with the shared default instance to RawMessageInfo2;
                // the same ProtoFieldInfo.INSTANCE object appears at two positions.
                Object[] fields = {"", "", fieldInfo = ProtoFieldInfo.INSTANCE, "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "zzz", "", "", "", "", "", fieldInfo, "", "", "", "",
                        "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", fields);
            }
            case 3:
                // Index 3 yields a fresh instance carrying only defaults, and index 4 a new
                // ChildHandler wrapping the default instance.
                return new NetworkConfig();
            case 4:
                return new ChildHandler(DEFAULT_INSTANCE);
            default:
                return null;
        }
        return null;
    }

    public void setEnabled(boolean value) {
        // Bit 4 marks enabled as explicitly set, even when the value written equals the true
        // default.
        this.bitField |= 4;
        this.enabled = value;
    }
}
