/*
 * Builds the list of selectable country editions, one CountryModel per row of the built-in
 * countryData table, then adds extra rows read as a JSON array from the app config key
 * "live_countries_extra". Every row, built-in or remote, goes through parseCountry, and a shared
 * set of seen ids keeps only the first row for each id, so a remote row can never replace a
 * built-in one. loadSortedCountries sorts that list and moves the user's saved or detected country
 * to the front. findLanguageIds and getLanguageIds read the optional seventh column, a list of
 * numeric ids.
 */
package com.example.hmo.bns.models;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

import unnamed.CommentComparator;
import unnamed.CountryDetector;
import unnamed.AppConfig;
import unnamed.LocaleUtils2;

public class CountryModel implements Serializable {
    public static final long serialVersionUID = 4543636L;
    /**
     * parseCountry reads columns 0 to 5 of each row and column 6 only if present; a row is dropped
     * unless its id is above zero and its code is exactly two characters. The seventh column holds
     * numbers split by any non-digit, so "2*22" gives ids 2 and 22.
     */
    public static final String[][] countryData = {
            // id, edition, code, hasManyLanguages, title, imagecountry, optional language editions
            {"1", "3", "MA", "0", "المغرب", "https://cdn.countryflags.com/thumbs/morocco/flag-square-250.png"},
            {"2", "3", "EG", "0", "مصر", "https://cdn.countryflags.com/thumbs/egypt/flag-square-250.png"},
            {"3", "3", "SA", "0", "السعودية", "https://cdn.countryflags.com/thumbs/saudi-arabia/flag-square-250.png"},
            {"4", "1", "GB", "0", "United Kingdom", "https://cdn.countryflags.com/thumbs/united-kingdom/flag-square-250.png"},
            {"5", "1", "US", "0", "United States", "https://cdn.countryflags.com/thumbs/united-states-of-america/flag-square-250.png"},
            {"6", "2", "FR", "0", "France", "https://cdn.countryflags.com/thumbs/france/flag-square-250.png"},
            {"10", "4", "DE", "0", "Deutschland", "https://cdn.countryflags.com/thumbs/germany/flag-square-250.png"},
            {"11", "7", "JP", "0", "日本", "https://cdn.countryflags.com/thumbs/japan/flag-square-250.png"},
            {"13", "3", "TN", "0", "تونس", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEg7rJpNimvOJeME-Og4In6nr8WdAiwtta-zS05L0QQLuPs7Z0Rt8-7eiova14B26dvoU6F71CdrkOI0zJDIirLA46jsafOIfHUQsCPFvrrd9XnY5X2WH31AU2do-vs9L50tC7_5YRhC_jmUBxmDPT0P-acmsrZMrtWSjG4EO_7CWCRKNYieMcnbPWsg/s16000/tn"},
            {"15", "3", "DZ", "0", "الجزائر", "https://blogger.googleusercontent.com/img/a/AVvXsEjwEEfStudYLTt8Y14TD5ymXsKHqjevsGN278qOGyuPKHlX3pI1BIcnJEz9eR_t3iUOqBICB8vVvmwnN0XtFaSF70zHyDqImLs1rbTVj-a2IbFkW_RoXg1fBY5rGA-FGBi4fELTHQkSUXei0u3ROMrJuzSmpTHIsZzPsrwTTPlTxJKB7TNzK9ynxPS6=s16000"},
            {"16", "22", "NL", "0", "Nederland", "https://cdn.countryflags.com/thumbs/netherlands/flag-square-250.png"},
            {"18", "11", "IN", "0", "भारत", "https://cdn.countryflags.com/thumbs/india/flag-square-250.png"},
            {"24", "18", "TR", "0", "Türkiye", "https://cdn.countryflags.com/thumbs/turkey/flag-square-250.png"},
            {"25", "10", "BR", "0", "Brasil", "https://cdn.countryflags.com/thumbs/brazil/flag-square-250.png"},
            {"26", "1", "NG", "0", "Nigeria", "https://cdn.countryflags.com/thumbs/nigeria/flag-square-250.png"},
            {"27", "1", "IE", "0", "Ireland", "https://cdn.countryflags.com/thumbs/ireland/flag-square-250.png"},
            {"30", "5", "ES", "0", "España", "https://cdn.countryflags.com/thumbs/spain/flag-square-250.png"},
            {"34", "3", "AE", "0", "الامارات", "https://cdn.countryflags.com/thumbs/united-arab-emirates/flag-square-250.png"},
            {"43", "1", "CA", "1", "Canada", "https://cdn.countryflags.com/thumbs/canada/flag-square-250.png", "1*2"},
            {"46", "9", "PL", "0", "Polska", "https://cdn.countryflags.com/thumbs/poland/flag-square-250.png"},
            {"47", "8", "IT", "0", "Italia", "https://cdn.countryflags.com/thumbs/italy/flag-square-250.png"},
            {"53", "20", "RO", "0", "România", "https://cdn.countryflags.com/thumbs/romania/flag-square-250.png"},
            {"54", "28", "CZ", "0", "Česko", "https://cdn.countryflags.com/thumbs/czech-republic/flag-square-250.png"},
            {"58", "12", "ID", "0", "Indonesia", "https://cdn.countryflags.com/thumbs/indonesia/flag-400.png"},
            {"61", "1", "ZA", "0", "South Africa", "https://cdn.countryflags.com/thumbs/south-africa/flag-square-250.png"},
            {"62", "10", "PT", "0", "Portugal", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEgAJQCbDblet9IYLAUI0TizhsaHpgpcblP4s8pYxFLPMPHkGrQdmPoGRb-rRF04ESNLmeVPWDR2mmMZxmZY_HVROJtPDMEq9YorrHMTLvi1eqgzH2Tzrf97THYyvSbZbuXJa5YUAyNDBibg3edQ-iOxm8z-CEmiQ5Iq_XGlvrH9WkjhuUt7JW-4u275/s16000/pt"},
            {"64", "1", "AU", "0", "Australia", "https://cdn.countryflags.com/thumbs/australia/flag-square-250.png"},
            {"66", "1", "SG", "0", "Singapore", "https://cdn.countryflags.com/thumbs/singapore/flag-square-250.png"},
            {"67", "16", "RU", "0", "Россия", "https://cdn.countryflags.com/thumbs/russia/flag-square-250.png"},
            {"70", "25", "NO", "0", "Norge", "https://cdn.countryflags.com/thumbs/norway/flag-square-250.png"},
            {"71", "1", "KE", "0", "Kenya", "https://cdn.countryflags.com/thumbs/kenya/flag-square-250.png"},
            {"72", "27", "GR", "0", "Ελλάδα", "https://cdn.countryflags.com/thumbs/greece/flag-square-250.png"},
            {"85", "21", "SE", "0", "Sverige", "https://cdn.countryflags.com/thumbs/sweden/flag-square-250.png"},
            {"87", "4", "CH", "1", "Schweiz", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEibr596PQhgQfdqpYSjcaiFECVbs6uzUAWMN7S0RmlXVPdm6Ra9RiMbB1wLkYpdvZEOiJoeVLno0DLNJBDNGxzxeX_OYwKa_CvbYQ0dQGu_JU3ziPjtr3sB2KNP-PzQRU8TNaGplL0MG9HDa0uQVHsS_3A0itBDSoyBbinpy6dxIBJTsV2B95JvDE7gUeJg/s1600", "4*2"},
            {"90", "2", "CD", "0", "RD Congo", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEj_pso5aWoxKCgnNTrfuIm3Gz0SG2rtbvVzj3dhGYhm2H82Qib0C0XEicJic5JU8FHmoC0kyYwyJ7hrJ-mv_XSpxYQIp_NkmAqVOhrBszpWxM1J9y-zQEkKUaK2Wipgko5WBPeKRt0Ol5QuP5UaMeFe1XRgBie3BJoiiiuZCn9YT3FG9aUrFoGFfK9L/s320/cong"},
            {"92", "5", "MX", "0", "México", "https://blogger.googleusercontent.com/img/a/AVvXsEgbSnyDCcnaZoaBRHsECtiZnD1-WQkeVfURxSG1X7XRd6bdft4AG3MD6rRi7sLbok-C_5PMviSfeni_KfRR94oI-D5g2QJdvvDjct7MwKN7hMuDChF8okIYWqYoll1NEAYqWardWkqSBbJX6Mz1fWnUPZ9xlI6FuqYtnDwpB2gyvJaB-oz1PziIjmax=s16000"},
            {"93", "2", "BE", "1", "Belgique", "https://cdn.countryflags.com/thumbs/belgium/flag-square-250.png", "2*22"},
            {"98", "26", "FI", "0", "Suomi", "https://cdn.countryflags.com/thumbs/finland/flag-square-250.png"},
            {"102", "15", "TW", "0", "台湾", "https://cdn.countryflags.com/thumbs/taiwan/flag-square-250.png"},
            {"103", "5", "CO", "0", "Colombia", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEgZhX9ToeZrBJY8avdrTu2prF0XXp5CcoZvj8IM89BWDnT-9t0dvlJd_x80aU4EqYazSerXfEOwE3iPcI9w7RRN2sxcJVbcTnsrV4qK5TMJNIr0NzFkkeiZ7UjQU74P0CdCFUVjlSnK_9LUr7HbIFzblB8sUnUDe1t-smocNxj21b4Ow-WzwEFz-6E1/s16000/co"},
            {"112", "6", "KR", "0", "대한민국", "https://cdn.countryflags.com/thumbs/south-korea/flag-square-250.png"},
            {"116", "5", "CL", "0", "Chile", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEgqNQieJvqFofA2GLdxPxsaAAH6UUHEKo0qifN9oATSsApN-TVtnXf7lsUcQSwKOQ-LomiLAj05m9DHNjF5n-zfqozcYxS7UJGYd160gvkadcoMb1LWdTe95pU-X2LCNRHiWvy4ZrFCsTV1mAiqR-jihdgmIczB4ECpvK9L8BExFJTiMBAdYXZY4Q0x/s16000/cl"},
            {"117", "4", "AT", "0", "Österreich", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEi8Jdjv-1y7ce_EhaDsNf2hJ3AkZbYQlEfGQGDQKrcl2BXKMPXh7CQY0N2LPUIZ_RxDITEmQT_QMw1RAcVDkJShYT_QoDUWXMOlPHmb9YrpnriBivWbMCA1_OzqGU14stbMtVBqUS6z18L7o9EJvHRiw8Zr7MfAObWqCwl5ra4U1u3YhpyVbq61Gn6u/s16000/at"},
            {"125", "19", "UA", "1", "Україна", "https://cdn.countryflags.com/thumbs/ukraine/flag-square-250.png", "19*16"},
            {"126", "1", "NZ", "0", "New Zealand", "https://cdn.countryflags.com/thumbs/new-zealand/flag-square-250.png"},
            {"131", "24", "DK", "0", "Danmark", "https://cdn.countryflags.com/thumbs/denmark/flag-square-250.png"},
            {"132", "13", "PK", "0", "\u067e\u0627\u06a9\u0633\u062a\u0627\u0646", "https://cdn.countryflags.com/thumbs/pakistan/flag-400.png"},
            {"135", "29", "HU", "0", "Magyarország", "https://cdn.countryflags.com/thumbs/hungary/flag-square-250.png"},
            {"139", "5", "AR", "0", "Argentina", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEjYRaLpyFRsnKn6c3_1wvT5euk16Gzqc3MEpFwAcLp8Qn25-NxV1WG1DcGxxa6ozDAX9aZpcVXGeZa35HNXmUzYigq0Bx5apkGdrs1Zfzw0GJO9g1IeGoawTGSFAHzyXjcqQaW5hWaECRvTMj0zB1zBucU6368E4SmvyHwg7xhSxvZfnqCm8LFiZTpt/s16000/ar"}
    };

    private int id = 0;
    private int edition = 0;
    /**
     * Stays null until setCode runs; parseCountry always sets it before its length check.
     */
    private String code;
    private int icon = 0;
    private String title = "";
    private String imagecountry = "";
    private int viewType = 0;
    private boolean hasmanylangues = false;
    /**
     * Raw language list text, kept as "" rather than null by setLanguages.
     */
    private String langues = "";

    /**
     * Returns built-in rows first, in table order, then valid remote rows, with at most one entry
     * per id.
     */
    public static ArrayList<CountryModel> loadCountries(Context context) {
        ArrayList<CountryModel> countries = new ArrayList<>();
        // add returns false for an id already present, which skips the later duplicate row.
        java.util.Set<Integer> seen = new HashSet<>();
        for (String[] data : countryData) {
            CountryModel country = parseCountry(data);
            if (country != null && seen.add(country.id)) {
                countries.add(country);
            }
        }

        // Any failure while reading or parsing the remote config is swallowed, and the built-in
        // rows already collected are still returned.
        try {
            // With a null context the remote step is skipped entirely.
            if (context != null) {
                String remote = AppConfig.get(context, "live_countries_extra").trim();
                // Only text that starts with "[" is treated as a JSON array; any other value adds
                // nothing.
                if (remote.startsWith("[")) {
                    JSONArray arr = new JSONArray(remote);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONArray item = arr.optJSONArray(i);
                        // Entries that are not arrays, or that have fewer than six items, are
                        // skipped, because parseCountry needs columns 0 to 5.
                        if (item == null || item.length() < 6) continue;
                        // At most seven items are copied, so an entry of nine items yields a
                        // seven-column row and the rest are ignored.
                        String[] data = new String[Math.min(7, item.length())];
                        // optString turns JSON numbers into text, so 43 and "43" both parse as id
                        // 43.
                        for (int j = 0; j < data.length; j++) data[j] = item.optString(j, "");
                        CountryModel country = parseCountry(data);
                        if (country != null && seen.add(country.id)) countries.add(country);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return countries;
    }

    /**
     * Rebuilds the whole list, including the config read, on every call, and returns an empty list
     * when no country has the given id.
     */
    public static ArrayList<Integer> findLanguageIds(Context context, int countryId) {
        try {
            for (CountryModel country : loadCountries(context)) {
                if (country.id == countryId) return country.getLanguageIds();
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * Returns null instead of throwing when the row is too short, a field is null, the id or
     * edition is not an integer, or the check at the end fails.
     */
    public static CountryModel parseCountry(String[] data) {
        try {
            CountryModel country = new CountryModel();
            country.setId(Integer.parseInt(data[0].trim()));
            country.setEdition(Integer.parseInt(data[1].trim()));
            country.setCode(data[2].trim());
            // Only "1", after trimming, sets the flag; any other text such as "true" leaves it
            // false.
            country.setHasManyLanguages("1".equals(data[3].trim()));
            // Title and image URL are stored untrimmed, unlike the numeric and code columns.
            country.setTitle(data[4]);
            country.setImageCountry(data[5]);
            if (data.length > 6) country.setLanguages(data[6]);
            // For example, id 0 or code "GBR" makes the row invalid, and the method falls through
            // to return null.
            if (country.id > 0 && country.code.length() == 2) return country;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static ArrayList<CountryModel> loadSortedCountries(Context context) {
        ArrayList<CountryModel> countries = loadCountries(context);
        // Sorting runs before the preferred country is moved, so every other entry stays in
        // comparator order.
        Collections.sort(countries, new CommentComparator(4));
        String preferredCode = "";
        try {
            OkHttpClient httpClient = LocaleUtils2.httpClient;
            // A null context makes this lookup throw; the exception is swallowed and the code
            // stays "", which leads to detection.
            preferredCode = PreferenceManager.getDefaultSharedPreferences(context).getString("countrycode", "");
        } catch (Exception ignored) { }
        try {
            String code = preferredCode;
            // Falls back to detection only when no country code was saved.
            if (code == null || code.trim().isEmpty()) {
                CountryModel detected = CountryDetector.detectCountry(context, false);
                code = detected != null ? detected.getCode() : "";
            }
            // Move the preferred country to the top of the list
            for (int i = 0; i < countries.size(); i++) {
                // Compares case-insensitively after trimming, so a saved "gb" matches "GB"; an
                // empty code matches nothing, since every kept code has two characters.
                if (countries.get(i).code.equalsIgnoreCase(code.trim())) {
                    // Removing and then inserting at index 0 shifts the earlier entries down by
                    // one, keeping their order; break stops after the first match.
                    countries.add(0, countries.remove(i));
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return countries;
    }


    public final int getId() {
        return id;
    }

    public final int getEdition() {
        return edition;
    }

    public final String getCode() {
        return code;
    }

    public final int getViewType() {
        return viewType;
    }

    public final String getTitle() {
        return title;
    }

    public final String getImageCountry() {
        return imagecountry;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setEdition(int edition) {
        this.edition = edition;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setImageCountry(String imagecountry) {
        this.imagecountry = imagecountry;
    }

    public final boolean isHasManyLanguages() {
        return hasmanylangues;
    }
    public final void setHasManyLanguages(boolean hasmanylangues) {
        this.hasmanylangues = hasmanylangues;
    }
    /**
     * A null argument is stored as "", so getLanguageIds never sees null from this setter.
     */
    public final void setLanguages(String languages) { this.langues = languages != null ? languages : ""; }

    /**
     * Splits on runs of non-digits, so "19*16" gives [19, 16]; empty or unparsable parts and zero
     * are skipped, duplicates are dropped, and first-seen order is kept, so "" gives an empty
     * list.
     */
    public final java.util.ArrayList<Integer> getLanguageIds() {
        java.util.ArrayList<Integer> ids = new java.util.ArrayList<>();
        String value = langues != null ? langues : "";
        for (String part : value.split("[^0-9]+")) {
            try { int v = Integer.parseInt(part); if (v>0 && !ids.contains(v)) ids.add(v); } catch (Exception ignored) { }
        }
        return ids;
    }
}
