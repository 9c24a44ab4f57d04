package unnamed;

import java.util.ArrayList;

/**
 * A list with its extra views: the header and footer views around its items (city lists), or the
 * header view and layout manager of a comments list.
 */
public final class ItemViewRef {
    public Object itemView;
    public Object layoutManager;
    public final ArrayList headerViews = new ArrayList();
    public final ArrayList footerViews = new ArrayList();
    public final ArrayList items = new ArrayList();
}
