/*
 * i69 message type that holds one map, with a shared default instance registered through i69.t.
 * parseFrom reads a file stream into a new instance. getMap gives a read-only view and size counts
 * the entries. Before writes, ensureMutableMap swaps in map.b() when the current map's a flag is
 * false.
 */
package unnamed;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.Map;

public final class MapMessage extends i69 {
    private static final MapMessage DEFAULT_INSTANCE;

    private b79 map_ = b79.b;

    static {
        MapMessage mapMessage = new MapMessage();
        DEFAULT_INSTANCE = mapMessage;
        i69.t(MapMessage.class, mapMessage);
    }

    public static MapMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Map getMap() {
        return Collections.unmodifiableMap(this.map_);
    }

    public static MapMessage parseFrom(FileInputStream fileInputStream) {
        MapMessage mapMessage = DEFAULT_INSTANCE;
        v59 input = new v59(fileInputStream);
        z59 registry = z59.a;
        int limit = l59.a;
        i69 message = i69.l(mapMessage, input, z59.b);
        i69.y(message);
        return (MapMessage) message;
    }

    /**
     * Callers must write through the returned map, not through a map_ they read earlier, because a
     * new map may have replaced it.
     */
    public final b79 ensureMutableMap() {
        b79 map = this.map_;
        if (!map.a) {
            this.map_ = map.b();
        }
        return this.map_;
    }

    @Override
    public final Object v(int i, i69 obj) {
        int kind = ue0.A(i);
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    return null;
                }
                return new ua8(DEFAULT_INSTANCE);
            }
            return new MapMessage();
        }
        return new i79(DEFAULT_INSTANCE, "", new Object[]{"", new a79(a89.STRING, a89.MESSAGE, ta8.Q())});
    }

    public final int size() {
        return this.map_.size();
    }
}
