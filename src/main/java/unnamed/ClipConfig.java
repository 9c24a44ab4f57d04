/*
 * Immutable clip settings: start, end and duration in milliseconds plus speed and volume. They are
 * created from a ClipConfigBuilder and copied back into one by toBuilder, and equals and hashCode
 * cover all five fields. The static block builds one default config and calls MathUtil.keyFor for
 * 0 through 4, and it discards every result.
 */
package unnamed;

public final class ClipConfig {
    public final long startMs;
    public final long endMs;
    public final long durationMs;
    public final float speed;
    public final float volume;

    public final ClipConfigBuilder toBuilder() {
        // Each field is copied into a fresh builder, so editing and rebuilding it leaves this
        // instance unchanged.
        ClipConfigBuilder clipConfigBuilder = new ClipConfigBuilder(0);
        clipConfigBuilder.startMs = this.startMs;
        clipConfigBuilder.endMs = this.endMs;
        clipConfigBuilder.durationMs = this.durationMs;
        clipConfigBuilder.speed = this.speed;
        clipConfigBuilder.volume = this.volume;
        return clipConfigBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipConfig)) {
            return false;
        }
        ClipConfig clipConfig = (ClipConfig) obj;
        // Floats are compared with ==, so a NaN speed or volume never equals itself, and 0.0f
        // equals -0.0f.
        return this.startMs == clipConfig.startMs && this.endMs == clipConfig.endMs && this.durationMs == clipConfig.durationMs && this.speed == clipConfig.speed && this.volume == clipConfig.volume;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves; for example, startMs 5
        // gives 5. The running hash is multiplied by 31 before the next field is added.
        int startHash = (int) (this.startMs ^ (this.startMs >>> 32));
        long endMs = this.endMs;
        int endHash = (startHash * 31) + ((int) (endMs ^ (endMs >>> 32)));
        long durationMs = this.durationMs;
        // Zero speed or volume hashes as 0, and so does -0.0f, because it compares equal to 0.0f.
        // This keeps hashCode consistent with equals for signed zeros.
        return (((((endHash * 31) + ((int) (durationMs ^ (durationMs >>> 32)))) * 31) + (this.speed != 0.0f ? Float.floatToIntBits(this.speed) : 0)) * 31) + (this.volume != 0.0f ? Float.floatToIntBits(this.volume) : 0);
    }

    static {
        new ClipConfigBuilder().build();
        MathUtil.keyFor(0);
        MathUtil.keyFor(1);
        MathUtil.keyFor(2);
        MathUtil.keyFor(3);
        MathUtil.keyFor(4);
    }

    public ClipConfig(ClipConfigBuilder clipConfigBuilder) {
        long startMs = clipConfigBuilder.startMs;
        long endMs = clipConfigBuilder.endMs;
        long durationMs = clipConfigBuilder.durationMs;
        float speed = clipConfigBuilder.speed;
        float volume = clipConfigBuilder.volume;
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        this.speed = speed;
        this.volume = volume;
    }

}
