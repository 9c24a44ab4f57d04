/*
 * Drives a RecyclerView's flings and smooth scrolls frame by frame. fling and smoothScrollBy start
 * an OverScroller from origin 0,0 and post this runnable for the next animation frame. Each run
 * then moves the view by the scroller's change since the previous frame, and lastX and lastY carry
 * that previous position between frames. inRunLoop and postponed coordinate reposting, so a scroll
 * started during run is scheduled once, at its end, and the scroll state returns to 0 only when
 * nothing is pending.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class ViewFlinger implements Runnable {
    public final RecyclerView recyclerView;
    public boolean inRunLoop = false;
    public boolean postponed = false;
    public OverScroller scroller;
    public int lastX;
    public int lastY;
    /**
     * An OverScroller's interpolator is fixed when the scroller is built, so every change to this
     * field also builds a new scroller.
     */
    public Interpolator interpolator = RecyclerView.d1;

    public ViewFlinger(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.scroller = new OverScroller(recyclerView.getContext(), this.interpolator);
    }

    public final void fling(int i, int i2) {
        RecyclerView recyclerView = this.recyclerView;
        // State 2 is RecyclerView.SCROLL_STATE_SETTLING.
        recyclerView.setScrollState(2);
        this.lastY = 0;
        this.lastX = 0;
        if (this.interpolator != RecyclerView.d1) {
            this.interpolator = RecyclerView.d1;
            this.scroller = new OverScroller(recyclerView.getContext(), this.interpolator);
        }
        // The unbounded minimums and maximums let the scroller run on its velocity alone; how far
        // the view actually moves is decided in run.
        this.scroller.fling(0, 0, i, i2, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postIfNeeded();
    }

    public final void postIfNeeded() {
        // Inside run this only sets a flag, and run reposts itself at its end, which avoids
        // posting twice in one frame.
        if (this.inRunLoop) {
            this.postponed = true;
        } else {
            RecyclerView recyclerView = this.recyclerView;
            // Removing the callback first keeps at most one of them pending.
            recyclerView.removeCallbacks(this);
            recyclerView.postOnAnimation(this);
        }
    }

    public final void smoothScrollBy(int i, int i2, int i3, Interpolator interpolator) {
        RecyclerView recyclerView = this.recyclerView;
        // Integer.MIN_VALUE asks for a computed duration. For example, dx 540 on a 1080 px wide
        // view gives (0.5 + 1) × 300 = 450 ms, and dy 5000 on a 1000 px tall view gives 1800 ms;
        // anything above 2000 is capped.
        if (i3 == Integer.MIN_VALUE) {
            int abs = Math.abs(i);
            int abs2 = Math.abs(i2);
            boolean z = abs > abs2;
            // duration grows with the distance relative to the view size, capped at 2000 ms
            i3 = Math.min((int) ((((float) (z ? abs : abs2)) / (z ? recyclerView.getWidth() : recyclerView.getHeight()) + 1.0f) * 300.0f), 2000);
        }
        // A null interpolator falls back to the default, RecyclerView.d1.
        if (interpolator == null) {
            interpolator = RecyclerView.d1;
        }
        if (this.interpolator != interpolator) {
            this.interpolator = interpolator;
            this.scroller = new OverScroller(recyclerView.getContext(), interpolator);
        }
        this.lastY = 0;
        this.lastX = 0;
        recyclerView.setScrollState(2);
        this.scroller.startScroll(0, 0, i, i2, i3);
        postIfNeeded();
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        // When K is null, the frame callback is removed and the scroller's animation is aborted,
        // and nothing is scrolled.
        if (recyclerView.K == null) {
            recyclerView.removeCallbacks(this);
            this.scroller.abortAnimation();
            return;
        }
        // postponed is cleared before this frame's work, so only requests made during the frame
        // lead to a repost.
        this.postponed = false;
        this.inRunLoop = true;
        recyclerView.n();
        OverScroller overScroller = this.scroller;
        if (overScroller.computeScrollOffset()) {
            int currX = overScroller.getCurrX();
            int currY = overScroller.getCurrY();
            // The scroller reports absolute positions starting from 0, so subtracting the last
            // position gives this frame's step. For example, currX 120 after lastX 100 moves 20
            // px.
            int i7 = currX - this.lastX;
            int i8 = currY - this.lastY;
            this.lastX = currX;
            this.lastY = currY;
            int m = RecyclerView.m(i7, recyclerView.i0, recyclerView.k0, recyclerView.getWidth());
            int m2 = RecyclerView.m(i8, recyclerView.j0, recyclerView.l0, recyclerView.getHeight());
            // Q0 is a shared scratch pair. It is zeroed before each call that writes consumed
            // amounts into it and is read right after that call.
            int[] iArr = recyclerView.Q0;
            iArr[0] = 0;
            iArr[1] = 0;
            int i9 = m2;
            // When t returns true, the amounts it consumed are subtracted from the step before the
            // view scrolls itself.
            if (recyclerView.t(m, m2, 1, iArr, null)) {
                m -= iArr[0];
                i9 -= iArr[1];
            }
            // 2 is View.OVER_SCROLL_NEVER.
            if (recyclerView.getOverScrollMode() != 2) {
                recyclerView.l(m, i9);
            }
            int i3;
            int i4;
            if (recyclerView.J != null) {
                iArr[0] = 0;
                iArr[1] = 0;
                // e0 writes back the amount actually scrolled. i3 and i4 keep that amount, and m
                // and i9 become the leftover.
                recyclerView.e0(m, i9, iArr);
                i3 = iArr[0];
                i4 = iArr[1];
                m -= i3;
                i9 -= i4;
                SmoothScroller smoothScroller = recyclerView.K.e;
                if (smoothScroller != null && !smoothScroller.stopped && smoothScroller.started) {
                    // Keeps the smooth scroller's target within the count from E0.b(). A count of
                    // 0 stops it, and with a count of 5 a target of 7 becomes 4 before onScrolled
                    // is called.
                    int b = recyclerView.E0.b();
                    if (b == 0) {
                        smoothScroller.stop();
                    } else if (smoothScroller.targetPosition >= b) {
                        smoothScroller.targetPosition = b - 1;
                        smoothScroller.onScrolled(i3, i4);
                    } else {
                        smoothScroller.onScrolled(i3, i4);
                    }
                }
            } else {
                i3 = 0;
                i4 = 0;
            }
            if (!recyclerView.M.isEmpty()) {
                recyclerView.invalidate();
            }
            int[] iArr2 = recyclerView.Q0;
            iArr2[0] = 0;
            iArr2[1] = 0;
            recyclerView.u(i3, i4, m, i9, null, 1, iArr2);
            int[] iArr3 = recyclerView.Q0;
            // The leftover after u is kept in i16 and i17; a non-zero value means part of that
            // axis's step was not consumed.
            int i16 = m - iArr3[0];
            int i17 = i9 - iArr3[1];
            if (i3 != 0 || i4 != 0) {
                recyclerView.v(i3, i4);
            }
            if (!RecyclerView.d(recyclerView)) {
                recyclerView.invalidate();
            }
            // An axis counts as done when it has reached its final position or has leftover. For
            // example, a vertical fling that leaves i17 non-zero, with X already at its final 0,
            // ends early.
            boolean z2 = overScroller.getCurrX() == overScroller.getFinalX();
            boolean z3 = overScroller.getCurrY() == overScroller.getFinalY();
            // the fling is over once the scroller finished or neither axis can move any further
            boolean z4 = overScroller.isFinished() || ((z2 || i16 != 0) && (z3 || i17 != 0));
            SmoothScroller smoothScroller2 = recyclerView.K.e;
            if ((smoothScroller2 == null || !smoothScroller2.stopped) && z4) {
                if (recyclerView.getOverScrollMode() != 2) {
                    int currVelocity = (int) overScroller.getCurrVelocity();
                    // Each axis passes on the current velocity with the sign of its leftover; an
                    // axis with no leftover gets 0.
                    int i18 = i16 < 0 ? -currVelocity : i16 > 0 ? currVelocity : 0;
                    int i19 = i17 < 0 ? -currVelocity : i17 > 0 ? currVelocity : 0;
                    if (i18 < 0) {
                        recyclerView.x();
                        if (recyclerView.i0.isFinished()) {
                            recyclerView.i0.onAbsorb(-i18);
                        }
                    } else if (i18 > 0) {
                        recyclerView.y();
                        if (recyclerView.k0.isFinished()) {
                            recyclerView.k0.onAbsorb(i18);
                        }
                    }
                    if (i19 < 0) {
                        recyclerView.z();
                        if (recyclerView.j0.isFinished()) {
                            recyclerView.j0.onAbsorb(-i19);
                        }
                    } else if (i19 > 0) {
                        recyclerView.w();
                        if (recyclerView.l0.isFinished()) {
                            recyclerView.l0.onAbsorb(i19);
                        }
                    }
                    if (i18 != 0 || i19 != 0) {
                        recyclerView.postInvalidateOnAnimation();
                    }
                }
                // When b1 is set, the fling's end resets D0's states to -1 and its count to 0.
                if (RecyclerView.b1) {
                    ChildStateTracker childStateTracker = recyclerView.D0;
                    int[] iArr4 = childStateTracker.states;
                    if (iArr4 != null) {
                        Arrays.fill(iArr4, -1);
                    }
                    childStateTracker.count = 0;
                }
            } else {
                // The fling is not finished. Because inRunLoop is still true, this call only sets
                // postponed, and the repost happens at the end of run.
                postIfNeeded();
                OnScrollListener onScrollListener = recyclerView.C0;
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, i3, i4);
                }
            }
        }
        // A stopped smooth scroller still receives onScrolled(0, 0) on every frame.
        SmoothScroller smoothScroller3 = recyclerView.K.e;
        if (smoothScroller3 != null && smoothScroller3.stopped) {
            smoothScroller3.onScrolled(0, 0);
        }
        this.inRunLoop = false;
        // With nothing pending, the view returns to state 0, SCROLL_STATE_IDLE. Otherwise the next
        // frame is scheduled, replacing any callback already queued.
        if (!this.postponed) {
            recyclerView.setScrollState(0);
            recyclerView.l0(1);
        } else {
            recyclerView.removeCallbacks(this);
            recyclerView.postOnAnimation(this);
        }
    }
}
