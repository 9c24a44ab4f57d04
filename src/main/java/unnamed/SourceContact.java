package unnamed;

/** A way to reach a news source: its label, icon URL, kind (1: a link) and value. */
public final class SourceContact {
    public String name = "";
    public String url = "";
    public int type;
    public String value = "";
}
