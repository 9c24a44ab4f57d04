package com.example.hmo.bns.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access-ordered map that keeps at most 400 entries.
 */
class SuperFeedCache extends LinkedHashMap<Integer,int[]> {
    public SuperFeedCache(int i, float f, boolean b) { super(i, f, b); }
    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) { return size() > 400; }
}
