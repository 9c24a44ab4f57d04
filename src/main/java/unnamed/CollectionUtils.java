/*
 * Static helpers in four groups. One group narrows numbers, reads listener registrations from
 * JSON, finds a 0,0,1 byte pattern in a buffer, matches toolbar text, and reads SQLite's changes()
 * count. Another orders components by their requirements and fails on cycles. Another searches and
 * grows hash-sorted arrays. The last group (newHashArray, getElement, setElement, removeEntry)
 * works on compact hash tables that share one layout: a bucket array of byte, short or int holds
 * 1-based entry indexes with 0 meaning empty, and each int in entries keeps hash bits above the
 * mask and the next 1-based link inside the mask.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class CollectionUtils {
    public static Boolean cachedFlag = null;

    public static final CommentComparator intHasher = new CommentComparator(25);
    public static final ComponentValueFactory stringHasher = new ComponentValueFactory(28);

    /**
     * value >> 8 is an arithmetic shift, so only 0..255 pass and negative values are rejected; 200
     * passes and comes back as the byte -56 with the same bit pattern.
     */
    public static byte toByte(long value) {
        Preconditions.checkArgument(value >> 8 == 0L, "out of range: %s", value);
        return (byte)value;
    }

    /**
     * Adds a ListenerRegistry to the shared set from ListenerRegistry.getAll() for each top-level
     * key whose value is a JSON object with a non-empty "k". Entries that are not objects, or
     * whose "k" is missing or empty, are skipped. The comma-separated "k" becomes the list and "v"
     * becomes the value.
     */
    public static void readSetEntries(JSONObject obj) {
        Iterator<String> iterator = obj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject entry = obj.optJSONObject(key);
            if (entry == null) {
                continue;
            }
            String entryKeys = entry.optString("k");
            String entryValue = entry.optString("v");
            // The getClass() calls act only as null checks: they throw NullPointerException before
            // any registry is added.
            entryKeys.getClass();
            if (entryKeys.length() == 0) {
                continue;
            }
            CopyOnWriteArraySet registered = ListenerRegistry.getAll();
            key.getClass();
            List list = StringSplitter.split(entryKeys, new String[]{","}, 0, 6);
            entryValue.getClass();
            registered.add(new ListenerRegistry(key, entryValue, list));
        }
    }

    /**
     * Orders components with Kahn's algorithm. It throws DependencyCycleException listing the
     * cycle members when not every component can be processed. For a kind-0 key that more than one
     * component provides, it calls ErrorMessages.fail and returns early.
     */
    public static void initOrder(ArrayList arrayList) {
        HashMap hashMap = new HashMap(arrayList.size());
        int size = arrayList.size();
        for (int index = 0; index < size; ++index) {
            final Component component = (Component)arrayList.get(index);
            final ComponentNode componentNode = new ComponentNode(component);
            final Iterator<ProvidedType> iterator = ((Set<ProvidedType>) component.provides).iterator();
            while (iterator.hasNext()) {
                final ProvidedType providedType = iterator.next();
                // The key pairs the provided type with kind != 0, so kind-0 and other providers of
                // one type land in separate sets.
                final ComponentKey componentKey = new ComponentKey(providedType, component.kind == 0 == false);
                if (!hashMap.containsKey(componentKey)) {
                    hashMap.put(componentKey, new HashSet());
                }
                final Set set = (Set)hashMap.get(componentKey);
                // Uniqueness is enforced only for kind-0 components; other kinds may share a key.
                if (!set.isEmpty() && component.kind == 0) {
                    ErrorMessages.fail(providedType, ".", "Multiple components provide ");
                    return;
                }
                set.add(componentNode);
            }
        }
        final Iterator<Set> nodeSets = hashMap.values().iterator();
        while (nodeSets.hasNext()) {
            for (final ComponentNode node : (Set<ComponentNode>) nodeSets.next()) {
                for (final Requirement requirement : (Set<Requirement>) node.component.requirements) {
                    if (requirement.kind == 0) {
                        // Edges are stored crosswise: the requiring node lists the provider in
                        // dependents, and the provider lists the requirer in dependencies.
                        // Requirements with no provider are skipped, not reported.
                        final Set providers = (Set)hashMap.get(new ComponentKey(requirement.interfaceType, requirement.injectionType == 2 == true));
                        if (providers == null) {
                            continue;
                        }
                        for (final ComponentNode provider : (Set<ComponentNode>) providers) {
                            node.dependents.add(provider);
                            provider.dependencies.add(node);
                        }
                    }
                }
            }
        }
        final HashSet<ComponentNode> allNodes = new HashSet<ComponentNode>();
        final Iterator<Set> allNodeSets = hashMap.values().iterator();
        while (allNodeSets.hasNext()) {
            allNodes.addAll(allNodeSets.next());
        }
        final HashSet<ComponentNode> ready = new HashSet<ComponentNode>();
        // Nodes that no other component requires start ready. If A requires B, A starts ready;
        // processing A removes it from B.dependencies, B becomes ready, and processed reaches 2.
        for (final ComponentNode node : allNodes) {
            if (node.dependencies.isEmpty()) {
                ready.add(node);
            }
        }
        int processed = 0;
        while (!ready.isEmpty()) {
            final ComponentNode next = ready.iterator().next();
            ready.remove(next);
            ++processed;
            for (final ComponentNode dependent : (Set<ComponentNode>) next.dependents) {
                dependent.dependencies.remove(next);
                if (dependent.dependencies.isEmpty()) {
                    ready.add(dependent);
                }
            }
        }
        if (processed == arrayList.size()) {
            return;
        }
        final ArrayList<Component> list = new ArrayList<Component>();
        final Iterator<ComponentNode> remaining = allNodes.iterator();
        while (remaining.hasNext()) {
            final ComponentNode node = remaining.next();
            // Only nodes with edges on both sides still unresolved are reported, which narrows the
            // message to nodes inside or between cycles.
            if (!node.dependencies.isEmpty() && !node.dependents.isEmpty()) {
                list.add(node.component);
            }
        }
        throw new DependencyCycleException("Dependency cycle detected: " + Arrays.toString(list.toArray()), 1);
    }

    /**
     * Returns the index of the first of the last two zeros before a 1 byte, or limit if none is
     * found. Bytes 0,0,1 at 10..12 give 10, and 0,0,0,1 at 10..13 give 11. Zeros before position
     * are not counted.
     */
    public static int findNalEnd(ByteBuffer byteBuffer, int position, int limit) {
        int zeroCount = 0;
        int result = limit;
        while (position < limit) {
            final int value = byteBuffer.get(position) & 0xFF;
            if (zeroCount >= 2 && value == 1) {
                result = position - 2;
                break;
            }
            if (value == 0) {
                ++zeroCount;
            }
            else {
                zeroCount = 0;
            }
            ++position;
            result = limit;
        }
        return result;
    }

    /**
     * Checks only direct children of the toolbar, comparing text contents with TextUtils.equals,
     * which accepts nulls. Returns an empty list when nothing matches.
     */
    public static ArrayList findTextViews(MaterialToolbar toolbar, CharSequence charSequence) {
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < toolbar.getChildCount(); ++index) {
            final View child = toolbar.getChildAt(index);
            if (child instanceof TextView) {
                final TextView textView = (TextView)child;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    arrayList.add(textView);
                }
            }
        }
        return arrayList;
    }

    /**
     * Reads the first column of the single row from SELECT changes(). The statement is closed on
     * both paths, and on failure the throwable is handed to closeFinally and rethrown. The long
     * result is narrowed to int.
     */
    public static final int getChangesCount(Database database) {
        database.getClass();
        final CursorException statement = database.prepare("SELECT changes()");
        final long changes;
        try {
            statement.step();
            changes = statement.getLong(0);
        }
        catch (Throwable throwable) {
            try {
                throw throwable;
            }
            finally {
                AdIdProvider.closeFinally(statement, throwable);
            }
        }
        AdIdProvider.closeFinally(statement, null);
        return (int)changes;
    }

    /**
     * Binary-searches the sorted hashes, then walks the run of equal hashes forward and then
     * backward to find the equal key. For hashes [3,5,5,7] with hash 5 and an absent key, the
     * forward scan stops at j = 3 and the result is ~3 = -4, an insertion point after the run.
     */
    public static final int findKeyIndex(ProtoArray array, Object key, int hash) {
        final int size = array.size;
        if (size == 0) {
            return -1;
        }
        final int index;
        try {
            index = LocaleUtils.binarySearch(size, hash, array.hashes);
        }
        catch (IndexOutOfBoundsException ex) {
            Logger2.reportConcurrentModification();
            return 0;
        }
        if (index < 0 || ErrorReporter.areEqual(key, array.keys[index])) {
            return index;
        }
        int j;
        for (j = index + 1; j < size && array.hashes[j] == hash; ++j) {
            if (ErrorReporter.areEqual(key, array.keys[j])) {
                return j;
            }
        }
        for (int n = index - 1; n >= 0 && array.hashes[n] == hash; --n) {
            if (ErrorReporter.areEqual(key, array.keys[n])) {
                return n;
            }
        }
        return ~j;
    }

    /**
     * Grows by about 1.5 times plus one, or jumps to the smallest power of two at or above
     * minCapacity when that is not enough. Old 10 with min 12 gives 16; old 10 with min 40 gives
     * highestOneBit(39) << 1 = 64. A negative minCapacity signals an overflowed request.
     */
    public static int growSize(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            Logger2.reportFailure("cannot store more than Integer.MAX_VALUE elements");
            return 0;
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1);
            newCapacity <<= 1;
        }
        // Doubling near the int limit can wrap negative, so the result is clamped to
        // Integer.MAX_VALUE.
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }

    /**
     * Accepts only powers of two from 2 to 2^30 (1073741824); anything else is reported and yields
     * null. For example, 512 gives a short[512] and 300 is rejected.
     */
    public static Object newHashArray(int tableSize) {
        final int maxExponent = 30;
        if (tableSize < 2 || tableSize > 1073741824 || Integer.highestOneBit(tableSize) != tableSize) {
            final StringBuilder stringBuilder = new StringBuilder(String.valueOf(tableSize).length() + 41);
            stringBuilder.append("must be power of 2 between 2^1 and 2^");
            stringBuilder.append(maxExponent);
            stringBuilder.append(": ");
            stringBuilder.append(tableSize);
            Logger2.reportFailure(stringBuilder.toString());
            return null;
        }
        // Smallest element type that can hold every index of the table
        if (tableSize <= 256) {
            return new byte[tableSize];
        }
        if (tableSize <= 65536) {
            return new short[tableSize];
        }
        return new int[tableSize];
    }

    /**
     * Suppliers already wrapped by either class come back unchanged, so a supplier is never
     * wrapped twice. Serializable ones get MemoizingSupplier and all others get
     * NonSerializableSupplier.
     */
    public static ValueSupplier asSerializable(ValueSupplier valueSupplier) {
        if (valueSupplier instanceof NonSerializableSupplier) {
            return valueSupplier;
        }
        if (valueSupplier instanceof MemoizingSupplier) {
            return valueSupplier;
        }
        if (valueSupplier instanceof Serializable) {
            return new MemoizingSupplier(valueSupplier);
        }
        return new NonSerializableSupplier(valueSupplier);
    }

    /**
     * Masks byte and short reads to unsigned, so a stored 0xC8 reads as 200 rather than -56; this
     * lets byte tables hold links up to 255.
     */
    public static int getElement(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[])table)[index] & 0xFF;
        }
        if (table instanceof short[]) {
            return ((short[])table)[index] & 0xFFFF;
        }
        return ((int[])table)[index];
    }

    /**
     * The narrowing casts keep the low 8 or 16 bits, which getElement reads back unsigned, so
     * values up to 255 or 65535 round-trip.
     */
    public static void setElement(int index, Object table, int value) {
        if (table instanceof byte[]) {
            ((byte[])table)[index] = (byte)value;
            return;
        }
        if (table instanceof short[]) {
            ((short[])table)[index] = (short)value;
            return;
        }
        ((int[])table)[index] = value;
    }

    /**
     * Unlinks the first entry matching the key (and the value, when values is non-null) and
     * returns its 0-based index, or -1 if none matches. With mask 7 and hash 0x2B, the bucket is 3
     * and the hash prefix is 0x28. The prefix check skips equals calls on entries from other
     * hashes that share the bucket.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        final int hash = HashUtils.smearedHash(key);
        final int bucket = hash & mask;
        int next = getElement(bucket, table);
        if (next == 0) {
            return -1;
        }
        final int hashPrefix = hash & (~mask);
        int previous = -1;
        // Walk the bucket chain; each entry stores the next index in its low bits
        while (true) {
            // Links are stored 1-based so that 0 can mean end of chain.
            final int entryIndex = next - 1;
            final int entry = entries[entryIndex];
            next = entry & mask;
            if ((entry & (~mask)) == hashPrefix && Objects.equals(key, keys[entryIndex])
                    && (values == null || Objects.equals(value, values[entryIndex]))) {
                if (previous == -1) {
                    setElement(bucket, table, next);
                }
                else {
                    // Only the link bits of the previous entry are rewritten; its hash prefix is
                    // preserved.
                    entries[previous] = (entries[previous] & ~mask) | (next & mask);
                }
                return entryIndex;
            }
            if (next == 0) {
                return -1;
            }
            previous = entryIndex;
        }
    }
}
