/*
 * ag2 subclass that only stores the page size passed to its constructor.
 */
package unnamed;

public final class PagedSource extends ag2 {

    public final int pageSize;

    public PagedSource(int i) {
        this.pageSize = i;
    }
}
