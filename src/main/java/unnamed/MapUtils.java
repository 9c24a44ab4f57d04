/*
 * Static helpers that build maps from KeyValuePair lists, pair arrays or other maps, plus a lookup
 * that throws on absent keys. toMap and toMapCopy choose a shape by size: the shared EmptyMap for
 * none, an immutable singleton for one, and a LinkedHashMap otherwise. linkedMapOf and hashMapOf
 * fill a new map sized by mapCapacity through putPairs, except that an empty linkedMapOf returns
 * EmptyMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapUtils extends ErrorReporter {
    /**
     * Elements must be KeyValuePair, or the cast fails. With duplicate keys, the later value wins
     * while the key keeps its first position.
     */
    public static Map toMap(ArrayList arrayList) {
        int size = arrayList.size();
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size != 1) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(arrayList.size()));
            for (Object item : arrayList) {
                KeyValuePair pair = (KeyValuePair) item;
                linkedHashMap.put(pair.first, pair.second);
            }
            return linkedHashMap;
        }
        // A single element gives an immutable singleton map, so callers cannot add to the result.
        KeyValuePair element = (KeyValuePair) arrayList.get(0);
        Map mapSingletonMap = Collections.singletonMap(element.first, element.second);
        return mapSingletonMap;
    }

    public static Map toMapCopy(Map map) {
        int size = map.size();
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size != 1) {
            return new LinkedHashMap(map);
        }
        Map.Entry next = (Map.Entry) map.entrySet().iterator().next();
        Map mapSingletonMap = Collections.singletonMap(next.getKey(), next.getValue());
        return mapSingletonMap;
    }

    /**
     * A key mapped to null counts as present and returns null. An absent key throws, unless the
     * map is a DefaultingMap, which returns its defaultValue instead.
     */
    public static Object getValueOrThrow(Object k, Map map) {
        if (map instanceof DefaultingMap) {
            return map.containsKey(k) ? map.get(k) : ((DefaultingMap) map).defaultValue();
        }
        Object orDefault = map.get(k);
        if (orDefault != null || map.containsKey(k)) {
            return orDefault;
        }
        throw new NoSuchElementException("Key " + k + " is missing in the map.");
    }

    /**
     * Always returns a new mutable HashMap, even with no pairs, and insertion order is not kept.
     */
    public static HashMap hashMapOf(KeyValuePair... pairs) {
        HashMap map = new HashMap<>(mapCapacity(pairs.length));
        putPairs(map, pairs);
        return map;
    }

    /**
     * Returns a capacity that holds n entries under HashMap's 0.75 load factor: 2 gives 3, 12
     * gives 12/0.75+1 = 17, and 2^30 or more gives Integer.MAX_VALUE. Negative input is returned
     * unchanged.
     */
    public static int mapCapacity(int i) {
        if (i < 0) {
            return i;
        }
        return i < 3 ? i + 1 : i < 1073741824 ? (int) ((i / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }

    public static Map linkedMapOf(KeyValuePair... pairs) {
        if (pairs.length <= 0) {
            return EmptyMap.INSTANCE;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(pairs.length));
        putPairs(linkedHashMap, pairs);
        return linkedHashMap;
    }

    /**
     * Later pairs overwrite earlier ones that share a key.
     */
    public static final void putPairs(HashMap hashMap, KeyValuePair[] pairs) {
        for (KeyValuePair pair : pairs) {
            hashMap.put(pair.first, pair.second);
        }
    }
}
