/*
 * Holds an immutable set of conditions: network type, charging, idle, battery and storage flags,
 * content-URI triggers with two delays, and an optional NetworkRequest kept in a
 * NetworkRequestHolder. The copy constructor shares the holder and trigger set by reference and
 * does not copy them. equals, hashCode and toString cover all of these values, and the request is
 * compared and hashed through getNetworkRequest.
 */
package unnamed;

import android.net.NetworkRequest;

import java.util.Set;

public final class NetworkConstraints {
    public static final NetworkConstraints DEFAULT = new NetworkConstraints();

    public final NetworkRequestHolder requestWrapper;
    public final NetworkType networkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    public NetworkConstraints(NetworkConstraints other) {
        // getClass() acts as a null check, so a null argument throws NullPointerException before
        // any field is read.
        other.getClass();
        this.requiresCharging = other.requiresCharging;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        // The holder here, and the trigger set below, are shared by reference, so both instances
        // see the same objects.
        this.requestWrapper = other.requestWrapper;
        this.networkType = other.networkType;
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        this.contentUriTriggers = other.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis;
    }

    public final NetworkRequest getNetworkRequest() {
        // The holder's field a is cast to NetworkRequest; a null there comes back as null, which
        // hashCode allows for.
        return (NetworkRequest) this.requestWrapper.a;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean isEqualClass = false;
        // Uses an exact class match through getClass(); delays compare as exact longs, and the
        // request and trigger set go through EqualityUtil.b.
        if (other != null && NetworkConstraints.class.equals(other.getClass())) {
            NetworkConstraints that = (NetworkConstraints) other;

            isEqualClass = this.requiresCharging == that.requiresCharging
                    && this.requiresDeviceIdle == that.requiresDeviceIdle
                    && this.requiresBatteryNotLow == that.requiresBatteryNotLow
                    && this.requiresStorageNotLow == that.requiresStorageNotLow
                    && this.contentTriggerUpdateDelayMillis == that.contentTriggerUpdateDelayMillis
                    && this.contentTriggerMaxDelayMillis == that.contentTriggerMaxDelayMillis
                    && EqualityUtil.b(this.getNetworkRequest(), that.getNetworkRequest())
                    && this.networkType == that.networkType
                    && EqualityUtil.b(this.contentUriTriggers, that.contentUriTriggers);
        }

        return isEqualClass;
    }

    @Override
    public final int hashCode() {
        long updateDelay;
        long maxDelay;
        // Uses the usual 31-multiplier chain over the type and the four flags, each flag adding 1
        // or 0; a null networkType throws NullPointerException here.
        int hashCode = ((((this.networkType.hashCode() * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (this.requiresBatteryNotLow ? 1 : 0)) * 31 + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        updateDelay = this.contentTriggerUpdateDelayMillis;
        maxDelay = this.contentTriggerMaxDelayMillis;
        // Each long delay is folded to an int as v ^ (v >>> 32); for -1L that gives
        // 0xFFFFFFFF00000000, whose low 32 bits are 0, so a -1 delay adds nothing.
        // contentUriTriggers must be non-null.
        int hashCode2 = (this.contentUriTriggers.hashCode() + ((hashCode + (int) (updateDelay ^ (updateDelay >>> 32))) * 31 + (int) (maxDelay ^ (maxDelay >>> 32))) * 31) * 31;
        NetworkRequest networkRequest = this.getNetworkRequest();
        // A null request adds 0 instead of throwing.
        return hashCode2 + (networkRequest != null ? networkRequest.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Constraints{requiredNetworkType=");
        sb.append(this.networkType);
        sb.append(", requiresCharging=");
        sb.append(this.requiresCharging);
        sb.append(", requiresDeviceIdle=");
        sb.append(this.requiresDeviceIdle);
        sb.append(", requiresBatteryNotLow=");
        sb.append(this.requiresBatteryNotLow);
        sb.append(", requiresStorageNotLow=");
        sb.append(this.requiresStorageNotLow);
        sb.append(", contentTriggerUpdateDelayMillis=");
        sb.append(this.contentTriggerUpdateDelayMillis);
        // StringUtils.y is given the max-delay label, its value and the trigger-set label, whose
        // value is appended right after.
        StringUtils.y(sb, ", contentTriggerMaxDelayMillis=", this.contentTriggerMaxDelayMillis, ", contentUriTriggers=");
        sb.append(this.contentUriTriggers);
        sb.append(", }");
        return sb.toString();
    }

    /**
     * Stores every argument as given, with no checks or copies, so the caller's trigger set is
     * kept by reference.
     */
    public NetworkConstraints(NetworkRequestHolder networkRequestHolder, NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.requestWrapper = networkRequestHolder;
        this.networkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    /**
     * Backs DEFAULT: no network required, all four flags false, both delays -1, and
     * CollectionUtil2.a as the trigger set.
     */
    public NetworkConstraints() {
        this.requestWrapper = new NetworkRequestHolder(null);
        this.networkType = NetworkType.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = CollectionUtil2.a;
    }
}
