/*
 * Box holding a BoxData and reporting one fixed integer type code.
 */
package unnamed;

public final class FileTypeBox implements Box {
    public final BoxData boxData;

    @Override
    public int getType() {
        return 1718776947;
    }

    public FileTypeBox(BoxData boxData) {
        this.boxData = boxData;
    }
}
