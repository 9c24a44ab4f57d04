package unnamed;

/**
 * Width and height of one video track (-1 when unknown).
 */
public final class BoxData {
    public final int width;
    public final int height;

    public BoxData(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
