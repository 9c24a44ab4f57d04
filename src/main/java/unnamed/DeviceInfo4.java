/*
 * Immutable snapshot of device state: battery level and rate, proximity, orientation, and RAM and
 * disk use. Equality, hashing and text output are all based on these six fields.
 */
package unnamed;

public final class DeviceInfo4 extends InfoBase {
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceInfo4(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }
    /**
     * Two snapshots are equal when all six fields match. A null batteryLevel equals only another
     * null, and the other fields are compared with ==.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InfoBase)) {
            return false;
        }
        DeviceInfo4 deviceInfo4 = (DeviceInfo4)((InfoBase)obj);
        Double batteryLevel = this.batteryLevel;
        if (batteryLevel == null ? deviceInfo4.batteryLevel != null : !batteryLevel.equals(deviceInfo4.batteryLevel)) {
            return false;
        }
        return this.batteryVelocity == deviceInfo4.batteryVelocity && this.proximityOn == deviceInfo4.proximityOn && this.orientation == deviceInfo4.orientation && this.ramUsed == deviceInfo4.ramUsed && this.diskUsed == deviceInfo4.diskUsed;
    }

    /**
     * Each field is XORed into the running value, which is multiplied by 1000003 between fields.
     * The boolean maps to 1231 or 1237 as Boolean.hashCode does, and each long folds its high half
     * into its low half as Long.hashCode does. Equal snapshots use the same fields, so their
     * hashes match.
     */
    public final int hashCode() {
        Double batteryLevel = this.batteryLevel;
        int hash = (((((batteryLevel == null ? 0 : batteryLevel.hashCode()) ^ 1000003) * 1000003 ^ this.batteryVelocity) * 1000003
                ^ (this.proximityOn ? 1231 : 1237)) * 1000003 ^ this.orientation) * 1000003;
        long ramUsed = this.ramUsed;
        long diskUsed = this.diskUsed;
        return (int) (diskUsed ^ diskUsed >>> 32) ^ (hash ^ (int) (ramUsed ^ ramUsed >>> 32)) * 1000003;
    }

    /**
     * A null batteryLevel prints as "null".
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Device{batteryLevel=");
        stringBuilder.append(this.batteryLevel);
        stringBuilder.append(", batteryVelocity=");
        stringBuilder.append(this.batteryVelocity);
        stringBuilder.append(", proximityOn=");
        stringBuilder.append(this.proximityOn);
        stringBuilder.append(", orientation=");
        stringBuilder.append(this.orientation);
        stringBuilder.append(", ramUsed=");
        stringBuilder.append(this.ramUsed);
        stringBuilder.append(", diskUsed=");
        stringBuilder.append(this.diskUsed);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
