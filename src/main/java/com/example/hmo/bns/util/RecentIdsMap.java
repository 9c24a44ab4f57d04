package com.example.hmo.bns.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small cache keyed by news id, in access order, that drops its least recently used entry once
 * it holds more than the capacity it was made with.
 */
public final class RecentIdsMap extends LinkedHashMap<Integer, int[]> {
    public final int capacity;

    public RecentIdsMap(int capacity, float loadFactor, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Integer, int[]> eldest) {
        return size() > capacity;
    }
}
