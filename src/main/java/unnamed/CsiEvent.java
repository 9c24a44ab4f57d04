package unnamed;

import java.util.LinkedHashMap;

/**
 * A timing event waiting in the reporter's queue: its parameters and the record it reports as.
 */
public final class CsiEvent {
    public final Object lock = new Object();
    public final LinkedHashMap params = new LinkedHashMap();
    public final String name;

    public CsiEvent(String name) {
        this.name = name;
    }

    public final CsiRecord toRecord() {
        return new CsiRecord(this.name);
    }
}
