/*
 * Plain mutable holder of three lists, a title that starts empty and three int paging counters,
 * with no behavior of its own.
 */
package unnamed;

import java.util.ArrayList;

public final class FeedBuffer {
    public final ArrayList items = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public final ArrayList failed = new ArrayList();
    public String title = "";
    public int page;
    public int offset;
    public int limit;
}
