/*
 * Resolves a town name for a News item in two steps: resolveTown first asks readSafeTown for a
 * trimmed, non-blank town from the item's JSON whose safe flag is 1, and only then looks up
 * townCache by news id.
 */
package com.example.hmo.bns.util;

import com.example.hmo.bns.models.News;

import java.util.Map;

import org.json.JSONObject;

/**
 * Извлекает город для новости: из её JSON (поле town при safe=1),
 * иначе из кэша по id новости.
 */
public abstract class NewsTownResolver {

    public static final Map<Integer, String> townCache = new WarnFamilyCache(64, 0.75f, true);

    public static String resolveTown(News news) {
        if (news == null) return null;

        String safeTown = readSafeTown(news);
        if (safeTown != null) return safeTown;

        synchronized (townCache) {
            String cached = townCache.get(news.getId());
            // An empty cached string is reported as null, the same as a miss.
            return (cached != null && !cached.isEmpty()) ? cached : null;
        }
    }

    public static String readSafeTown(News news) {
        try {
            JSONObject tab = news.getTabJsonObject();
            String town = tab.optString("town", "").trim();
            if (tab.optInt("safe") == 1 && !town.isEmpty()) return town;
        } catch (Exception ignored) {}
        return null;
    }
}
