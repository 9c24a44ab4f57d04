package unnamed;

/**
 * Two entries shown side by side in one row of MenuAdapter mode 1, each with its name, picture
 * and count.
 */
public final class PairItem {
    public final Entry first;
    public final Entry second;

    public PairItem(Entry first, Entry second) {
        this.first = first;
        this.second = second;
    }

    public static final class Entry {
        public final Details details;
        public final int count;

        public Entry(Details details, int count) {
            this.details = details;
            this.count = count;
        }
    }

    public static final class Details {
        public final String name;
        public final String imageUrl;

        public Details(String name, String imageUrl) {
            this.name = name;
            this.imageUrl = imageUrl;
        }
    }
}
