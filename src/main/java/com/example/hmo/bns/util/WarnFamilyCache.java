/*
 * Keeps up to 200 strings by integer key, and drops the eldest entry once an insertion makes 201.
 */
package com.example.hmo.bns.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access-ordered map that keeps at most 200 entries.
 */
class WarnFamilyCache extends LinkedHashMap<Integer,String> {
    public WarnFamilyCache(int i, float f, boolean b) { super(i, f, b); }
    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) { return size() > 200; }
}
