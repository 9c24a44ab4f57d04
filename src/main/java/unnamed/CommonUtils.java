/*
 * Holds independent static helpers that share no mutable state apart from the static fields. Some
 * helpers chain: computeSolarEventTime interpolates through computeWrappedInterpolation,
 * skipPredictionData reads its counts with readVariableLengthInt, and awaitDelay finds its
 * scheduler through getDelayDispatcher. The three scroll methods share one guard that returns 0
 * for empty or missing input. parseParametersFormat and serializeParameters mirror each other
 * around the same ParametersCodec lookup on a PrimitiveWrapper2.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

/**
 * The library helpers that R8 merged under this name (Play services blockstore features, PhotoView zoom
 * checks, RecyclerView scroll maths, sunrise/sunset maths, coroutine delays, AV1 header bits, Firebase
 * app id, Tink parameter formats, Guava set helpers). Only the libraries call them; the real libraries
 * serve them, so this file stays out of the build (.ci/left-out.txt).
 * The app's own part that shared the name is FileUtils.
 */
public abstract class CommonUtils
{
    public static Boolean cachedBooleanFlag = null;
    /**
     * Appears again as the last entry of blockstoreFeatures; each Feature's long argument is its
     * version number.
     */
    public static final Feature restoreCredentialFeature = new Feature("auth_get_restore_credential", 1L);
    /**
     * Declared after restoreCredentialFeature so that field is already set when this array is
     * built; static fields initialise in text order, and swapping the two declarations would store
     * null in the last slot.
     */
    public static final Feature[] blockstoreFeatures = { new Feature("auth_blockstore", 3L),
            new Feature("blockstore_data_transfer", 1L),
            new Feature("blockstore_notify_app_restore", 1L),
            new Feature("blockstore_store_bytes_with_options", 2L),
            new Feature("blockstore_is_end_to_end_encryption_available", 1L),
            new Feature("blockstore_enable_cloud_backup", 1L),
            new Feature("blockstore_delete_bytes", 2L),
            new Feature("blockstore_retrieve_bytes_with_options", 3L),
            new Feature("auth_clear_restore_credential", 1L), new Feature("auth_create_restore_credential", 1L),
            restoreCredentialFeature };
    public static final BoundedCache2 featureCachePool = new BoundedCache2(9);

    /**
     * Arguments are minimum, medium and maximum zoom, in that order, and only the first broken
     * rule is reported. Equal values also count as broken: (2, 2, 5) reports the minimum message
     * and (1, 3, 2) reports the medium one. A NaN fails its >= test and so passes silently.
     */
    public static void validateZoomLevels(final float n, final float n2, final float n3) {
        if (!(n >= n2)) {
            if (!(n2 >= n3)) {
                return;
            }
            Logger2.report("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
        else {
            Logger2.report("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
    }
    
    
    /**
     * Returns 0 when a.G() or the item count is 0, or when either view is null. Without b, it
     * counts positions inclusively from the S values, so 4 and 7 give 4. With b, it returns the
     * pixel span from the start of view to the end of view2, capped at getTotalSpace().
     */
    public static int countItemsBetween(final ScrollState scrollState, final OrientationMetrics orientationMetrics, final View view, final View view2, final androidx.recyclerview.widget.a a, final boolean b) {
        if (a.G() == 0 || scrollState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!b) {
            return Math.abs(androidx.recyclerview.widget.a.S(view) - androidx.recyclerview.widget.a.S(view2)) + 1;
        }
        final int minValue = orientationMetrics.getEnd(view2) - orientationMetrics.getStart(view);
        return Math.min(orientationMetrics.getTotalSpace(), minValue);
    }
    
    /**
     * Same guard as countItemsBetween. n2 is the number of items before the lower S value, or
     * after the higher one when b2 is set; for example, 20 items with highest S 12 give 7.
     */
    public static int calculateScrollOffset(final ScrollState scrollState, final OrientationMetrics orientationMetrics, final View view, final View view2, final androidx.recyclerview.widget.a a, final boolean b, final boolean b2) {
        if (a.G() == 0 || scrollState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        final int min = Math.min(androidx.recyclerview.widget.a.S(view), androidx.recyclerview.widget.a.S(view2));
        final int n = Math.max(androidx.recyclerview.widget.a.S(view), androidx.recyclerview.widget.a.S(view2));
        final int n2 = b2 ? Math.max(0, scrollState.getItemCount() - n - 1) : Math.max(0, min);
        if (!b) {
            return n2;
        }
        // Scales n2 by the average pixel size of the items between the two views, then adds how
        // far view starts above the padded start. For example, n2 = 5, a 300-pixel span over 3
        // items, padding 0 and view starting at -20 give 500 + 20 = 520.
        return Math.round(n2 * (Math.abs(orientationMetrics.getEnd(view2) - orientationMetrics.getStart(view)) / (float)(Math.abs(androidx.recyclerview.widget.a.S(view) - androidx.recyclerview.widget.a.S(view2)) + 1)) + (orientationMetrics.getStartAfterPadding() - orientationMetrics.getStart(view)));
    }
    
    /**
     * With b false the extent is just the item count. With b true it estimates the whole content
     * length from the average item size: 300 pixels over 3 visible items with 20 items give 2000,
     * truncated by the int cast.
     */
    public static int calculateScrollExtent(final ScrollState scrollState, final OrientationMetrics orientationMetrics, final View view, final View view2, final androidx.recyclerview.widget.a a, final boolean b) {
        if (a.G() == 0 || scrollState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!b) {
            return scrollState.getItemCount();
        }
        return (int)((orientationMetrics.getEnd(view2) - orientationMetrics.getStart(view)) / (float)(Math.abs(androidx.recyclerview.widget.a.S(view) - androidx.recyclerview.widget.a.S(view2)) + 1) * scrollState.getItemCount());
    }
    
    /**
     * Refines a day-fraction estimate n for an event at altitude n2 at the given place with one
     * correction step, and returns the result in hours. b true adds the half-arc acos(n11)/360 to
     * n; b false subtracts it. n4 to n6 are interpolated with wraparound. n8, n7 and n9 are the
     * earlier, middle and later values used for the interpolated declination, and n7 also feeds
     * n11.
     */
    public static double computeSolarEventTime(final double n, final double n2, final GeoPoint2 geoPoint2, final boolean b, final double n3, final double n4, final double n5, final double n6, final double n7, final double n8, final double n9) {
        // Negated so that n17 below works out to h plus the longitude minus h2.
        final double n10 = geoPoint2.longitude * -1.0;
        final double n11 = (Math.sin(Math.toRadians(n2)) - Math.sin(Math.toRadians(geoPoint2.latitude)) * Math.sin(Math.toRadians(n7))) / (Math.cos(Math.toRadians(geoPoint2.latitude)) * Math.cos(Math.toRadians(n7)));
        // Math.acos returns NaN when the absolute value of n11 exceeds 1, and that NaN carries
        // through to the returned value.
        final double degrees = Math.toDegrees(Math.acos(n11));
        double n12;
        if (b) {
            n12 = degrees / 360.0 + n;
        }
        else {
            n12 = n - degrees / 360.0;
        }
        // n3 is advanced by 360.985647 degrees per whole day of n12, then reduced modulo 360.
        final double h = ViewUtils.positiveMod(n3 + 360.985647 * n12, 360.0);
        final double h2 = ViewUtils.positiveMod(computeWrappedInterpolation(n4, n5, n6, n12), 360.0);
        final double n13 = n12;
        final double n14 = n7 - n8;
        final double n15 = n9 - n7;
        // interpolated declination at the event time
        final double n16 = n7 + (n12 * (n15 - n14) + (n14 + n15)) * (n12 / 2.0);
        // local hour angle
        final double n17 = h - n10 - h2;
        final double n18 = Math.sin(Math.toRadians(geoPoint2.latitude)) * Math.sin(Math.toRadians(n16));
        final double cos = Math.cos(Math.toRadians(geoPoint2.latitude));
        final double cos2 = Math.cos(Math.toRadians(n16));
        final double sin = Math.sin(Math.toRadians(n17));
        // Computes the altitude reached at hour angle n17, subtracts the target n2, and divides by
        // 360·cos(declination)·cos(latitude)·sin(n17) to get a day-fraction correction. Adding
        // this to n12 and multiplying by 24 gives hours; for example, 0.25 plus a correction of
        // 0.001 gives 6.024.
        return ((Math.toDegrees(Math.asin(Math.cos(Math.toRadians(n17)) * (cos * cos2) + n18)) - n2) / (360.0 * Math.cos(Math.toRadians(n16)) * (Math.cos(Math.toRadians(geoPoint2.latitude)) * sin)) + n13) * 24.0;
    }
    
    /**
     * A delay of zero or less finishes at once without suspending. For Long.MAX_VALUE the task is
     * created but no resume is scheduled, so nothing in this method ever resumes it. Returns
     * COROUTINE_SUSPENDED while waiting, otherwise UnitValue.INSTANCE.
     */
    public static final Object awaitDelay(long l, final Continuation3 continuation) {
        if (l <= 0L) {
            return UnitValue.INSTANCE;
        }
        final CancellableTask task = new CancellableTask(1, DialogUtil.intercepted(continuation));
        task.initCancellability();
        if (l < Long.MAX_VALUE) {
            getDelayDispatcher(task.context).scheduleResume(l, task);
        }
        final Object result = task.getResult();
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
    
    /**
     * Uses the context element stored under DispatcherDefaults.KEY only when it implements
     * DelayScheduler; a missing element, or one of another type, falls back to
     * DefaultDelay.INSTANCE.
     */
    public static final DelayScheduler getDelayDispatcher(final CoroutineContext2 coroutineContext2) {
        final ContextElement value = coroutineContext2.get(DispatcherDefaults.KEY);
        DelayScheduler scheduler;
        if (value instanceof DelayScheduler) {
            scheduler = (DelayScheduler)value;
        }
        else {
            scheduler = null;
        }
        if (scheduler == null) {
            return DefaultDelay.INSTANCE;
        }
        return scheduler;
    }
    
    /**
     * Three-point interpolation at fraction n4 around the middle value n, with n2 before it and n3
     * after. Both differences are reduced modulo 360, so crossing 360 causes no jump: 359, 1, 3
     * give differences of 2 and 2 and a result of 1 + 2·n4. The result itself is not reduced.
     */
    public static double computeWrappedInterpolation(final double n, final double n2, final double n3, final double n4) {
        final double h = ViewUtils.positiveMod(n - n2, 360.0);
        final double h2 = ViewUtils.positiveMod(n3 - n, 360.0);
        return n + (n4 * (h2 - h) + (h + h2)) * (n4 / 2.0);
    }
    
    /**
     * Reads an escape-coded value. It reads n bits; if they are all ones, it adds an n2-bit value;
     * if that is also all ones, it adds an n3-bit value. With widths 5, 8 and 16, the bits 11111
     * then 00000011 give 34. Returns -1 whenever fewer bits remain than the next read needs.
     */
    public static int readVariableLengthInt(final BitReader bitReader, final int n, final int n2, final int n3) {
        // Widths above 31 would overflow the int shifts below.
        ArgumentChecks.require(Math.max(Math.max(n, n2), n3) <= 31);
        final int n4 = (1 << n) - 1;
        final int n5 = (1 << n2) - 1;
        // The result is discarded; the call only throws ArithmeticException when n4 + n5 + 2^n3
        // cannot fit in an int.
        Math.addExact(Math.addExact(n4, n5), 1 << n3);
        if (bitReader.bitsLeft() < n) {
            return -1;
        }
        int n6 = bitReader.readBits(n);
        if (n6 == n4) {
            if (bitReader.bitsLeft() < n2) {
                return -1;
            }
            final int g = bitReader.readBits(n2);
            final int n7 = n6 += g;
            if (g == n5) {
                if (bitReader.bitsLeft() < n3) {
                    return -1;
                }
                n6 = n7 + bitReader.readBits(n3);
            }
        }
        return n6;
    }
    
    /**
     * Skips fixed fields of 3 and 8 bits, then reads both flags before either optional field. The
     * stream order is therefore two flags, then 5 bits if the first flag is set and 6 bits if the
     * second is.
     */
    public static void skipHeaderFlags(final BitReader bitReader) {
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        final boolean f = bitReader.readBit();
        final boolean f2 = bitReader.readBit();
        if (f) {
            bitReader.skipBits(5);
        }
        if (f2) {
            bitReader.skipBits(6);
        }
    }
    
    /**
     * Reads a 2-bit mode: 0 skips 6 bits, 1 skips 7 bits per entry, 2 walks the entries one by
     * one, and 3 reads only the count.
     */
    public static void skipPredictionData(final BitReader bitReader) {
        final int g = bitReader.readBits(2);
        if (g == 0) {
            bitReader.skipBits(6);
            return;
        }
        // The stored count is one less than the number of entries. If the count cannot be read, -1
        // + 1 makes it 0 and no entries are walked.
        final int n = readVariableLengthInt(bitReader, 5, 8, 16) + 1;
        if (g == 1) {
            bitReader.skipBits(n * 7);
            return;
        }
        if (g != 2) {
            return;
        }
        // The flag picks the scale and both widths together: set means scale 1 with 7- and 8-bit
        // fields, clear means scale 5 with 5- and 6-bit fields.
        final boolean f = bitReader.readBit();
        int n2;
        if (f) {
            n2 = 1;
        }
        else {
            n2 = 5;
        }
        int n3;
        if (f) {
            n3 = 7;
        }
        else {
            n3 = 5;
        }
        int n4;
        if (f) {
            n4 = 8;
        }
        else {
            n4 = 6;
        }
        for (int i = 0; i < n; ++i) {
            int n5;
            // A leading 1 marks an entry with a 7-bit body whose value counts as 0.
            if (bitReader.readBit()) {
                bitReader.skipBits(7);
                n5 = 0;
            }
            else {
                if (bitReader.readBits(2) == 3) {
                    // This value is only tested against zero: a nonzero scaled value carries one
                    // extra bit.
                    final int n6 = bitReader.readBits(n3) * n2;
                    if (n6 != 0) {
                        bitReader.skipBit();
                    }
                }
                final int n7 = bitReader.readBits(n4) * n2;
                // Values 0 and 180 carry no extra bit. With scale 5 a raw 36 reaches 180; with
                // scale 1 a raw 180 does.
                if (n7 != 0 && n7 != 180) {
                    bitReader.skipBit();
                }
                bitReader.skipBit();
                n5 = n7;
            }
            // When set, this bit makes the loop skip the next index, so the following entry is not
            // read.
            if (n5 != 0 && n5 != 180 && bitReader.readBit()) {
                ++i;
            }
        }
    }
    
    /**
     * An empty or null packageName is replaced by the context's package from
     * NewsStore.packageNameOf. Returns null both when no google_app_id string resource exists
     * (identifier 0) and when the lookup throws NotFoundException.
     */
    public static String getGoogleAppId(Context context, String packageName) {
        Checks.notNull(context);
        final Resources resources = context.getResources();
        if (TextUtils.isEmpty((CharSequence)packageName)) {
            packageName = NewsStore.packageNameOf(context);
        }
        final int identifier = resources.getIdentifier("google_app_id", "string", packageName);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        }
        catch (Resources.NotFoundException ex2) {
            return null;
        }
    }
    
    /**
     * Needs a ParametersCodec from primitiveWrapper2; without one it logs a warning and returns
     * null. Unparseable bytes are logged and also return null, so a null result does not tell
     * these two failures apart.
     */
    public static KeyInfoBase parseParametersFormat(byte[] serialized, final PrimitiveWrapper2 primitiveWrapper2) {
        final ParametersCodec parametersCodec = (ParametersCodec)primitiveWrapper2.getPrimitiveFor(ParametersCodec.class);
        if (parametersCodec != null) {
            final TemplateMessage message;
            try {
                message = TemplateMessage.parseFrom(serialized, ParseRegistry.EMPTY);
            }
            catch (IOException ex) {
                AdLogger.logError("Failed to parse proto", ex);
                return null;
            }
            // The output prefix is converted to a PrefixVariant before the codec sees it,
            // mirroring toProtoPrefix in serializeParameters.
            return parametersCodec.parse(SerializedParameters.create(message.getTypeUrl(), SystemBarsController.toPrefixVariant(message.getOutputPrefix()), message.getValue()));
        }
        AdLogger.logWarning("Provided configuration cannot be used to parse ProtoParametersFormat.");
        return null;
    }
    
    /**
     * Both arguments are null-checked under the labels set1 and set2, then handed to an
     * IntersectionSet.
     */
    public static IntersectionSet unionOfSets(final Set set, final LazyHolder lazyHolder) {
        ViewHelper.notNull(set, "set1");
        ViewHelper.notNull(lazyHolder, "set2");
        return new IntersectionSet(set, lazyHolder);
    }
    
    /**
     * Avoids stacking filters: when set is already a FilteringSet, its unfiltered backing set is
     * wrapped again with an AllOfFilter of the old and new filters. Sorted input keeps its
     * ordering by getting a FilteringSortedSet.
     */
    public static FilteringSet mergeFilteredSets(final Set set, final ObjectFilter objectFilter) {
        if (set instanceof SortedSet) {
            final SortedSet sortedSet = (SortedSet)set;
            if (sortedSet instanceof FilteringSet) {
                final FilteringSet filteringSet = (FilteringSet)sortedSet;
                final ObjectFilter filter = filteringSet.filter;
                // getClass() throws NullPointerException if the existing filter is null, before it
                // is put into the list.
                filter.getClass();
                return new FilteringSortedSet((SortedSet)filteringSet.unfiltered, new AllOfFilter(Arrays.asList(filter, objectFilter)));
            }
            return new FilteringSortedSet(sortedSet, objectFilter);
        }
        else {
            if (set instanceof FilteringSet) {
                final FilteringSet filteringSet2 = (FilteringSet)set;
                final ObjectFilter filter2 = filteringSet2.filter;
                filter2.getClass();
                return new FilteringSet((Set)filteringSet2.unfiltered, new AllOfFilter(Arrays.asList(filter2, objectFilter)));
            }
            return new FilteringSet((Set)Objects.requireNonNull(set), objectFilter);
        }
    }
    
    /**
     * Returns null with a warning when primitiveWrapper2 has no ParametersCodec. A
     * GeneralSecurityException from the codec propagates to the caller.
     */
    public static byte[] serializeParameters(final KeyInfoBase keyInfoBase, final PrimitiveWrapper2 primitiveWrapper2) throws GeneralSecurityException {
        final ParametersCodec parametersCodec = (ParametersCodec)primitiveWrapper2.getPrimitiveFor(ParametersCodec.class);
        if (parametersCodec != null) {
            final SerializedParameters serialization = parametersCodec.serialize(keyInfoBase);
            final TemplateBuilder builder = TemplateMessage.newBuilder();
            builder.setTypeUrl((String)serialization.typeUrl);
            builder.setValue((ByteString4)serialization.value);
            builder.setOutputPrefix(SystemBarsController.toProtoPrefix((PrefixVariant)serialization.outputPrefix));
            return ((TemplateMessage)builder.build()).toByteArray();
        }
        AdLogger.logWarning("Provided configuration cannot be used to serialize in ProtoParametersFormat.");
        return null;
    }
    
    /**
     * Sums element hash codes, counting null as 0. Order therefore does not matter, an empty set
     * gives 0, and int overflow wraps silently.
     */
    public static int hashCodeOfSet(final Set set) {
        final Iterator iterator = set.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            int hashCode;
            if (next != null) {
                hashCode = next.hashCode();
            }
            else {
                hashCode = 0;
            }
            n += hashCode;
        }
        return n;
    }
    
    /**
     * array and array2 are parallel keys and values, and only indices below the shorter length are
     * searched; keys {a, b} with values {1} never match b. A null s matches a null key, the first
     * match wins, and no match returns null.
     */
    public static String lookupMappedValue(final String s, final String[] array, final String[] array2) {
        for (int i = Math.min(array.length, array2.length), j = 0; j < i; ++j) {
            final String s2 = array[j];
            if ((s == null && s2 == null) || (s != null && s.equals(s2))) {
                return array2[j];
            }
        }
        return null;
    }
    
    /**
     * True for the same object, or for a Set of equal size that set contains entirely. A
     * NullPointerException or ClassCastException from containsAll counts as not equal, as does an
     * argument that is not a Set.
     */
    public static boolean setEquals(final Set set, final Object o) {
        if (set != o) {
            if (o instanceof Set) {
                final Set set2 = (Set)o;
                try {
                    if (set.size() == set2.size() && set.containsAll(set2)) {
                        return true;
                    }
                    return false;
                }
                catch (NullPointerException | ClassCastException ex) {
                    return false;
                }
            }
            return false;
        }
        return true;
    }
    
    /**
     * Returns true if at least one element was removed.
     */
    public static boolean removeAllOf(final RemovableCollection removableCollection, final Collection collection) {
        // Throws NullPointerException for a null collection before anything is removed.
        collection.getClass();
        // When collection is a Set larger than the target, walking the smaller target and querying
        // the Set is cheaper. Otherwise each element of collection is passed to remove.
        if (collection instanceof Set && collection.size() > removableCollection.size()) {
            final Iterator iterator = removableCollection.iterator();
            boolean b = false;
            while (iterator.hasNext()) {
                if (collection.contains(iterator.next())) {
                    iterator.remove();
                    b = true;
                }
            }
            return b;
        }
        final Iterator iterator2 = collection.iterator();
        boolean b2 = false;
        while (iterator2.hasNext()) {
            if (removableCollection.remove(iterator2.next())) {
                b2 = true;
            }
        }
        return b2;
    }
    
}
