/*
 * Tracks window-insets animations whose type mask overlaps 519 and turns their progress into
 * per-edge fractions. onStart records, per AnimationInfo, which edges differ between the start and
 * end bounds. onProgress reads those records to fill a RectF with each changed edge's interpolated
 * fraction. onPrepare and onEnd raise and lower a counter on every entry of the shared host. The
 * map and the counters depend on the platform calling onPrepare and onStart before onProgress, and
 * onEnd last.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends AdResult {
    /**
     * Keys are the AnimationInfo objects seen in onStart and values their edge bit sets; onEnd
     * removes an entry, and onProgress only reads the map.
     */
    public final HashMap changedFlags;
    public final AnimationHost host;

    public InsetsAnimationCallback(AnimationHost host) {
        this.host = host;
        this.changedFlags = new HashMap();
    }

    @Override
    public final void onEnd(AnimationInfo info) {
        ArrayList entries = this.host.entries;
        // This is the same mask test as onPrepare and onStart, so these decrements pair with the
        // increments made there.
        if ((info.animation.getTypeMask() & 519) != 0) {
            this.changedFlags.remove(info);

            for (int index = entries.size() - 1; index >= 0; index--) {
                AnimationEntry entry = (AnimationEntry) entries.get(index);
                // Captured before the decrement so the block below runs only on the step from 1 to
                // 0; a count already at 0 drops to -1 and is skipped. Example: two overlapping
                // animations raise count to 2, the first onEnd leaves 1, and the second reaches 0
                // and enters the block.
                boolean wasActive = entry.count > 0;

                entry.count--;
                if (wasActive && entry.count == 0) {
                    ArrayList items = entry.items;
                    int lastIndex = items.size() - 1;
                    if (lastIndex >= 0) {
                        throw ListErrors.outOfBounds(lastIndex, items);
                    }
                }
            }
        }
    }

    @Override
    public final void onPrepare(AnimationInfo info) {
        ArrayList entries = this.host.entries;
        if ((info.animation.getTypeMask() & 519) != 0) {
            // Every entry is raised, so each count tracks the matching animations that are
            // prepared and not yet ended.
            for (int index = entries.size() - 1; index >= 0; index--) {
                ((AnimationEntry) entries.get(index)).count++;
            }
        }
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List animations) {
        ArrayList entries = this.host.entries;
        // Edges that no running animation changes keep 1.0, the end value of an interpolated
        // fraction.
        RectF fractions = new RectF(1.0F, 1.0F, 1.0F, 1.0F);

        // The walk goes from the last animation to the first, so when two animations move the same
        // edge the one at the lower index is written last and wins. Example: flags 5 with fraction
        // 0.3 gives left 0.3 and right 0.3, while top and bottom stay 1.0.
        for (int index = animations.size() - 1; index >= 0; index--) {
            AnimationInfo info = (AnimationInfo) animations.get(index);
            Integer flags = (Integer) this.changedFlags.get(info);
            // Animations that onStart skipped, or that onEnd has already removed, have no entry
            // and leave the fractions untouched.
            if (flags != null) {
                int mask = flags;
                float fraction = info.animation.getInterpolatedFraction();
                if ((mask & 1) != 0) {
                    fractions.left = fraction;
                }

                if ((mask & 2) != 0) {
                    fractions.top = fraction;
                }

                if ((mask & 4) != 0) {
                    fractions.right = fraction;
                }

                if ((mask & 8) != 0) {
                    fractions.bottom = fraction;
                }
            }
        }

        Insets.b(insets.a.getInsets(519), insets.a.getInsets(64));

        for (int index = entries.size() - 1; index >= 0; index--) {
            ArrayList items = ((AnimationEntry) entries.get(index)).items;
            int lastIndex = items.size() - 1;
            if (lastIndex >= 0) {
                throw ListErrors.outOfBounds(lastIndex, items);
            }
        }

        // The insets come back as received, so this callback consumes none of them.
        return insets;
    }

    @Override
    public final FrameHolder onStart(AnimationInfo info, FrameHolder bounds) {
        // Animations that fail this test get no map entry, which is how onProgress later ignores
        // them.
        if ((info.animation.getTypeMask() & 519) != 0) {
            Insets end = (Insets) bounds.end;
            Insets start = (Insets) bounds.start;
            // bit set of the edges whose inset changes: 1 left, 2 top, 4 right, 8 bottom
            int flags = 0;
            if (end.left != start.left) {
                // Plain assignment is enough because flags is still 0 here; the later edges OR
                // their bit in. Example: start (0,0,0,0) to end (0,48,0,0) yields flags 2.
                flags = 1;
            }

            if (end.top != start.top) {
                flags |= 2;
            }

            if (end.right != start.right) {
                flags |= 4;
            }

            if (end.bottom != start.bottom) {
                flags |= 8;
            }

            this.changedFlags.put(info, flags);
        }

        return bounds;
    }
}
