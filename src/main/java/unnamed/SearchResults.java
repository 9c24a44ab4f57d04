package unnamed;

import java.util.ArrayList;

/**
 * The sections of one search_all.php answer, filled by SearchTask: stories, towns, sources and
 * people as SearchItem rows, topics as the server's JSON objects. failed marks a request or parse
 * error.
 */
public final class SearchResults {
    public final ArrayList stories = new ArrayList();
    public final ArrayList topics = new ArrayList();
    public final ArrayList towns = new ArrayList();
    public final ArrayList sources = new ArrayList();
    public final ArrayList people = new ArrayList();
    public boolean failed = false;

    public final boolean isEmpty() {
        return stories.isEmpty() && topics.isEmpty() && towns.isEmpty() && sources.isEmpty() && people.isEmpty();
    }
}
