/*
 * Immutable playlist variant that wraps its input lists in unmodifiable views and collects the
 * distinct URIs of its entries. The constructor takes the URI of each VariantEntry in rows, then
 * of each RenditionEntry in fonts, groups, bubbles and voices, and keeps the order in which each
 * URI is first seen. copyFiltered builds a new instance that keeps only entries picked by Version2
 * keys with group index 0, 1 or 2. EMPTY is a shared instance built from empty lists.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UriListSet extends PlaylistBase {
    /**
     * Distinct URIs in first-seen order: rows first, then fonts, groups, bubbles and voices.
     * ArrayList.contains makes each insertion a linear scan.
     */
    public final List uniqueUris;

    public final List mainItems;
    public final List extraItems;
    public final List linkItems;
    public final List sideItems;
    public final List trailingItems;
    public final BoxData metadata;
    public final List extras;
    public final Map attributes;
    public final List tags;
    public final ViewRequest timeRange;

    public UriListSet(String lang, List segments, List rows, List fonts, List groups, List bubbles, List voices, BoxData action, List regions, boolean complete, Map lookup, List indices, ViewRequest bounds) {
        super(lang, segments, complete);
        ArrayList<Uri> allUris = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Uri uri = ((VariantEntry) rows.get(i)).uri;
            if (!allUris.contains(uri)) {
                allUris.add(uri);
            }
        }
        addUniqueUris(fonts, allUris);
        addUniqueUris(groups, allUris);
        addUniqueUris(bubbles, allUris);
        addUniqueUris(voices, allUris);
        uniqueUris = Collections.unmodifiableList(allUris);
        this.mainItems = Collections.unmodifiableList(rows);
        this.extraItems = Collections.unmodifiableList(fonts);
        this.linkItems = Collections.unmodifiableList(groups);
        this.sideItems = Collections.unmodifiableList(bubbles);
        this.trailingItems = Collections.unmodifiableList(voices);
        this.metadata = action;
        // regions may be null and stays null. Every other list and the map are wrapped directly,
        // so a null one throws NullPointerException.
        this.extras = regions != null ? Collections.unmodifiableList(regions) : null;
        this.attributes = Collections.unmodifiableMap(lookup);
        this.tags = Collections.unmodifiableList(indices);
        this.timeRange = bounds;
    }

    /**
     * Entries must be RenditionEntry, or the cast throws ClassCastException. URIs already present
     * are skipped, so a URI found in several lists appears once.
     */
    public static void addUniqueUris(List selectors, ArrayList uris) {
        for (int i = 0; i < selectors.size(); i++) {
            Uri uri = ((RenditionEntry) selectors.get(i)).uri;
            if (!uris.contains(uri)) {
                uris.add(uri);
            }
        }
    }

    /**
     * Keeps the selector entries whose position matches a shift with the given group index, in
     * selector order. For example, shifts (0,2) and (0,0) with group 0 keep items 0 and 2, in that
     * order. The break stops duplicate shifts from adding an item twice.
     */
    public static ArrayList filterMatching(List selectors, int minor, List shifts) {
        ArrayList result = new ArrayList(shifts.size());
        for (int index = 0; index < selectors.size(); index++) {
            Object current = selectors.get(index);
            for (int k = 0; k < shifts.size(); k++) {
                Version2 shift = (Version2) shifts.get(k);
                if (shift.groupIndex == minor && shift.itemIndex == index) {
                    result.add(current);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public final Object copyFiltered(List periods) {
        ArrayList filteredUris = filterMatching(this.mainItems, 0, periods);
        // The extra and trailing lists become empty in the copy, so URIs found only there are left
        // out of its uniqueUris.
        List linkedList = Collections.emptyList();
        ArrayList filteredGroups = filterMatching(this.linkItems, 1, periods);
        ArrayList filteredBubbles = filterMatching(this.sideItems, 2, periods);
        return new UriListSet(
                super.name, super.segments, filteredUris, linkedList, filteredGroups, filteredBubbles, linkedList,
                this.metadata, this.extras, super.complete,
                this.attributes, this.tags, this.timeRange);
    }

    static {
        // EMPTY is built here from empty lists, with an empty name, no metadata, no time range and
        // complete set to false.
        List emptyList = Collections.emptyList();
        List<Version2> emptyIdList = Collections.emptyList();
        List<VariantEntry> emptyHolderList = Collections.emptyList();
        List<RenditionEntry> emptyManifestList = Collections.emptyList();
        List<RenditionEntry> emptyBubbleList = Collections.emptyList();
        List<RenditionEntry> emptyVoiceList = Collections.emptyList();
        List<String> emptyTagList = Collections.emptyList();
        Map emptyMap = Collections.emptyMap();
        EMPTY = new UriListSet("", emptyList, emptyHolderList, emptyHolderList, emptyManifestList, emptyBubbleList, emptyVoiceList, null, emptyIdList, false, emptyMap, emptyTagList, null);
    }

    public static final UriListSet EMPTY;
}
