package unnamed;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.impl.WorkDatabase;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The library members R8 folded into HttpConnector: okio's option trie, WorkManager's cancel
 * step, Guava's comparator check, the ads SDK's ad-unit rules and dynamite loader, jsoup's
 * connect, Kotlin's map-builder merge. No app code reaches them; kept out of the build.
 */
public abstract class HttpConnectorLib {

    public static final KeyName ID_KEY = new KeyName("id");

    public static final KeyName TYPE_KEY = new KeyName("type");

    public static final ArrayElement[] EMPTY_ELEMENTS = new ArrayElement[0];

    // Writes the trie node for the sorted options in [fromIndex, toIndex), starting at byteIndex.
    public static void writeBranches(long nodeOffset, ByteBuffer2 byteString, int byteIndex, ArrayList options, int fromIndex, int toIndex, ArrayList trueValues) {

        // An empty range is a caller error. Every recursive call passes at least one option.
        if (fromIndex < toIndex) {
            for (int count = fromIndex; count < toIndex; count++) {
                // Every option in the range must have at least byteIndex bytes. Otherwise byteAt
                // below would read past its end.
                if (!(((Option) options.get(count)).length() >= byteIndex)) {
                    LogUtils.fail("Failed requirement.");
                    return;
                }
            }

            Option elementData = (Option) options.get(fromIndex);
            Option option = (Option) options.get(toIndex - 1);
            int prefixIndex;
            // Sorting puts an option that ends exactly here first. Its index becomes the node's
            // prefix match and it leaves the range, so it is not branched on again.
            if (byteIndex == elementData.length()) {
                prefixIndex = ((Number) trueValues.get(fromIndex)).intValue();
                fromIndex++;
                elementData = (Option) options.get(fromIndex);
            } else {
                // -1 means no option ends at this node.
                prefixIndex = -1;
            }

            // The options are sorted, so when the first and last agree at byteIndex every option
            // in between does too. Only a difference calls for a branch node.
            if (elementData.byteAt(byteIndex) != option.byteAt(byteIndex)) {
                int firstCollectionCount = 1;
                for (int index = fromIndex + 1; index < toIndex; index++) {
                    Option previous = (Option) options.get(index - 1);
                    Option current = (Option) options.get(index);
                    if (previous.byteAt(byteIndex) != current.byteAt(byteIndex)) {
                        firstCollectionCount++;
                    }
                }
                // Child nodes start after this node: current position in ints, plus nodeOffset,
                // plus 2 header ints, plus one byte and one entry per branch. With an empty
                // buffer, nodeOffset 0 and 3 branches that is 0 + 0 + 2 + 6 = 8.
                long childNodesOffset = byteString.size / 4L + nodeOffset + 2L + firstCollectionCount * 2;
                byteString.writeInt(firstCollectionCount);
                byteString.writeInt(prefixIndex);

                for (int index = fromIndex; index < toIndex; index++) {
                    byte currentByte = ((Option) options.get(index)).byteAt(byteIndex);
                    if (index == fromIndex || currentByte != ((Option) options.get(index - 1)).byteAt(byteIndex)) {
                        byteString.writeInt(currentByte & 0xff);
                    }
                }

                ByteBuffer2 buffer = new ByteBuffer2();

                int rangeEnd;
                for (int rangeStart = fromIndex; rangeStart < toIndex; rangeStart = rangeEnd) {
                    byte rangeByte = ((Option) options.get(rangeStart)).byteAt(byteIndex);
                    int nextIndex;
                    rangeEnd = nextIndex = rangeStart + 1;

                    for (int scan = rangeStart + 1; scan < toIndex && rangeByte == ((Option) options.get(scan)).byteAt(byteIndex); scan++) {
                        rangeEnd++;
                    }

                    // One option ending right after this byte needs no child node, so its index
                    // goes straight into the entry.
                    if (nextIndex == rangeEnd && byteIndex + 1 == ((Option) options.get(rangeStart)).length()) {
                        byteString.writeInt(((Number) trueValues.get(rangeStart)).intValue());
                    } else {
                        // A negative entry points to a child node at that int offset. A
                        // non-negative entry is an option index, so offsets and indices never
                        // collide.
                        byteString.writeInt((int) (buffer.size / 4L + childNodesOffset) * -1);
                        writeBranches(childNodesOffset, buffer, byteIndex + 1, options, rangeStart, rangeEnd, trueValues);
                    }
                }

                // Children are written after the whole node, which is what the childNodesOffset
                // arithmetic assumes.
                byteString.append(buffer);
            } else {
                // The common prefix of the first and last sorted options is shared by every option
                // between them.
                int commonLimit = Math.min(elementData.length(), option.length());
                int prefixLength = 0;

                for (int index = byteIndex; index < commonLimit && elementData.byteAt(index) == option.byteAt(index); index++) {
                    prefixLength++;
                }

                // This node takes 2 header ints, prefixLength byte ints and one entry. For
                // example, prefixLength 3 puts the child at position + nodeOffset + 6.
                long childNodesOffset = byteString.size / 4L + nodeOffset + 2L + prefixLength + 1L;
                // A negative count marks a prefix node, which is told apart from a branch node
                // holding a positive branch count.
                byteString.writeInt(-prefixLength);
                byteString.writeInt(prefixIndex);
                int prefixEnd = byteIndex + prefixLength;

                for (int index = byteIndex; index < prefixEnd; index++) {
                    byteString.writeInt(elementData.byteAt(index) & 0xff);
                }

                // When one option is left, the shared prefix must take it to its end, and its
                // index is the only entry.
                if (fromIndex + 1 == toIndex) {
                    if (prefixEnd != ((Option) options.get(fromIndex)).length()) {
                        LogUtils.failCheck("Check failed.");
                        return;
                    }

                    byteString.writeInt(((Number) trueValues.get(fromIndex)).intValue());
                } else {
                    ByteBuffer2 buffer = new ByteBuffer2();
                    byteString.writeInt((int) (buffer.size / 4L + childNodesOffset) * -1);
                    writeBranches(childNodesOffset, buffer, prefixEnd, options, fromIndex, toIndex, trueValues);
                    byteString.append(buffer);
                }
            }

            return;
        } else {
            LogUtils.fail("Failed requirement.");
        }
    }

    /**
     * Builds an int-array trie that maps byte-string options to their index in the argument list.
     */
    public static SelectorOptions createOptionsTable(Option... selectChunks) {

        if (selectChunks.length == 0) {
            // With no options the table is a single branch node with zero branches and no prefix
            // match.
            return new SelectorOptions(new Option[0], new int[]{0, -1});
        }

        ArrayList<Option> list2 = new ArrayList(new OptionList(selectChunks, false));
        if (list2.size() > 1) {
            // Sorting groups options that share a prefix, which writeBranches depends on.
            Collections.sort(list2);
        }

        // Slot i holds the caller's array index of sorted option i. -1 is only a placeholder until
        // the search below fills it.
        ArrayList<Integer> arrayList = new ArrayList<>(list2.size());
        for (int arrayListIndex = 0; arrayListIndex < list2.size(); arrayListIndex++) {
            arrayList.add(-1);
        }

        // Record, for each sorted option, the index it had in the caller's array.
        for (int chunkIndex = 0; chunkIndex < selectChunks.length; chunkIndex++) {
            Option td = selectChunks[chunkIndex];
            int searchEnd = list2.size();
            int listSize = list2.size();
            if (searchEnd < 0) {
                LogUtils.fail(UrlBuilder.joinWithInt("fromIndex (0) is greater than toIndex (", searchEnd, ")."));
                return null;
            }
            if (searchEnd > listSize) {
                throw new IndexOutOfBoundsException("toIndex (" + searchEnd + ") is greater than size (" + listSize + ").");
            }

            int low = 0;
            int high = searchEnd - 1;
            int tdIndex;
            while (true) {
                if (low > high) {
                    tdIndex = -(low + 1);
                    break;
                }
                tdIndex = (low + high) >>> 1;
                int comparison = Comparisons.compareValues((Comparable) list2.get(tdIndex), td);
                if (comparison < 0) {
                    low = tdIndex + 1;
                } else if (comparison > 0) {
                    high = tdIndex - 1;
                } else {
                    break;
                }
            }

            arrayList.set(tdIndex, chunkIndex);
        }

        // After sorting, an empty option would be first, so checking index 0 is enough.
        if (list2.get(0).length() <= 0) {
            LogUtils.fail("the empty byte string is not a supported option");
            return null;
        }

        // Drop options that can never match because an earlier-listed prefix wins.
        for (int optionElementIndex = 0; optionElementIndex < list2.size(); ) {
            Option optionElementWithI = (Option) list2.get(optionElementIndex);
            int nextOptionIndex = optionElementIndex + 1;
            int j = optionElementIndex + 1;

            while (j < list2.size()) {
                Option j2OptionElementWithJ = (Option) list2.get(j);
                if (!(j2OptionElementWithJ.regionMatches(0, optionElementWithI, optionElementWithI.length()))) {
                    break;
                } else if (j2OptionElementWithJ.length() == optionElementWithI.length()) {
                    String str = "duplicate option: " + j2OptionElementWithJ;
                    throw new IllegalArgumentException(str.toString());
                } else if (arrayList.get(j).intValue() > arrayList.get(optionElementIndex).intValue()) {
                    list2.remove(j);
                    arrayList.remove(j);
                } else {
                    j++;
                }
            }

            // Removals happen only after this index, so the next option is still at
            // optionElementIndex + 1.
            optionElementIndex = nextOptionIndex;
        }
        ByteBuffer2 buffer = new ByteBuffer2();
        writeBranches(0L, buffer, 0, list2, 0, list2.size(), arrayList);

        // ByteBuffer2 size counts bytes, and each trie entry is one 4-byte int.
        int tmp = (int) (buffer.size / 4L);
        int[] trieArr = new int[tmp];
        int index_2 = 0;
        for (; index_2 < tmp; index_2 += 1) {
            int v = buffer.readInt();
            trieArr[index_2] = v;
        }

        // Trie values index this copy of the caller's array, including options pruned above. A
        // copy keeps later changes to the caller's array out of the table.
        return new SelectorOptions(Arrays.copyOf(selectChunks, selectChunks.length), trieArr);
    }

    // Cancels the work and everything depending on it, then notifies the processor and listeners.
    public static final void cancelWork(WorkManager workManager, String workSpecId) {
        WorkDatabase mWorkDatabase = workManager.database;
        WorkSpecDao dao = mWorkDatabase.w();
        DependencyDao dependencyDao = mWorkDatabase.r();
        ArrayList allIds = ListUtils.arrayListOf(new String[]{workSpecId});
        // The requested id comes first, followed by everything depending on it.
        allIds.addAll(WorkDependencies.collectDependents(dependencyDao, workSpecId));

        ArrayList cancelledIds = new ArrayList<>();
        int size = allIds.size();
        int index = 0;
        while (index < size) {
            Object element = allIds.get(index);
            index++;
            WorkState state = dao.getState((String) element);
            // Only work that exists and is not finished is deleted. Finished work and unknown ids
            // are left alone.
            if (state != null && !state.isFinished()) {
                cancelledIds.add(element);
            }
        }

        WorkSpecDao workSpecDao = workManager.database.w();
        int cancelledSize = cancelledIds.size();
        int cancelledIndex = 0;
        while (cancelledIndex < cancelledSize) {
            String str = (String) cancelledIds.get(cancelledIndex);
            cancelledIndex++;
            ((Number) DatabaseCalls.perform(workSpecDao.database, false, true, new DeleteCallable(str, 14))).intValue();
        }

        ListenerRegistry processor = workManager.processor;
        WorkerWrapper workerWrapper;
        // The cancelled id is recorded and the worker removed under the processor lock. The
        // interrupt itself runs outside the lock.
        synchronized (processor.lock) {
            WorkLogger logger = WorkLogger.get();
            logger.info(ListenerRegistry.TAG, "Processor cancelling " + workSpecId);
            processor.cancelledIds.add(workSpecId);
            workerWrapper = processor.removeWorker(workSpecId);
        }

        ListenerRegistry.interruptWork(workSpecId, workerWrapper, 1);

        // Listeners are notified only after the database and processor steps.
        for (TrackSink listener : (List<TrackSink>) workManager.listeners) {
            listener.setSource(workSpecId);
        }
    }

    public static String findEffectiveAdUnitId(JSONObject object, String pattern, String defaultAllocationCaps) {
        if (object != null) {
            JSONArray ruleList = object.optJSONArray(defaultAllocationCaps);
            if (ruleList != null) {
                for (int i = 0; i < ruleList.length(); i++) {
                    JSONObject rule = ruleList.optJSONObject(i);
                    if (rule != null) {
                        JSONArray patterns = rule.optJSONArray("including");
                        JSONArray excluded = rule.optJSONArray("excluding");
                        // Rules are tried in order and the first match wins. A missing "including"
                        // never matches, and a missing "excluding" excludes nothing.
                        if (matchesAnyRegex(patterns, pattern) && !matchesAnyRegex(excluded, pattern)) {
                            return rule.optString("effective_ad_unit_id", "");
                        }
                    }
                }
            }
        }
        // An empty string means no rule applied.
        return "";
    }

    // True when the collection is sorted by a comparator equal to the given one.
    public static boolean hasSameComparator(Comparator comparator, Collection collection) {
        // These calls throw NullPointerException on a null argument before any other work.
        comparator.getClass();
        collection.getClass();
        Comparator collectionComparator;
        if (collection instanceof SortedSet) {
            collectionComparator = ((SortedSet) collection).comparator();
            if (collectionComparator == null) {
                // A SortedSet with no comparator uses natural ordering, which is represented here
                // by NaturalOrder.INSTANCE.
                collectionComparator = NaturalOrder.INSTANCE;
            }
        } else {
            if (!(collection instanceof SortedCollection)) {
                return false;
            }
            collectionComparator = ((SortedCollection) collection).comparator;
        }
        return comparator.equals(collectionComparator);
    }

    public static boolean matchesAnyRegex(JSONArray patterns, String value) {

        if (patterns == null || value == null) {
            return false;
        }

        for (int i = 0; i < patterns.length(); i++) {
            String pattern = patterns.optString(i);
            try {
                AdSdkKey ignoreCaseKey = ConfigKeys.REGEX_IGNORE_CASE;
                // The case flag is read again for each pattern.
                boolean ignoreCase = ((Boolean) ServiceLocator.instance.diskStore.get(ignoreCaseKey)).booleanValue();
                Pattern p = ignoreCase ? Pattern.compile(pattern, Pattern.CASE_INSENSITIVE) : Pattern.compile(pattern);
                Matcher matcher = p.matcher(value);
                // lookingAt anchors only at the start, so "ab" matches "abc".
                if (matcher.lookingAt()) {
                    return true;
                }
            } catch (PatternSyntaxException exception) {
                BrowserLog.DEFAULT.logger.errorWithCause(
                        "RtbAdapterMap.hasAtleastOneRegexMatch",
                        exception);
            }

        }

        return false;
    }

    public static DynamiteLoader loadAdsDynamite(Context context) throws LoadException {
        try {
            return DynamiteLoader.load(context, DynamiteLoader.LOAD_MODE, "com.google.android.gms.ads.dynamite");
        } catch (Exception e) {
            throw new LoadException(e);
        }
    }

    public static HttpConnection fetchDocument(String url) {
        HttpConnection con = new HttpConnection();
        HttpRequest req = (con.request = new HttpRequest());

        ViewHelper.requireNonNull(url, "url");
        try {
            req.document = (new WakeLockHolder(new URL(url))).h();
        }
        catch (MalformedURLException e) {
            throw new IllegalArgumentException(UrlBuilder.joinStrings("The supplied URL, '", url, "\', is malformed. Make sure it is an absolute URL, and starts with \'http://\' or \'https://\'. See https://jsoup.org/cookbook/extracting-data/working-with-urls"), e);
        }

        return con;
    }

    public static final ToggleableLinkedMap mergeMaps(Object map, Object otherMap) {

        ToggleableLinkedMap nonEmptyMap = (ToggleableLinkedMap) map;
        ToggleableLinkedMap incomingMap = (ToggleableLinkedMap) otherMap;

        // An empty incoming map returns the original instance unchanged.
        if (!incomingMap.isEmpty()) {
            // An immutable map is copied first, so the caller's map is not modified. A mutable one
            // is updated in place and returned.
            if (!nonEmptyMap.mutable) {
                nonEmptyMap = nonEmptyMap.copyMutable();
            }

            nonEmptyMap.checkMutable();
            if (!incomingMap.isEmpty()) {
                nonEmptyMap.putAll(incomingMap);
            }
        }

        return nonEmptyMap;
    }
}
