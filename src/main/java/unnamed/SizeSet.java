package unnamed;

/**
 * The video tracks of one group, by size.
 */
public final class SizeSet {
    public final BoxData[] boxes;
    public final int length;

    public SizeSet(BoxData[] boxes) {
        this.boxes = boxes;
        this.length = boxes.length;
    }
}
