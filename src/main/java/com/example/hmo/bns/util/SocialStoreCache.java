/*
 * Evicts the least recently accessed entry after a put makes the size exceed 20, when built with
 * access order true.
 */
package com.example.hmo.bns.util;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.UserStateCounters;

/**
 * Access-ordered map that keeps at most 20 entries.
 */
class SocialStoreCache extends LinkedHashMap<Integer,UserStateCounters> {
    public SocialStoreCache(int i, float f, boolean b) { super(i, f, b); }
    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) { return size() > 20; }
}
