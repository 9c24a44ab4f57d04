/*
 * Presents several child timelines as one timeline whose windows and periods are numbered straight
 * through the children in list order. The constructor records where each child's windows and
 * periods start. Every index-based query uses those offsets to find the owning child, asks that
 * child with a local index, and shifts the answer back. Window and period uids are wrapped as
 * pairs of the child's uid and the child's own uid, and getIndexOfPeriod and getPeriodByUid unwrap
 * them through uidToIndex. Moving between children follows either list order or the shuffle
 * order's shuffled and positions arrays, skipping children that have no windows.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatenatedTimeline extends Timeline {

   public static final int INITIAL_INDEX;
   /**
    * Maps each child's uid to its position; a repeated uid keeps only its last position.
    */
   public final HashMap uidToIndex;
   public final ShuffleOrder shuffleOrder;
   public final Timeline[] timelines;
   /**
    * Indexed by child position, parallel to timelines and uids.
    */
   public final int[] firstWindowIndices;
   public final int[] firstPeriodIndices;
   public final Object[] uids;
   /**
    * Holds the number of children as given by the shuffle order. getNextChildIndex and the first
    * and last window lookups use it as a child count, not a window count.
    */
   public final int windowCount;
   public final int totalWindowCount;
   public final int totalPeriodCount;

   static {
      INITIAL_INDEX = 0;
   }

   public ConcatenatedTimeline(Timeline[] timelines, Object[] uids,
         ShuffleOrder shuffleOrder) {
      this.shuffleOrder = shuffleOrder;
      windowCount = shuffleOrder.shuffled.length;
      this.timelines = timelines;
      int length = timelines.length;
      firstWindowIndices = new int[length];
      firstPeriodIndices = new int[length];
      this.uids = uids;
      uidToIndex = new HashMap();
      int src = 0;
      int windowOffset = 0;
      int periodOffset = 0;
      int dst = 0;
      // Running sums give each child its starting offsets. With window counts 2, 3 and 1 the
      // offsets are 0, 2 and 5 and the total is 6. An empty child gets the same offset as the
      // child after it.
      while (src < timelines.length) {
         Timeline timeline = timelines[src];
         this.timelines[dst] = timeline;
         firstWindowIndices[dst] = windowOffset;
         firstPeriodIndices[dst] = periodOffset;
         windowOffset += timeline.getWindowCount();
         periodOffset += this.timelines[dst].getPeriodCount();
         uidToIndex.put(uids[dst], dst);
         ++src;
         ++dst;
      }
      totalWindowCount = windowOffset;
      totalPeriodCount = periodOffset;
   }

   @Override
   public final int getWindowCount() {
      return totalWindowCount;
   }

   @Override
   public final int getPeriodCount() {
      return totalPeriodCount;
   }

   public ConcatenatedTimeline(List timelines,
         ShuffleOrder shuffleOrder) {
      // Both helpers walk the same list in order, so timelines and uids line up index by index.
      this(timelinesOf(timelines), uidsOf(timelines), shuffleOrder);
   }

   private static Timeline[] timelinesOf(List timelines) {
      Timeline[] result = new Timeline[timelines.size()];
      Iterator iterator = timelines.iterator();
      int i = 0;
      while (iterator.hasNext()) {
         result[i] = ((TimelineEntry) iterator.next()).getTimeline();
         ++i;
      }
      return result;
   }

   private static Object[] uidsOf(List timelines) {
      Object[] result = new Object[timelines.size()];
      Iterator iterator = timelines.iterator();
      int i = 0;
      while (iterator.hasNext()) {
         result[i] = ((TimelineEntry) iterator.next()).getUid();
         ++i;
      }
      return result;
   }

   @Override
   public final Window2 getWindow(int windowIndex, Window2 window,
         long defaultPositionUs) {
      int[] firstWindowIndices = this.firstWindowIndices;
      // Searching for windowIndex + 1 picks the child whose range holds windowIndex. With offsets
      // [0, 2, 5], window 3 maps to child 1 and local window 1.
      int index = SearchUtil.findFloorIndex(firstWindowIndices, windowIndex + 1,
            false, false);
      int windowOffset = firstWindowIndices[index];
      int periodOffset = firstPeriodIndices[index];
      timelines[index].getWindow(windowIndex - windowOffset, window,
            defaultPositionUs);
      Object timelineUid = uids[index];
      Object placeholderUid = Window2.PLACEHOLDER_UID;
      Object uid = window.uid;
      // A child window with the placeholder uid gets the child's uid alone. Any other uid becomes
      // a (child uid, window uid) pair, so windows stay distinct across children.
      window.uid = placeholderUid != uid ? Pair.create(timelineUid,
            uid) : timelineUid;
      // The child reports its period range in local numbers, so both ends are moved by the child's
      // period offset.
      window.firstPeriodIndex += periodOffset;
      window.lastPeriodIndex += periodOffset;
      return window;
   }

   @Override
   public final Period getPeriod(int periodIndex, Period period,
         boolean setIds) {
      int[] firstPeriodIndices = this.firstPeriodIndices;
      int index = SearchUtil.findFloorIndex(firstPeriodIndices, periodIndex + 1,
            false, false);
      int windowOffset = firstWindowIndices[index];
      int periodOffset = firstPeriodIndices[index];
      timelines[index].getPeriod(periodIndex - periodOffset, period, setIds);
      period.windowIndex += windowOffset;
      if (setIds) {
         Object timelineUid = uids[index];
         Object uid = period.uid;
         // Throws NullPointerException before building the pair if the child left uid null.
         uid.getClass();
         period.uid = Pair.create(timelineUid, uid);
      }
      return period;
   }

   @Override
   public final int getIndexOfPeriod(Object periodUid) {
      // Only pair uids of the kind this class builds can match. Any other uid, an unknown child
      // uid, or a period the child does not know gives -1.
      if (periodUid instanceof Pair) {
         Pair pair = (Pair) periodUid;
         Object first = pair.first;
         Object second = pair.second;
         Integer integer = (Integer) uidToIndex.get(first);
         int index = integer == null ? -1 : integer;
         if (index != -1) {
            int childIndex = timelines[index].getIndexOfPeriod(second);
            if (childIndex != -1) {
               return firstPeriodIndices[index] + childIndex;
            }
         }
      }
      return -1;
   }

   @Override
   public final Object getUidOfPeriod(int periodIndex) {
      int[] firstPeriodIndices = this.firstPeriodIndices;
      int index = SearchUtil.findFloorIndex(firstPeriodIndices, periodIndex + 1,
            false, false);
      int periodOffset = firstPeriodIndices[index];
      Object childUid = timelines[index].getUidOfPeriod(periodIndex - periodOffset);
      return Pair.create(uids[index], childUid);
   }

   @Override
   public final int getNextWindowIndex(int windowIndex, int repeatMode,
         boolean shuffleModeEnabled) {
      int[] windowIndices = this.firstWindowIndices;
      int index = SearchUtil.findFloorIndex(windowIndices, windowIndex + 1, false,
            false);
      int windowOffset = windowIndices[index];
      Timeline[] timelines = this.timelines;
      // Repeat mode 2 is passed down as 0 so the child does not wrap on its own; wrapping across
      // the whole concatenation is done below. Other modes reach the child unchanged.
      int childIndex = timelines[index].getNextWindowIndex(windowIndex - windowOffset,
            repeatMode != 2 ? repeatMode : 0, shuffleModeEnabled);
      if (childIndex != -1) {
         return windowOffset + childIndex;
      }
      int nextChild;
      // When the child has no next window, the walk moves on through later children in list or
      // shuffle order and skips any that have no windows.
      for (nextChild = getNextChildIndex(index, shuffleModeEnabled);
           nextChild != -1 && timelines[nextChild].isEmpty();
           nextChild = getNextChildIndex(nextChild, shuffleModeEnabled)) {
      }
      if (nextChild != -1) {
         int childOffset = windowIndices[nextChild];
         return timelines[nextChild].getFirstWindowIndex(shuffleModeEnabled) + childOffset;
      }
      // Only mode 2 wraps from the last window back to the first; otherwise reaching the end gives
      // -1.
      if (repeatMode == 2) {
         return getFirstWindowIndex(shuffleModeEnabled);
      }
      return -1;
   }

   @Override
   public final int getPreviousWindowIndex(int windowIndex) {
      int[] windowIndices = this.firstWindowIndices;
      int index = SearchUtil.findFloorIndex(windowIndices, windowIndex + 1, false,
            false);
      int windowOffset = windowIndices[index];
      Timeline[] timelines = this.timelines;
      // Steps back in list order only, with no shuffle or repeat handling.
      int childIndex = timelines[index].getPreviousWindowIndex(windowIndex - windowOffset);
      if (childIndex != -1) {
         return windowOffset + childIndex;
      }
      int previousChild;
      for (previousChild = getPreviousChildIndex(index, false);
           previousChild != -1 && timelines[previousChild].isEmpty();
           previousChild = getPreviousChildIndex(previousChild, false)) {
      }
      if (previousChild != -1) {
         int childOffset = windowIndices[previousChild];
         return timelines[previousChild].getLastWindowIndex(false) + childOffset;
      }
      return -1;
   }

   @Override
   public final int getLastWindowIndex(boolean shuffleModeEnabled) {
      // Starts from the last child in shuffle order or list order and walks back until a child has
      // windows. Returns -1 when no child has any.
      int windowCount = this.windowCount;
      if (windowCount != 0) {
         int index;
         if (shuffleModeEnabled) {
            int[] shuffled = shuffleOrder.shuffled;
            int length = shuffled.length;
            if (length > 0) {
               index = shuffled[length - 1];
            } else {
               index = -1;
            }
         } else {
            index = windowCount - 1;
         }
         do {
            Timeline[] timelines = this.timelines;
            if (!timelines[index].isEmpty()) {
               int windowOffset = firstWindowIndices[index];
               return timelines[index].getLastWindowIndex(shuffleModeEnabled) + windowOffset;
            }
            index = getPreviousChildIndex(index, shuffleModeEnabled);
         } while (index != -1);
      }
      return -1;
   }

   @Override
   public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
      // Mirrors getLastWindowIndex: starts from the first child in shuffle order, or at 0, and
      // walks forward past empty children.
      if (windowCount != 0) {
         int index = 0;
         if (shuffleModeEnabled) {
            int[] shuffled = shuffleOrder.shuffled;
            if (shuffled.length > 0) {
               index = shuffled[0];
            } else {
               index = -1;
            }
         }
         do {
            Timeline[] timelines = this.timelines;
            if (!timelines[index].isEmpty()) {
               int windowOffset = firstWindowIndices[index];
               return timelines[index].getFirstWindowIndex(shuffleModeEnabled) + windowOffset;
            }
            index = getNextChildIndex(index, shuffleModeEnabled);
         } while (index != -1);
      }
      return -1;
   }

   @Override
   public final Period getPeriodByUid(Object periodUid, Period period) {
      Pair pair = (Pair) periodUid;
      Object first = pair.first;
      Object second = pair.second;
      // periodUid must be a pair whose first element is a known child uid. The child resolves the
      // second element, and the period keeps the whole pair as its uid.
      Integer integer = (Integer) uidToIndex.get(first);
      int index = integer == null ? -1 : integer;
      int windowOffset = firstWindowIndices[index];
      timelines[index].getPeriodByUid(second, period);
      period.windowIndex += windowOffset;
      period.uid = periodUid;
      return period;
   }

   public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
      if (shuffleModeEnabled) {
         ShuffleOrder order = shuffleOrder;
         // In shuffle mode, positions maps a child to its slot in shuffled. With shuffled [2, 0,
         // 1] and positions [1, 2, 0], the child after 2 is shuffled[0 + 1] = 0, and child 1 has
         // no next child.
         int nextPosition = order.positions[childIndex] + 1;
         int[] shuffled = order.shuffled;
         if (nextPosition < shuffled.length) {
            return shuffled[nextPosition];
         }
         return -1;
      }
      // In list order the last child, windowCount - 1, has no successor.
      if (childIndex >= windowCount - 1) {
         return -1;
      }
      return childIndex + 1;
   }

   public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
      if (shuffleModeEnabled) {
         ShuffleOrder order = shuffleOrder;
         // Uses the slot before the child's shuffle position; the child in slot 0 has no
         // predecessor.
         int previousPosition = order.positions[childIndex] - 1;
         if (previousPosition >= 0) {
            return order.shuffled[previousPosition];
         }
         return -1;
      }
      if (childIndex <= 0) {
         return -1;
      }
      return childIndex - 1;
   }
}
