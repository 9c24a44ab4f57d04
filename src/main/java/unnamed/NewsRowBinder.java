/*
 * Gathers unrelated static helpers: conditional Bundle writers and tag-gated logging, a
 * branch-free copy of ten-limb arrays, an AVC decoder performance probe, a Myers list diff that
 * feeds batched change events to a RecyclerView adapter, a stack-trace based SDK feature report,
 * and small time, unit and debug-string helpers. The largest group is a one-pass constraint layout
 * resolver. solveHorizontal and solveVertical push resolved anchor positions out to the widgets
 * anchored to them. The center and match-constraint helpers set a child's final bounds and then
 * recurse back into the pass for that child, while canMeasure decides whether a widget may be
 * measured before it is placed. The diff keeps its working state in two int arrays, used first as
 * search frontiers and then as per-position status tables.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.util.NewsTownResolver;

import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract, with only static members, so every helper is called through the class name and shares
 * the public static fields below.
 */
public abstract class NewsRowBinder {
    /**
     * analysisEnabled gates reportAnalysisFeatures.
     */
    public static boolean analysisEnabled;
    public static boolean featureFlag;
    public static final EmptyCallback MEASURE = new EmptyCallback();
    public static final LookupTable LOOKUP_TABLE = new LookupTable(14);
    /**
     * Fifteen Feature descriptors, each built from a name, -1, a long and a boolean; only
     * get_current_location carries 2L and only use_safe_parcelable_in_intents carries false.
     */
    public static final Feature[] LOCATION_FEATURES = {new Feature("name_ulr_private", -1, 1L, true),
            new Feature("name_sleep_segment_request", -1, 1L, true),
            new Feature("get_last_activity_feature_id", -1, 1L, true),
            new Feature("support_context_feature_id", -1, 1L, true),
            new Feature("get_current_location", -1, 2L, true),
            new Feature("get_last_location_with_request", -1, 1L, true),
            new Feature("set_mock_mode_with_callback", -1, 1L, true),
            new Feature("set_mock_location_with_callback", -1, 1L, true),
            new Feature("inject_location_with_callback", -1, 1L, true),
            new Feature("location_updates_with_callback", -1, 1L, true),
            new Feature("use_safe_parcelable_in_intents", -1, 1L, false),
            new Feature("flp_debug_updates", -1, 1L, true),
            new Feature("google_location_accuracy_enabled", -1, 1L, true),
            new Feature("geofences_with_callback", -1, 1L, true),
            new Feature("location_enabled", -1, 1L, true)};

    public static Bundle getBundleOrEmpty(String key, Bundle bundle) {
        // getBundle returns null when the key is absent or maps to a non-Bundle value, and the
        // fallback below covers both cases.
        Bundle nested = bundle.getBundle(key);
        // The fresh empty Bundle is not stored back into the parent, so anything a caller writes
        // into it is not seen through the parent.
        return nested == null ? new Bundle() : nested;
    }

    public static void logVerbose(String message) {
        // Level 2 is Log.VERBOSE, so the message is only written when the tag's threshold allows
        // verbose output.
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", message);
        }
    }

    // Constant-time conditional copy of ten limbs from source into target when flag is 1.
    public static void conditionalCopy(long[] target, long[] source, int flag) {
        // Exactly ten limbs are processed, so both arrays must hold at least ten entries or the
        // loop throws.
        for (int i = 0; i < 10; i++) {
            // Each limb is truncated to its low 32 bits here and in the source read, so only limbs
            // that fit in an int are copied intact.
            int current = (int) target[i];
            // -flag is all ones when flag is 1 and zero when flag is 0, so the masked XOR yields
            // either source or current without a branch. Example: current 5, source 9, flag 1
            // gives (9^5)&-1 = 12, then 12^5 = 9; with flag 0 the mask clears to 0 and 0^5 = 5.
            // Any other flag value mixes bits of both.
            target[i] = -flag & ((int) source[i] ^ current) ^ current;
        }
    }

    // Returns 2 if an AVC decoder covers the reference performance point, 1 if decoders report points
    // but none covers it, 0 if nothing can be determined.
    public static int getAvcPerformanceSupport(boolean secure) {
        try {
            // The probe format carries only the sample mime type, so decoder lookup depends on
            // that type and the secure flag alone.
            MediaFormatBuilder formatBuilder = new MediaFormatBuilder();
            formatBuilder.setSampleMimeType("video/avc");
            TrackFormat format = new TrackFormat(formatBuilder);
            String mimeType = format.sampleMimeType;
            if (mimeType != null) {
                List primaryInfos = CodecLookup.getDecoderInfos(mimeType, secure, false);
                // A null alternative mime type yields the shared empty list, so only the primary
                // decoders are examined.
                String alternativeMimeType = CodecLookup.getAlternativeMimeType(format);
                List alternativeInfos = alternativeMimeType == null ? RegularFrozenList.EMPTY
                        : CodecLookup.getDecoderInfos(alternativeMimeType, secure, false);
                FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
                // Primary decoders are added before alternative ones, so the loop below meets them
                // first.
                FrozenListBuilder listBuilder = new FrozenListBuilder(4);
                listBuilder.addAll(primaryInfos);
                listBuilder.addAll(alternativeInfos);
                RegularFrozenList decoderInfos = listBuilder.build();
                // Decoders without capabilities or without video capabilities are passed over. The
                // first decoder that reports a non-empty list of performance points decides the
                // result, and later decoders are never looked at.
                for (int i = 0; i < decoderInfos.size; i++) {
                    if (((CodecInfo) decoderInfos.get(i)).capabilities != null) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities = ((CodecInfo) decoderInfos.get(i)).capabilities
                                .getVideoCapabilities();
                        if (videoCapabilities != null) {
                            List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities
                                    .getSupportedPerformancePoints();
                            if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                // The reference point is built by calling prepare and then create,
                                // in that order, each time a decoder with points is reached.
                                PerformancePointFactory.prepare();
                                MediaCodecInfo.VideoCapabilities.PerformancePoint point = PerformancePointFactory.create();
                                for (int pointIndex = 0; pointIndex < supportedPerformancePoints.size(); pointIndex++) {
                                    // covers is asked of each supported point in turn; the first
                                    // one that covers the reference ends the method with 2.
                                    if (supportedPerformancePoints.get(pointIndex).covers(point)) {
                                        return 2;
                                    }
                                }
                                // This decoder reported points but none covers the reference, so
                                // the answer is 1 even if a later decoder might have matched.
                                return 1;
                            }
                        }
                    }
                }
            }
        } catch (CodecQueryException ignored) {}
        return 0;
    }

    public static void putStringIf(Bundle bundle, String key, String value, boolean condition) {
        // The key is written only when the flag is true and the value is non-null, so a null value
        // never reaches the Bundle even when asked for.
        if (condition && value != null) {
            bundle.putString(key, value);
        }
    }

    public static void logWarning(String message) {
        // Level 5 is Log.WARN, so warnings are dropped when the tag is set to a stricter
        // threshold.
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", message);
        }
    }

    public static void putIntIf(Bundle bundle, String key, int value, boolean condition) {
        // Unlike putStringIf, there is no null case here, because an int is always written once
        // the condition holds.
        if (condition) {
            bundle.putInt(key, value);
        }
    }

    public static void putBooleanIf(Bundle bundle, String key, boolean value, boolean condition) {
        if (condition) {
            bundle.putBoolean(key, value);
        }
    }

    /**
     * Arguments come in the order key, bundle, value, which differs from putStringIf; the only
     * condition is that the value is non-null.
     */
    public static void putStringIfNotNull(String key, Bundle bundle, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    public static boolean canMeasure(LayoutWidget widget) {
        // Index 0 holds the horizontal behaviour code and index 1 the vertical one; codes 1, 2 and
        // 3 are compared below.
        int[] behaviours = widget.dimensionBehaviour;
        int horizontalBehaviour = behaviours[0];
        int verticalBehaviour = behaviours[1];
        LayoutWidget parentWidget = widget.parent;
        LayoutWidget container;
        if (parentWidget != null) {
            // A non-null parent is cast to WidgetContainer, so a widget whose parent is any other
            // LayoutWidget type makes this throw ClassCastException.
            container = (WidgetContainer) parentWidget;
        } else {
            container = null;
        }
        if (container != null) {
            int parentHorizontal = container.dimensionBehaviour[0];
        }
        if (container != null) {
            int parentVertical = container.dimensionBehaviour[1];
        }
        // An axis counts as resolved when its code is 1 or 2, when the widget already resolved it,
        // or when it is code 3 and either has match default 0 with no ratio and a dangling
        // dimension, or match default 1 with resolved targets at its current width.
        boolean horizontalResolved = horizontalBehaviour == 1 || widget.isResolvedHorizontally() || horizontalBehaviour == 2
                || horizontalBehaviour == 3 && widget.matchDefaultWidth == 0 && widget.dimensionRatio == 0.0F
                && widget.hasDanglingDimension(0)
                || horizontalBehaviour == 3 && widget.matchDefaultWidth == 1
                && widget.hasResolvedTargets(0, widget.getWidth());
        // The same test as the horizontal one, using index 1, the height-side match default and
        // the current height.
        boolean verticalResolved = verticalBehaviour == 1 || widget.isResolvedVertically() || verticalBehaviour == 2
                || verticalBehaviour == 3 && widget.matchDefaultHeight == 0 && widget.dimensionRatio == 0.0F
                && widget.hasDanglingDimension(1)
                || verticalBehaviour == 3 && widget.matchDefaultHeight == 1
                && widget.hasResolvedTargets(1, widget.getHeight());
        // With a positive dimension ratio one resolved axis is enough; otherwise both must be
        // resolved. Example: ratio 0 with horizontal code 1 but vertical code 3, match default 2
        // and not yet resolved gives true and false, so the widget is not measured.
        return widget.dimensionRatio > 0.0F && (horizontalResolved || verticalResolved)
                || horizontalResolved && verticalResolved;
    }

    public static void checkEntryNotNull(Object key, Object value) {
        // The key is checked first, so an entry with both sides null reports the null key; the
        // message still shows the value.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static void checkNonNegative(int value, String name) {
        // Zero passes; only strictly negative values throw, and the message names the offending
        // argument.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    // Myers diff between the old and new item lists (compared by identity), dispatched in batches to the callback.
    public static void dispatchDiff(RecyclerView.Adapter callback, ArrayList oldList, ArrayList newItems) {
        // A null adapter ends the call before any diff work is done.
        if (callback == null) {
            return;
        }
        // The new items are copied once, so later changes to the caller's list do not affect the
        // diff or the events sent.
        ArrayList newList = new ArrayList<>(newItems);
        TaggedPair lists = new TaggedPair(20, oldList, newList);
        // The code treats first as the old list and second as the copy of the new list; every
        // equality test below uses these two.
        ArrayList newEntries = (ArrayList) lists.second;
        ArrayList oldEntries = (ArrayList) lists.first;
        int oldSize = oldList.size();
        int newSize = newList.size();
        ArrayList diagonals = new ArrayList<>();
        ArrayList stack = new ArrayList<>();
        // The first range spans both whole lists; the stack holds ranges still waiting for a
        // middle snake.
        DiffRange initialRange = new DiffRange();
        initialRange.oldStart = 0;
        initialRange.oldEnd = oldSize;
        initialRange.newStart = 0;
        initialRange.newEnd = newSize;
        stack.add(initialRange);
        // Sized to hold diagonals from -D to D around mid, rounded to an odd length. Example: old
        // 3 and new 4 gives (8)/2*2+1 = 9 slots, mid 4, so diagonal k lives at index k+4.
        int max = (oldSize + newSize + 1) / 2 * 2 + 1;
        int[] forward = new int[max];
        int mid = max / 2;
        int[] backward = new int[max];
        // Ranges that produced no snake are kept here and reused as the before range of later
        // splits, which avoids new allocations.
        ArrayList rangePool = new ArrayList<>();
        while (!stack.isEmpty()) {
            DiffRange range = (DiffRange) stack.remove(stack.size() - 1);
            DiffSnake snake;
            search: {
                // A range empty on either side has no common run, so it yields no snake; its
                // inserts or removals are found later from the gaps between diagonals.
                if (range.oldSize() >= 1 && range.newSize() >= 1) {
                    int oldRangeSize = range.oldSize();
                    // Half the summed range sizes, rounded up, is the most edit steps needed
                    // before the forward and backward searches must meet.
                    int maxSteps = (range.newSize() + oldRangeSize + 1) / 2;
                    int rangeStart = range.oldStart;
                    // Seeding slot k=1 lets step 0 at k=0 take its start from the k+1 branch, so
                    // the forward path begins at oldStart and the backward path at oldEnd.
                    int center = 1 + mid;
                    forward[center] = rangeStart;
                    backward[center] = range.oldEnd;
                    for (int step = 0; step < maxSteps; step++) {
                        // When the size difference is odd the paths can only meet during a forward
                        // step, so overlap is tested here; when it is even the test is made in the
                        // backward pass instead.
                        boolean checkBackward = Math.abs(range.oldSize() - range.newSize()) % 2 == 1;
                        int delta = range.oldSize() - range.newSize();
                        int minK = -step;
                        int k = minK;
                        while (true) {
                            if (k > step) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // At the lowest diagonal the path must come down from k+1, which is an
                            // insertion. At the highest it must come across from k-1, which is a
                            // removal. In between the neighbour that reached the larger x wins,
                            // with ties going to k+1.
                            if (k != minK && (k == step || forward[k + 1 + mid] <= forward[k - 1 + mid])) {
                                startX = forward[k - 1 + mid];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + mid];
                                x = startX;
                            }
                            int newStart = range.newStart;
                            // y follows from the diagonal identity k = (x - oldStart) - (y -
                            // newStart).
                            int y = x - range.oldStart + newStart - k;
                            int startY;
                            // When the step came down from k+1, x did not move, so the snake's
                            // start point is the y before that insertion.
                            if (step != 0 && x == startX) {
                                startY = y - 1;
                            } else {
                                startY = y;
                            }
                            // Elements are matched with ==, so only the very same objects count as
                            // unchanged; equal but distinct items become a removal plus an
                            // insertion.
                            for (; x < range.oldEnd && y < range.newEnd && oldEntries.get(x) == newEntries.get(y); x++, y++) {}
                            forward[k + mid] = x;
                            int backwardK;
                            // The paths meet when the backward diagonal delta-k was reached in the
                            // previous backward step and its x is at or before the forward x;
                            // otherwise the search moves on to the next diagonal two over.
                            if (!checkBackward || (backwardK = delta - k) < minK + 1 || backwardK > step - 1
                                    || backward[backwardK + mid] > x) {
                                k += 2;
                                continue;
                            }
                            snake = new DiffSnake();
                            snake.startX = startX;
                            snake.startY = startY;
                            snake.endX = x;
                            snake.endY = y;
                            // A forward snake records the edit step first and the diagonal run
                            // after it.
                            snake.reverse = false;
                            break;
                        }
                        if (snake != null) {
                            break search;
                        }
                        boolean checkForward = (range.oldSize() - range.newSize()) % 2 == 0;
                        int backwardDelta = range.oldSize() - range.newSize();
                        int backK = minK;
                        while (true) {
                            if (backK > step) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // The mirror of the forward rule: ties go to k+1, and a step from k-1
                            // moves x one to the left, toward oldStart.
                            if (backK != minK && (backK == step || backward[backK + 1 + mid] >= backward[backK - 1 + mid])) {
                                startX = backward[backK - 1 + mid];
                                x = startX - 1;
                            } else {
                                startX = backward[backK + 1 + mid];
                                x = startX;
                            }
                            // Backward diagonals are measured from the range's end corner, so y is
                            // found from oldEnd and newEnd.
                            int y = range.newEnd - (range.oldEnd - x - backK);
                            int startY = step != 0 && x == startX ? y + 1 : y;
                            // The run is extended leftward while the preceding old and new
                            // elements are the same object.
                            for (; x > range.oldStart && y > range.newStart
                                    && oldEntries.get(x - 1) == newEntries.get(y - 1); x--, y--) {}
                            backward[backK + mid] = x;
                            if (checkForward) {
                                int forwardK = backwardDelta - backK;
                                // With an even size difference the paths meet when the forward x
                                // on the matching diagonal has reached this backward x.
                                if (forwardK >= minK && forwardK <= step && forward[forwardK + mid] >= x) {
                                    snake = new DiffSnake();
                                    snake.startX = x;
                                    snake.startY = y;
                                    snake.endX = startX;
                                    snake.endY = startY;
                                    // A reverse snake is stored from its far end, so its diagonal
                                    // run comes before its edit step.
                                    snake.reverse = true;
                                    break;
                                }
                            }
                            backK += 2;
                        }
                        if (snake != null) {
                            break search;
                        }
                    }
                }
                snake = null;
            }
            if (snake != null) {
                // When the x and y spans differ, one edit step sits inside the snake. Forward
                // snakes skip it at the start, one down when y is longer and one across when x is
                // longer, while reverse snakes keep their start point. Example: a forward snake
                // (2,3) to (5,7) starts its diagonal at (2,4).
                if (snake.diagonalSize() > 0) {
                    int endY = snake.endY;
                    int startY = snake.startY;
                    int yLength = endY - startY;
                    int endX = snake.endX;
                    int startX = snake.startX;
                    int xLength = endX - startX;
                    diagonals.add(yLength != xLength
                            ? snake.reverse ? new DiffDiagonal(startX, startY, snake.diagonalSize())
                            : yLength > xLength ? new DiffDiagonal(startX, startY + 1, snake.diagonalSize())
                            : new DiffDiagonal(startX + 1, startY, snake.diagonalSize())
                            : new DiffDiagonal(startX, startY, xLength));
                }
                DiffRange before;
                if (rangePool.isEmpty()) {
                    before = new DiffRange();
                } else {
                    before = (DiffRange) rangePool.remove(rangePool.size() - 1);
                }
                // The range before the snake runs from the current range's start up to the snake's
                // start point.
                before.oldStart = range.oldStart;
                before.newStart = range.newStart;
                before.oldEnd = snake.startX;
                before.newEnd = snake.startY;
                stack.add(before);
                range.oldEnd = range.oldEnd;
                range.newEnd = range.newEnd;
                // The current range object is reused for the part after the snake; being pushed
                // last, it is split next, and the order of the diagonals found is fixed by the
                // sort below.
                range.oldStart = snake.endX;
                range.newStart = snake.endY;
                stack.add(range);
            } else {
                // No snake means there is no common run in this range, so it is parked for reuse.
                rangePool.add(range);
            }
        }
        // The dispatch walk below reads this list from its last entry to its first, using each
        // entry's start as the bound for the next gap.
        Collections.sort(diagonals, DiagonalOrder.COMPARATOR);
        RoomInfo result = new RoomInfo();
        // The backward array becomes the status table for new positions once it is cleared, and
        // the forward array becomes the table for old positions.
        result.newStatuses = backward;
        Arrays.fill(forward, 0);
        Arrays.fill(backward, 0);
        result.lists = lists;
        int oldCount = result.oldSize = ((ArrayList) lists.first).size();
        int newCount = result.newSize = ((ArrayList) lists.second).size();
        DiffDiagonal firstDiagonal;
        if (diagonals.isEmpty()) {
            firstDiagonal = null;
        } else {
            firstDiagonal = (DiffDiagonal) diagonals.get(0);
        }
        // A zero-length sentinel at (0,0) makes the walk handle the gap before the first real run.
        if (firstDiagonal == null || firstDiagonal.xStart != 0 || firstDiagonal.yStart != 0) {
            diagonals.add(0, new DiffDiagonal(0, 0, 0));
        }
        // A zero-length sentinel at the two list ends makes the walk handle items after the last
        // run.
        diagonals.add(new DiffDiagonal(oldCount, newCount, 0));
        int diagonalCount = diagonals.size();
        int index = 0;
        while (index < diagonalCount) {
            Object item = diagonals.get(index);
            index++;
            DiffDiagonal diagonal = (DiffDiagonal) item;
            for (int offset = 0; offset < diagonal.length; offset++) {
                int oldPosition = diagonal.xStart + offset;
                int newPosition = diagonal.yStart + offset;
                // Each status packs the partner position above four flag bits, so the value is
                // position << 4 | 1. Example: old 3 matched to new 5 stores 81 at forward[3] and
                // 49 at backward[5].
                forward[oldPosition] = newPosition << 4 | 1;
                backward[newPosition] = oldPosition << 4 | 1;
            }
        }
        // The handler adapts the adapter to update calls, and the batching wrapper merges
        // neighbouring inserts or removals before passing them on.
        NewsActionHandler handler = new NewsActionHandler(callback);
        int currentListSize = result.oldSize;
        BatchingCallback batching = new BatchingCallback(handler);
        // Holds moves whose other end has not been reached yet during the walk.
        ArrayDeque postponed = new ArrayDeque<>();
        int posNew = result.newSize;
        int diagonalIndex = diagonals.size() - 1;
        int posOld = currentListSize;
        // The walk goes from the list ends backward, so the positions sent for later items stay
        // valid while earlier items are still in place; currentListSize tracks the list length as
        // updates are applied.
        while (diagonalIndex >= 0) {
            DiffDiagonal diagonal = (DiffDiagonal) diagonals.get(diagonalIndex);
            int startX = diagonal.xStart;
            int startY = diagonal.yStart;
            int length = diagonal.length;
            int endX = startX + length;
            int endY = startY + length;
            // Old positions past this run's end and not yet visited are removals, or moves when
            // the status has a 4 or 8 flag bit.
            while (posOld > endX) {
                posOld--;
                int status = forward[posOld];
                if ((status & 0xc) != 0) {
                    PendingMove move = RoomInfo.findPendingMove(postponed, status >> 4, false);
                    if (move != null) {
                        // Postponed entries keep an index counted from the list's end, and this
                        // converts it back to a position in the current list.
                        int target = currentListSize - move.index - 1;
                        batching.onMoved(posOld, target);
                        if ((status & 4) != 0) {
                            batching.onChanged(target, 1);
                        }
                    } else {
                        postponed.add(new PendingMove(posOld, currentListSize - posOld - 1, true));
                    }
                } else {
                    int batchStart;
                    // State 2 is a pending removal batch; it grows when the new position is at or
                    // just before its start. Example: start 5 with count 1, then position 4 gives
                    // start 4 and count 2. Anything else flushes the batch and opens a new one.
                    if (batching.state == 2 && (batchStart = batching.startPos) >= posOld && batchStart <= posOld + 1) {
                        batching.count++;
                        batching.startPos = posOld;
                    } else {
                        batching.dispatch();
                        batching.startPos = posOld;
                        batching.count = 1;
                        batching.state = 2;
                    }
                    // The list shrinks by one for each removal, which later from-end conversions
                    // rely on.
                    currentListSize--;
                }
            }
            // New positions past this run's end are insertions at the current old position, or
            // moves when flagged.
            while (posNew > endY) {
                posNew--;
                int status = ((int[]) result.newStatuses)[posNew];
                if ((status & 0xc) != 0) {
                    PendingMove move = RoomInfo.findPendingMove(postponed, status >> 4, true);
                    if (move == null) {
                        // The index stored is counted from the end of the current list so that it
                        // still holds after earlier updates.
                        postponed.add(new PendingMove(posNew, currentListSize - posOld, false));
                        continue;
                    }
                    batching.onMoved(currentListSize - move.index - 1, posOld);
                    if ((status & 4) != 0) {
                        batching.onChanged(posOld, 1);
                    }
                    continue;
                }
                insert: {
                    // State 1 is a pending insert batch; an insert at any position from its start
                    // through start+count joins it.
                    if (batching.state == 1) {
                        int batchStart = batching.startPos;
                        if (posOld >= batchStart) {
                            int batchCount = batching.count;
                            if (posOld <= batchStart + batchCount) {
                                batchCount++;
                                batching.count = batchCount;
                                batching.startPos = Math.min(posOld, batchStart);
                                break insert;
                            }
                        }
                    }
                    batching.dispatch();
                    batching.startPos = posOld;
                    batching.count = 1;
                    batching.state = 1;
                }
                // The list grows by one for each insertion.
                currentListSize++;
            }
            int oldPosition = startX;
            for (int offset = 0; offset < length; offset++) {
                // Inside a matched run only a low flag value of 2 is reported, as a one-item
                // change at its old position.
                if ((forward[oldPosition] & 0xf) == 2) {
                    batching.onChanged(oldPosition, 1);
                }
                oldPosition++;
            }
            diagonalIndex--;
            // The next run's gaps end where this run starts.
            posOld = startX;
            posNew = startY;
        }
        // Sends the last open batch, which no later update would flush.
        batching.dispatch();
    }

    // Marks SDK features seen in the stack trace as used and, if monitoring is on, saves an analysis report.
    public static final void reportAnalysisFeatures(Throwable throwable) {
        if (analysisEnabled) {
            // A set, so a feature seen in several frames appears once in the report.
            HashSet features = new HashSet<>();
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            for (StackTraceElement element : stackTrace) {
                String className = element.getClassName();
                ConcurrentHashMap mapping;
                // The map is filled only while it is empty and only while holding the lock, so
                // concurrent callers fill it once.
                synchronized (com.facebook.internal.s.a) {
                    mapping = com.facebook.internal.s.b;
                    if (mapping.isEmpty()) {
                        mapping.put(com.facebook.internal.q.AAM, new String[]{"com.facebook.appevents.aam."});
                        mapping.put(com.facebook.internal.q.CodelessEvents,
                                new String[]{"com.facebook.appevents.codeless."});
                        mapping.put(com.facebook.internal.q.CloudBridge,
                                new String[]{"com.facebook.appevents.cloudbridge."});
                        mapping.put(com.facebook.internal.q.ErrorReport,
                                new String[]{"com.facebook.internal.instrument.errorreport."});
                        mapping.put(com.facebook.internal.q.AnrReport,
                                new String[]{"com.facebook.internal.instrument.anrreport."});
                        mapping.put(com.facebook.internal.q.PrivacyProtection,
                                new String[]{"com.facebook.appevents.ml."});
                        mapping.put(com.facebook.internal.q.SuggestedEvents,
                                new String[]{"com.facebook.appevents.suggestedevents."});
                        mapping.put(com.facebook.internal.q.RestrictiveDataFiltering,
                                new String[]{"com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"});
                        mapping.put(com.facebook.internal.q.IntelligentIntegrity,
                                new String[]{"com.facebook.appevents.integrity.IntegrityManager"});
                        mapping.put(com.facebook.internal.q.ProtectedMode,
                                new String[]{"com.facebook.appevents.integrity.ProtectedModeManager"});
                        mapping.put(com.facebook.internal.q.MACARuleMatching,
                                new String[]{"com.facebook.appevents.integrity.MACARuleMatchingManager"});
                        mapping.put(com.facebook.internal.q.BlocklistEvents,
                                new String[]{"com.facebook.appevents.integrity.BlocklistEventsManager"});
                        mapping.put(com.facebook.internal.q.FilterRedactedEvents,
                                new String[]{"com.facebook.appevents.integrity.RedactedEventsManager"});
                        mapping.put(com.facebook.internal.q.FilterSensitiveParams,
                                new String[]{"com.facebook.appevents.integrity.SensitiveParamsManager"});
                        mapping.put(com.facebook.internal.q.EventDeactivation,
                                new String[]{"com.facebook.appevents.eventdeactivation."});
                        mapping.put(com.facebook.internal.q.OnDeviceEventProcessing,
                                new String[]{"com.facebook.appevents.ondeviceprocessing."});
                        mapping.put(com.facebook.internal.q.IapLogging, new String[]{"com.facebook.appevents.iap."});
                        mapping.put(com.facebook.internal.q.Monitoring,
                                new String[]{"com.facebook.internal.logging.monitor"});
                        mapping.put(com.facebook.internal.q.GPSARATriggers,
                                new String[]{"com.facebook.appevents.gps.ara.GpsARAManager"});
                        mapping.put(com.facebook.internal.q.GPSPACAProcessing,
                                new String[]{"com.facebook.appevents.gps.pa.PACustomAudienceClient"});
                        mapping.put(com.facebook.internal.q.GPSTopicsObservation,
                                new String[]{"com.facebook.appevents.gps.topics.GpsTopicsManager"});
                        mapping.put(com.facebook.internal.q.VVP,
                                new String[]{"com.facebook.appevents.integrity.VVPManager"});
                        mapping.put(com.facebook.internal.q.MetadataBasic,
                                new String[]{"com.facebook.appevents.internal.AppLinkManager"});
                    }
                }
                // The first feature whose prefix matches this frame's class name wins, in the
                // map's iteration order; with no match the frame counts as Unknown.
                Iterator iterator = mapping.entrySet().iterator();
                com.facebook.internal.q feature;
                search: while (true) {
                    if (!iterator.hasNext()) {
                        feature = com.facebook.internal.q.Unknown;
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    feature = (com.facebook.internal.q) entry.getKey();
                    String[] prefixes = (String[]) entry.getValue();
                    int length = prefixes.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            // Every prefix of this feature failed, so the outer loop moves to the
                            // next feature.
                            continue search;
                        }
                        if (TextMatch.startsWith(className, prefixes[i], false)) {
                            break;
                        }
                        i++;
                    }
                    break;
                }
                if (feature != com.facebook.internal.q.Unknown) {
                    // Each matched frame writes a preference key made of a fixed prefix and the
                    // feature's string form, with a fixed value, so repeated frames rewrite the
                    // same key.
                    com.facebook.a0.a().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                            .putString("FBSDKFeature" + feature, "19.0.0").apply();
                    features.add(feature.toString());
                }
            }
            com.facebook.a0 sdk = com.facebook.a0.a;
            // A report is built only when this check passes and at least one known feature was
            // found.
            if (com.facebook.r0.b() && !features.isEmpty()) {
                JSONArray array = new JSONArray(features);
                AnalysisReport report = new AnalysisReport();
                report.type = ReportType.Analysis;
                // The timestamp is in whole seconds and names the file. Example: 12345 gives
                // analysis_log_12345.json.
                Long timestamp = report.timestamp = System.currentTimeMillis() / 1000L;
                report.features = array;
                String fileName = new StringBuffer("analysis_log_").append(String.valueOf(timestamp)).append(".json")
                        .toString();
                report.fileName = fileName;
                report.save();
            }
        }
    }

    public static final String hexIdentity(Object object) {
        // Uses the identity hash, not hashCode, so overridden hashCode methods do not change the
        // text. Example: 255 gives "ff".
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static void solveHorizontal(int level, LayoutWidget widget, WidgetMeasurer measurer, boolean isRtl) {
        // A widget is processed once per horizontal pass; the flag is set only at the end of the
        // non-guideline branch.
        if (!widget.horizontalPassDone) {
            // Containers are left alone here, and other widgets are measured first when they
            // request it and canMeasure allows it, so their width is known before anything is
            // placed from them.
            if (!(widget instanceof WidgetContainer) && widget.isMeasureRequested() && canMeasure(widget)) {
                WidgetContainer.measure(widget, measurer, new EmptyCallback());
            }
            // Anchor indices 2 and 4 are read as the left and right sides; their final values are
            // the positions passed on to dependents.
            WidgetAnchor left = widget.getAnchor(2);
            WidgetAnchor right = widget.getAnchor(4);
            int leftValue = left.getFinalValue();
            int rightValue = right.getFinalValue();
            HashSet leftDependents = left.dependents;
            // Dependents are placed only from an anchor that already has a final value.
            if (leftDependents != null && left.hasFinalValue) {
                for (WidgetAnchor anchor : (HashSet<WidgetAnchor>) leftDependents) {
                    LayoutWidget child = anchor.owner;
                    int nextLevel = level + 1;
                    boolean canMeasureChild = canMeasure(child);
                    WidgetAnchor childLeft = child.leftAnchor;
                    WidgetAnchor childRight = child.rightAnchor;
                    if (child.isMeasureRequested() && canMeasureChild) {
                        WidgetContainer.measure(child, measurer, new EmptyCallback());
                    }
                    WidgetAnchor target;
                    boolean bothConnected;
                    // bothConnected is true when the child's opposite side also targets an anchor
                    // with a final value, which is what centering needs.
                    if (anchor != childLeft || (target = childRight.target) == null || !target.hasFinalValue) {
                        if (anchor == childRight) {
                            WidgetAnchor leftTarget = childLeft.target;
                            bothConnected = leftTarget != null && leftTarget.hasFinalValue;
                        } else {
                            bothConnected = false;
                        }
                    } else {
                        bothConnected = true;
                    }
                    int behaviour = child.dimensionBehaviour[0];
                    // An unmeasurable match-constraint child is placed only when its min and max
                    // are non-negative, it is gone or spreads with no ratio, it is outside chains
                    // and virtual layouts, and both sides are connected. Otherwise it is skipped
                    // here.
                    if (behaviour == 3 && !canMeasureChild) {
                        if (behaviour == 3 && child.matchMaxWidth >= 0 && child.matchMinWidth >= 0
                                && (child.visibility == 8 || child.matchDefaultWidth == 0 && child.dimensionRatio == 0.0F)
                                && !child.isInHorizontalChain() && !child.inVirtualLayout && bothConnected
                                && !child.isInHorizontalChain()) {
                            solveHorizontalMatchConstraint(nextLevel, widget, measurer, child, isRtl);
                        }
                        continue;
                    }
                    // A child still waiting for its measurement is not placed.
                    if (child.isMeasureRequested()) {
                        continue;
                    }
                    // Only the child's left side is connected, so it sits after this anchor plus
                    // its margin. Example: anchor at 100, margin 8 and width 50 gives 108 to 158.
                    if (anchor == childLeft && childRight.target == null) {
                        int start = childLeft.getMargin() + leftValue;
                        child.setFinalHorizontal(start, child.getWidth() + start);
                        solveHorizontal(nextLevel, child, measurer, isRtl);
                        continue;
                    }
                    // Only the child's right side is connected, so it ends before this anchor
                    // minus its margin. Example: anchor at 100, margin 8 and width 50 gives 42 to
                    // 92.
                    if (anchor == childRight && childLeft.target == null) {
                        int end = leftValue - childRight.getMargin();
                        child.setFinalHorizontal(end - child.getWidth(), end);
                        solveHorizontal(nextLevel, child, measurer, isRtl);
                        continue;
                    }
                    // Both sides connected and outside a chain, so the child is centered with its
                    // bias between the two targets.
                    if (bothConnected && !child.isInHorizontalChain()) {
                        solveHorizontalCenter(nextLevel, child, measurer, isRtl);
                    }
                }
            }
            // Guidelines propagate only from their first anchor, so the right-side pass and the
            // done flag are limited to other widgets.
            if (!(widget instanceof WidgetGuideline)) {
                HashSet rightDependents = right.dependents;
                if (rightDependents != null && right.hasFinalValue) {
                    for (WidgetAnchor anchor : (HashSet<WidgetAnchor>) rightDependents) {
                        LayoutWidget child = anchor.owner;
                        int nextLevel = level + 1;
                        boolean canMeasureChild = canMeasure(child);
                        WidgetAnchor childLeft = child.leftAnchor;
                        WidgetAnchor childRight = child.rightAnchor;
                        if (child.isMeasureRequested() && canMeasureChild) {
                            WidgetContainer.measure(child, measurer, new EmptyCallback());
                        }
                        WidgetAnchor target;
                        boolean bothConnected;
                        if (anchor != childLeft || (target = childRight.target) == null || !target.hasFinalValue) {
                            if (anchor == childRight) {
                                WidgetAnchor leftTarget = childLeft.target;
                                bothConnected = leftTarget != null && leftTarget.hasFinalValue;
                            } else {
                                bothConnected = false;
                            }
                        } else {
                            bothConnected = true;
                        }
                        int behaviour = child.dimensionBehaviour[0];
                        if (behaviour == 3 && !canMeasureChild) {
                            if (behaviour == 3 && child.matchMaxWidth >= 0 && child.matchMinWidth >= 0
                                    && ((child.visibility == 8 || child.matchDefaultWidth == 0 && child.dimensionRatio == 0.0F)
                                    && !child.isInHorizontalChain() && !child.inVirtualLayout && bothConnected
                                    && !child.isInHorizontalChain())) {
                                solveHorizontalMatchConstraint(nextLevel, widget, measurer, child, isRtl);
                            }
                            continue;
                        }
                        if (child.isMeasureRequested()) {
                            continue;
                        }
                        if (anchor == childLeft && childRight.target == null) {
                            // The same placement as the left-side pass, but measured from this
                            // widget's right edge.
                            int start = childLeft.getMargin() + rightValue;
                            child.setFinalHorizontal(start, child.getWidth() + start);
                            solveHorizontal(nextLevel, child, measurer, isRtl);
                            continue;
                        }
                        if (anchor == childRight && childLeft.target == null) {
                            int end = rightValue - childRight.getMargin();
                            child.setFinalHorizontal(end - child.getWidth(), end);
                            solveHorizontal(nextLevel, child, measurer, isRtl);
                            continue;
                        }
                        if (bothConnected && !child.isInHorizontalChain()) {
                            solveHorizontalCenter(nextLevel, child, measurer, isRtl);
                        }
                    }
                }
                widget.horizontalPassDone = true;
            }
        }
    }

    public static int hourOfDay(int offsetSeconds, long epochSeconds) {
        // Adding the offset before taking the remainder gives local time, and the remainder can be
        // negative for times before the epoch.
        long secondsOfDay = (epochSeconds + offsetSeconds) % 86400L;
        // Negative remainders wrap into the day. Example: epoch -1 with offset 0 gives -1, then
        // 86399, which is hour 23; epoch 0 with offset 3600 gives hour 1.
        return (int) ((secondsOfDay < 0L ? secondsOfDay + 86400L : secondsOfDay) / 3600L);
    }

    public static void solveHorizontalCenter(int level, LayoutWidget widget, WidgetMeasurer measurer, boolean isRtl) {
        // Both anchor targets must be set, since their final values are read directly.
        float bias = widget.horizontalBias;
        WidgetAnchor left = widget.leftAnchor;
        int start = left.target.getFinalValue();
        WidgetAnchor right = widget.rightAnchor;
        int end = right.target.getFinalValue();
        int startWithMargin = left.getMargin() + start;
        int endWithMargin = end - right.getMargin();
        // When both targets share one position the margins are ignored and the widget is centered
        // with bias 0.5.
        if (start == end) {
            bias = 0.5F;
        } else {
            start = startWithMargin;
            end = endWithMargin;
        }
        int width = widget.getWidth();
        int distance = end - start - width;
        // When the start lies past the end the free space is measured the other way round.
        if (start > end) {
            distance = start - end - width;
        }
        // Rounds to nearest only for positive space, and truncates toward zero otherwise. Example:
        // targets 0 and 200, margins 10, width 80 and bias 0.3 gives space 100, offset 30, and
        // bounds 40 to 120.
        int position = (int) (distance > 0 ? bias * distance + 0.5F : bias * distance) + start;
        // In the reversed case the widget extends leftward from its position.
        widget.setFinalHorizontal(position, start > end ? position - width : position + width);
        solveHorizontal(level + 1, widget, measurer, isRtl);
    }

    public static void solveHorizontalMatchConstraint(int level, LayoutWidget layout, WidgetMeasurer measurer,
            LayoutWidget widget, boolean isRtl) {
        float bias = widget.horizontalBias;
        WidgetAnchor left = widget.leftAnchor;
        int leftTarget = left.target.getFinalValue();
        int start = left.getMargin() + leftTarget;
        WidgetAnchor right = widget.rightAnchor;
        int end = right.target.getFinalValue() - right.getMargin();
        // An end before the start means no room, so the widget is left unplaced and unvisited.
        if (end >= start) {
            int width = widget.getWidth();
            // A gone widget (visibility 8) keeps its current width without the defaults or clamps.
            if (widget.visibility != 8) {
                int matchDefault = widget.matchDefaultWidth;
                if (matchDefault == 2) {
                    // Default 2 sizes from the horizontal bias times half the width of the layout,
                    // or of its parent when the layout is not a container.
                    int parentWidth = layout instanceof WidgetContainer ? layout.getWidth() : layout.parent.getWidth();
                    width = (int) (widget.horizontalBias * 0.5F * parentWidth);
                } else if (matchDefault == 0) {
                    // Default 0 fills all the space between the margins.
                    width = end - start;
                }
                // The minimum is always applied, while the maximum applies only when positive, so
                // 0 means no cap.
                width = Math.max(widget.matchMinWidth, width);
                int maxWidth = widget.matchMaxWidth;
                if (maxWidth > 0) {
                    width = Math.min(maxWidth, width);
                }
            }
            // Example: start 10, end 210 and default 0 with max 150 gives width 150, and bias 0.5
            // gives 10 + (int)25.5 = 35, so the bounds are 35 to 185.
            int position = start + (int) (bias * (end - start - width) + 0.5F);
            widget.setFinalHorizontal(position, width + position);
            solveHorizontal(level + 1, widget, measurer, isRtl);
        }
    }

    public static void solveVerticalCenter(int level, LayoutWidget widget, WidgetMeasurer measurer) {
        float bias = widget.verticalBias;
        WidgetAnchor top = widget.topAnchor;
        int start = top.target.getFinalValue();
        WidgetAnchor bottom = widget.bottomAnchor;
        int end = bottom.target.getFinalValue();
        int startWithMargin = top.getMargin() + start;
        int endWithMargin = end - bottom.getMargin();
        // Equal targets discard margins and force bias 0.5, matching the horizontal version.
        if (start == end) {
            bias = 0.5F;
        } else {
            start = startWithMargin;
            end = endWithMargin;
        }
        int height = widget.getHeight();
        int distance = end - start - height;
        if (start > end) {
            distance = start - end - height;
        }
        int offset = (int) (distance > 0 ? bias * distance + 0.5F : bias * distance);
        int finalTop = start + offset;
        int finalBottom = finalTop + height;
        // Unlike the horizontal version, the reversed case moves the top back from the start and
        // extends upward.
        if (start > end) {
            finalTop = start - offset;
            finalBottom = finalTop - height;
        }
        widget.setFinalVertical(finalTop, finalBottom);
        solveVertical(level + 1, widget, measurer);
    }

    public static void solveVerticalMatchConstraint(int level, LayoutWidget layout, WidgetMeasurer measurer,
            LayoutWidget widget) {
        float bias = widget.verticalBias;
        WidgetAnchor top = widget.topAnchor;
        int topTarget = top.target.getFinalValue();
        int start = top.getMargin() + topTarget;
        WidgetAnchor bottom = widget.bottomAnchor;
        int end = bottom.target.getFinalValue() - bottom.getMargin();
        if (end >= start) {
            int height = widget.getHeight();
            if (widget.visibility != 8) {
                int matchDefault = widget.matchDefaultHeight;
                // Default 2 scales the vertical bias times half the height of the layout, or of
                // its parent when the layout is not a container.
                if (matchDefault == 2) {
                    height = (int) (bias * 0.5F * (layout instanceof WidgetContainer ? layout.getHeight()
                            : layout.parent.getHeight()));
                } else if (matchDefault == 0) {
                    height = end - start;
                }
                height = Math.max(widget.matchMinHeight, height);
                int maxHeight = widget.matchMaxHeight;
                if (maxHeight > 0) {
                    height = Math.min(maxHeight, height);
                }
            }
            // Same rounding as the horizontal version; the bounds run downward from the computed
            // top.
            int position = start + (int) (bias * (end - start - height) + 0.5F);
            widget.setFinalVertical(position, height + position);
            solveVertical(level + 1, widget, measurer);
        }
    }

    public static float spToPx(Context context, float sp) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the result follows the display metrics and the
        // user's font scale.
        return TypedValue.applyDimension(2, sp, context.getResources().getDisplayMetrics());
    }

    public static final String toDebugString(CoroutineStep step) {
        // DispatchedStep instances use their own toString unchanged.
        if (step instanceof DispatchedStep) {
            return ((DispatchedStep) step).toString();
        }
        Object result;
        try {
            // Other steps render as their toString plus the hex identity, with a thrown exception
            // captured as a failure value instead of escaping.
            result = step + "@" + hexIdentity(step);
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        // If toString failed, the class name replaces it, so this method itself does not throw
        // from a faulty toString.
        return (String) (ResultUtils.exceptionOrNull(result) != null
                ? step.getClass().getName() + "@" + hexIdentity(step) : result);
    }

    public static void solveVertical(int level, LayoutWidget widget, WidgetMeasurer measurer) {
        // A widget is processed once per vertical pass; as in the horizontal pass, the flag is set
        // only in the non-guideline branch.
        if (!widget.verticalPassDone) {
            if (!(widget instanceof WidgetContainer) && widget.isMeasureRequested() && canMeasure(widget)) {
                WidgetContainer.measure(widget, measurer, new EmptyCallback());
            }
            // Indices 3 and 5 are read as the top and bottom anchors, and 6 below as the baseline.
            WidgetAnchor top = widget.getAnchor(3);
            WidgetAnchor bottom = widget.getAnchor(5);
            int topValue = top.getFinalValue();
            int bottomValue = bottom.getFinalValue();
            HashSet topDependents = top.dependents;
            if (topDependents != null && top.hasFinalValue) {
                for (WidgetAnchor anchor : (HashSet<WidgetAnchor>) topDependents) {
                    LayoutWidget child = anchor.owner;
                    int nextLevel = level + 1;
                    boolean canMeasureChild = canMeasure(child);
                    WidgetAnchor childTop = child.topAnchor;
                    WidgetAnchor childBottom = child.bottomAnchor;
                    if (child.isMeasureRequested() && canMeasureChild) {
                        WidgetContainer.measure(child, measurer, new EmptyCallback());
                    }
                    WidgetAnchor target;
                    boolean bothConnected;
                    // bothConnected is true when the child's other vertical side also targets a
                    // resolved anchor.
                    if (anchor != childTop || (target = childBottom.target) == null || !target.hasFinalValue) {
                        if (anchor == childBottom) {
                            WidgetAnchor topTarget = childTop.target;
                            bothConnected = topTarget != null && topTarget.hasFinalValue;
                        } else {
                            bothConnected = false;
                        }
                    } else {
                        bothConnected = true;
                    }
                    int behaviour = child.dimensionBehaviour[1];
                    // Unmeasurable match-constraint children follow the same admission rules as
                    // the horizontal pass, using the height limits and vertical chains.
                    if (behaviour == 3 && !canMeasureChild) {
                        if (behaviour == 3 && child.matchMaxHeight >= 0 && child.matchMinHeight >= 0
                                && (child.visibility == 8 || child.matchDefaultHeight == 0 && child.dimensionRatio == 0.0F)
                                && !child.isInVerticalChain() && !child.inVirtualLayout && bothConnected
                                && !child.isInVerticalChain()) {
                            solveVerticalMatchConstraint(nextLevel, widget, measurer, child);
                        }
                        continue;
                    }
                    if (child.isMeasureRequested()) {
                        continue;
                    }
                    // Top-only connection places the child below this anchor plus its margin, at
                    // its current height.
                    if (anchor == childTop && childBottom.target == null) {
                        int start = childTop.getMargin() + topValue;
                        child.setFinalVertical(start, child.getHeight() + start);
                        solveVertical(nextLevel, child, measurer);
                        continue;
                    }
                    // Bottom-only connection places the child so it ends at this anchor minus its
                    // margin.
                    if (anchor == childBottom && childTop.target == null) {
                        int end = topValue - childBottom.getMargin();
                        child.setFinalVertical(end - child.getHeight(), end);
                        solveVertical(nextLevel, child, measurer);
                        continue;
                    }
                    if (bothConnected && !child.isInVerticalChain()) {
                        solveVerticalCenter(nextLevel, child, measurer);
                    }
                }
            }
            if (!(widget instanceof WidgetGuideline)) {
                HashSet bottomDependents = bottom.dependents;
                if (bottomDependents != null && bottom.hasFinalValue) {
                    for (WidgetAnchor anchor : (HashSet<WidgetAnchor>) bottomDependents) {
                        LayoutWidget child = anchor.owner;
                        int nextLevel = level + 1;
                        boolean canMeasureChild = canMeasure(child);
                        WidgetAnchor childTop = child.topAnchor;
                        WidgetAnchor childBottom = child.bottomAnchor;
                        if (child.isMeasureRequested() && canMeasureChild) {
                            WidgetContainer.measure(child, measurer, new EmptyCallback());
                        }
                        WidgetAnchor target;
                        boolean bothConnected;
                        if (anchor != childTop || (target = childBottom.target) == null || !target.hasFinalValue) {
                            if (anchor == childBottom) {
                                WidgetAnchor topTarget = childTop.target;
                                bothConnected = topTarget != null && topTarget.hasFinalValue;
                            } else {
                                bothConnected = false;
                            }
                        } else {
                            bothConnected = true;
                        }
                        int behaviour = child.dimensionBehaviour[1];
                        if (behaviour == 3 && !canMeasureChild) {
                            if (behaviour == 3 && child.matchMaxHeight >= 0 && child.matchMinHeight >= 0
                                    && (child.visibility == 8 || child.matchDefaultHeight == 0 && child.dimensionRatio == 0.0F)
                                    && !child.isInVerticalChain() && !child.inVirtualLayout && bothConnected
                                    && !child.isInVerticalChain()) {
                                solveVerticalMatchConstraint(nextLevel, widget, measurer, child);
                            }
                            continue;
                        }
                        if (child.isMeasureRequested()) {
                            continue;
                        }
                        if (anchor == childTop && childBottom.target == null) {
                            // The same placements as above, measured from this widget's bottom
                            // edge.
                            int start = childTop.getMargin() + bottomValue;
                            child.setFinalVertical(start, child.getHeight() + start);
                            solveVertical(nextLevel, child, measurer);
                            continue;
                        }
                        if (anchor == childBottom && childTop.target == null) {
                            int end = bottomValue - childBottom.getMargin();
                            child.setFinalVertical(end - child.getHeight(), end);
                            solveVertical(nextLevel, child, measurer);
                            continue;
                        }
                        if (bothConnected && !child.isInVerticalChain()) {
                            solveVerticalCenter(nextLevel, child, measurer);
                        }
                    }
                }
                WidgetAnchor baseline = widget.getAnchor(6);
                // Baseline dependents are placed only once this widget's baseline has a final
                // value.
                if (baseline.dependents != null && baseline.hasFinalValue) {
                    int baselineValue = baseline.getFinalValue();
                    for (WidgetAnchor anchor : (HashSet<WidgetAnchor>) baseline.dependents) {
                        LayoutWidget child = anchor.owner;
                        int nextLevel = level + 1;
                        boolean canMeasureChild = canMeasure(child);
                        WidgetAnchor childBaseline = child.baselineAnchor;
                        if (child.isMeasureRequested() && canMeasureChild) {
                            WidgetContainer.measure(child, measurer, new EmptyCallback());
                        }
                        // Only children attached by their own baseline anchor are placed, and
                        // children still needing measurement are skipped.
                        if (child.dimensionBehaviour[1] == 3 && !canMeasureChild || child.isMeasureRequested()
                                || anchor != childBaseline) {
                            continue;
                        }
                        int value = anchor.getMargin() + baselineValue;
                        // The child's top is the target baseline minus its baseline distance.
                        // Example: baseline 100, margin 0, distance 20 and height 40 give top 80
                        // and bottom 120. Children without a baseline are still recursed into
                        // without being placed.
                        if (child.hasBaseline) {
                            int childTopValue = value - child.baselineDistance;
                            int childBottomValue = child.height + childTopValue;
                            child.posY = childTopValue;
                            child.topAnchor.setFinalValue(childTopValue);
                            child.bottomAnchor.setFinalValue(childBottomValue);
                            childBaseline.setFinalValue(value);
                            child.baselineResolved = true;
                        }
                        solveVertical(nextLevel, child, measurer);
                    }
                }
                widget.verticalPassDone = true;
            }
        }
    }
}
