/*
 * Immutable latitude and longitude pair; the constructor takes latitude first.
 */
package unnamed;

public final class GeoPoint2 {

    public final double latitude;

    public final double longitude;

    public GeoPoint2(double y, double x) {
        this.latitude = y;
        this.longitude = x;
    }
}
