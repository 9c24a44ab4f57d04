package unnamed;

/**
 * One timing record to report: its name ("" for none).
 */
public final class CsiRecord {
    public final String name;

    public CsiRecord(String name) {
        this.name = name;
    }
}
