/*
 * Holds an immutable latitude/longitude pair, range-checked at construction, with value equality
 * on both floats and a fixed-format string form.
 */
package unnamed;

public final class GeoCoordinate implements GeoPoint {

    public final float latitude;
    public final float longitude;

    public GeoCoordinate(float latitude, float longitude) {
        boolean z = false;
        // Bounds are inclusive, so 90.0f and -180.0f pass; NaN fails because every comparison with
        // NaN is false.
        if (latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f) {
            z = true;
        }
        ViewHelper.z("Invalid latitude or longitude", z);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || GeoCoordinate.class != other.getClass()) {
            return false;
        }
        GeoCoordinate coordinate = (GeoCoordinate) other;
        if (this.latitude == coordinate.latitude && this.longitude == coordinate.longitude) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equals seeding with 17, since 527 = 17*31: (17*31 + hash(latitude))*31 +
        // hash(longitude).
        return (Float.hashCode(this.latitude) + 527) * 31 + Float.hashCode(this.longitude);
    }

    @Override
    public final String toString() {
        float lat = this.latitude;
        int length = String.valueOf(lat).length();
        float lng = this.longitude;
        int length2 = String.valueOf(lng).length();
        // The 26 is the fixed text, 14 characters of "xyz: latitude=" plus 12 of ", longitude=",
        // so the builder never has to grow.
        StringBuilder sb = new StringBuilder(length + 26 + length2);
        sb.append("xyz: latitude=");
        sb.append(lat);
        sb.append(", longitude=");
        sb.append(lng);
        return sb.toString();
    }
}
