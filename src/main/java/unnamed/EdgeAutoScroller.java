/*
 * Turns touch positions near a PopupList's edges into signed per-axis scroll velocities and starts
 * a PollRunnable to apply them. Each down or move event goes through computeVelocity, which weighs
 * the touch's closeness to both edges, eases the result and scales it into the velocity range. The
 * targets are then stored in the shared ScrollState, and canScroll uses the vertical target to
 * decide whether to start. Up or cancel hands over to animateScroll, and every event is passed on
 * unconsumed.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

/**
 * Proportional auto-scroll: While under a user's touch, the velocity of the scrolling content is
 * adjusted proportional to the distance of the touch from the edge of the view.
 */
public final class EdgeAutoScroller implements View.OnTouchListener {

  public static final int tapTimeout;

  static {
    tapTimeout = ViewConfiguration.getTapTimeout();
  }

  /**
   * Edge size as a fraction of the view's size along each axis.
   */
  public final float[] edgeRatio;

  /**
   * Minimum velocities when auto-scrolling.
   */
  public final float[] minVelocity;

  /**
   * Maximum velocities when auto-scrolling.
   */
  public final float[] maxVelocity;

  /**
   * Upper bound for the edge size along each axis.
   */
  public final float[] maxVelocityCap;

  /**
   * Scales the target view's size into a velocity along each axis.
   */
  public final float[] accelerationScale;

  /**
   * Set once scrolling has been started during the current gesture.
   */
  public boolean posted;

  public final PopupList listView;

  public final PopupList view;

  /**
   * Decides how touches near and beyond an edge are weighted.
   */
  public final int edgeMode;

  public final AccelerateInterpolator interpolator;

  /**
   * Scroll targets and ramp timing.
   */
  public final ScrollState scroller;

  public boolean enabled;

  public final int delayMs;

  public boolean animating;

  public boolean touchActive;

  public PollRunnable animationRunnable;

  public boolean scrolling;

  public static float clamp(float val, float min, float max) {
    if (val > max) {
      return max;
    } else if (val < min) {
      return min;
    } else {
      return val;
    }
  }

  public EdgeAutoScroller(PopupList target) {
    super();

    this.scroller = new ScrollState();
    scroller.startTime = Long.MIN_VALUE;
    scroller.lastTime = -1;
    scroller.offset = 0;

    this.view = target;

    interpolator = new AccelerateInterpolator();

    edgeRatio = new float[2];
    maxVelocityCap = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

    accelerationScale = new float[2];
    minVelocity = new float[2];
    maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

    {
      float scale = Resources.getSystem().getDisplayMetrics().density;
      // Scales by screen density, rounds, then divides by 1000. At density 2 the maximum is
      // (int)(1575*2+0.5)/1000 = 3.15, and the minimum, from 315, is 0.63.
      float v = (int) ((900 * 1.75f) * scale + (float) .5) / (float) 1000;
      maxVelocity[0] = v;
      maxVelocity[1] = v;
      float v2 = (int) ((900 * 0.35f) * scale + (float) .5) / (float) 1000;
      minVelocity[0] = v2;
      minVelocity[1] = v2;
    }
    edgeMode = 1;
    maxVelocityCap[0] = Float.MAX_VALUE;
    maxVelocityCap[1] = Float.MAX_VALUE;

    // Each edge zone spans 20% of the touched view along that axis, for example 200 px on a 1000
    // px height.
    edgeRatio[0] = .2f;
    edgeRatio[1] = .2f;

    // A full-strength edge yields 0.001 times the list's size, so 1.0 for a 1000 px list, before
    // clamping.
    accelerationScale[0] = 1e-3f;
    accelerationScale[1] = 1e-3f;

    delayMs = tapTimeout;
    scroller.rampUp = 500;
    scroller.rampDown = 500;

    this.listView = target;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (!enabled) {
      return false;
    }

    final int actionMasked = event.getActionMasked();
    switch (actionMasked) {

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        animateScroll();
        return false;
      }

      // Falls through to ACTION_MOVE so that the first touch already sets targets; clearing posted
      // means the first start in this gesture is delayed.
      case MotionEvent.ACTION_DOWN: {
        touchActive = true;
        posted = false;
      }

      case MotionEvent.ACTION_MOVE: {
        final float targetX =
            computeVelocity(0, event.getX(), v.getWidth(), view.getWidth());
        final float targetY =
            computeVelocity(1, event.getY(), v.getHeight(), view.getHeight());

        final ScrollState scroller = this.scroller;

        scroller.targetX = targetX;
        scroller.targetY = targetY;

        // scrolling blocks a second start while one is running; the runnable is created once and
        // reused across gestures.
        if (!scrolling && canScroll()) {
          if (animationRunnable == null) {
            animationRunnable = new PollRunnable(this, 2);
          }

          scrolling = true;
          animating = true;

          // A later start in the same gesture, or a delay of zero, runs the runnable at once;
          // otherwise it is posted on the animation timeline after one tap timeout.
          if (posted || delayMs <= 0) {
            animationRunnable.run();
          } else {
            View v1 = view;
            v1.postOnAnimationDelayed(animationRunnable, delayMs);
          }
          posted = true;
        }

        break;
      }
    }

    return false;
  }

  public final float computeVelocity(
      int direction, float coordinate, float src, float dst) {
    final float relativeEdge = edgeRatio[direction];

    final float val = relativeEdge * src;

    final float edgeMin = clamp(val, 0, maxVelocityCap[direction]);

    // delta weighs closeness to the leading edge, and lower weighs closeness to the trailing edge,
    // measured as src minus coordinate.
    float delta = computeEdgeIntensity(coordinate, edgeMin);
    final float lower = computeEdgeIntensity(src - coordinate, edgeMin);

    final AccelerateInterpolator interpolator = this.interpolator;

    {
      // Trailing minus leading gives a signed strength in -1..1, eased by the accelerate curve
      // t*t. With src 1000 and coordinate 950, lower is 1-50/200 = 0.75 and delta is 0, so the
      // strength is 0.5625.
      delta = lower - delta;

      float clampedDelta;
      if (delta < 0) {

        clampedDelta = (float) -interpolator.getInterpolation(-delta);
        clampedDelta = clamp(clampedDelta, -1, 1);
      } else if (delta > 0) {
        clampedDelta = (float) (interpolator.getInterpolation(delta));
        clampedDelta = clamp(clampedDelta, -1, 1);
      } else {
        clampedDelta = 0;
      }
      delta = clampedDelta;
    }

    // Touches in the neutral middle return 0 rather than the minimum velocity, so no scroll
    // happens there.
    if (delta == 0) {
      return 0;
    }

    final float baseline = accelerationScale[direction];
    final float minVel = minVelocity[direction];

    final float maxVel = maxVelocity[direction];

    final float intensityBase = baseline * dst;

    float result;

    // The magnitude is clamped into min..max and then the sign is restored. The 0.5625 above on a
    // 1000 px list stays 0.5625, but is raised to 0.63 at density 2.
    if (delta > 0) {
      result = intensityBase * delta;

      return clamp(result, minVel, maxVel);
    } else {
      result = intensityBase * (-delta);
      return -clamp(result, minVel, maxVel);
    }
  }

  /**
   * Computes the edge weight of a coordinate for an edge of the given size, according to
   * {@link #edgeMode}.
   */
  public final float computeEdgeIntensity(float intensity, float total) {
    float result = 0;
    if (total == 0) {
      return result;
    }

    switch (edgeMode) {
      case 0:
        if (intensity < total) {
          if (intensity >= 0) {
            result = 1 - intensity / total;
          }
        }
        break;

      // Mode 1 ramps linearly from 1 at the edge to 0 at the zone's inner border. A touch beyond
      // the edge counts as 1 only while already scrolling, so dragging outside the view alone
      // gives no velocity.
      case 1:
        if (intensity < total) {
          if (intensity < 0) {
            if (scrolling) {
              result = 1;
            }
          } else {
            result = 1 - intensity / total;
          }
        }
        break;

      // Mode 2 counts only touches beyond the edge, growing with distance: 100 px past a 200 px
      // edge gives 0.5.
      case 2:
        if (intensity < 0) {
          result = intensity / -total;
        }
        break;
    }
    return result;
  }

  public final void animateScroll() {
    // While animating is set, release only clears scrolling; otherwise the ramp-down step is
    // recorded.
    if (animating) {
      scrolling = false;
      return;
    }

    final ScrollState scroller = this.scroller;

    final long now = AnimationUtils.currentAnimationTimeMillis();

    final int step = (int) (now - scroller.startTime);
    // Elapsed time is clamped to 0..rampDown, here at most 500, before ScrollState computes its
    // value at now.
    final int period = step > scroller.rampDown ? scroller.rampDown : step < 0 ? 0 : step;
    scroller.step = period;
    ScrollState gutter = scroller;
    final float value = gutter.computeValue(now);
    gutter.value = value;
    gutter.lastTime = now;
  }

  public final boolean canScroll() {
    boolean result = false;
    final ScrollState scroller = this.scroller;

    final float offset = scroller.targetY;
    final float abs = Math.abs(offset);
    // Only the vertical target's sign matters. A zero target gives 0/0 = NaN, which casts to 0 and
    // means no scroll.
    final int sign = (int) (offset / abs);
    final int dx = sign;

    Math.abs(scroller.targetX);

    if ((dx != 0)) {
      final PopupList vv = listView;
      final int count = vv.getCount();
      if (count != 0) {
        final int children = vv.getChildCount();
        final int first = vv.getFirstVisiblePosition();
        if (dx > 0) {
          // Scrolling down is possible while unseen items remain below or the last child extends
          // past the list's bottom; scrolling up is possible while items sit above or the first
          // child starts above the top.
          result =
              first + children < count || vv.getChildAt(children - 1).getBottom() > vv.getHeight();
        } else if (dx < 0) {
          result =
              first > 0 || vv.getChildAt(0).getTop() < 0;
        }
      }
    }

    return result;
  }
}
