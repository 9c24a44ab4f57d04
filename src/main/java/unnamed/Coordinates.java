/*
 * Holds a mutable pair of float coordinates, both starting at 0.
 */
package unnamed;

public final class Coordinates
{
    public float horizontal;
    public float vertical;

    public Coordinates() {
    }

    public Coordinates(int i) {
    }

}
