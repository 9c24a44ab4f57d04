/*
 * ItemTouchHelper callback that lets list rows be dragged right to reveal an icon behind them,
 * without ever removing the row. getMovementFlags loads the icons and remembers the row view.
 * onChildDraw then caps the drag, steps a reveal fraction by elapsed time, fades and scales the
 * icon, fires one haptic pulse and draws the icon centred in the exposed strip. The fields carry
 * this state between draw calls and are shared, so they follow whichever row last asked for flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.R;

public final class SwipeRevealCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
  public final ThemedActivity context;
  public Drawable deleteIcon;
  public float density;
  public Drawable editIcon;
  /**
   * Set when the haptic pulse fires; cleared once the row returns to zero translation.
   */
  public boolean hapticDone;
  public View itemView;
  public long lastTimeMillis;
  public float lastDx;
  /**
   * Reveal progress from 0 to 1, stepped by elapsed time in onChildDraw.
   */
  public float revealFraction;
  public boolean revealed;
  /**
   * When true, the next direction conversion returns 0 a single time and then clears the flag.
   */
  public boolean skipNextClear;
  public SwipeListener swipeListener;

  public SwipeRevealCallback(ThemedActivity baseActivity2) {
    super();
    this.lastDx = 0.0f;
    this.revealFraction = 0.0f;
    this.lastTimeMillis = 0;
    this.skipNextClear = false;
    this.hapticDone = false;
    this.revealed = false;
    this.context = baseActivity2;
    // A density of 1.0 means not yet read; dpToPx fetches the real value lazily.
    this.density = 1.0f;
  }

  @Override 
  public final int convertToAbsoluteDirection(int flags, int layoutDirection) {
    if (this.skipNextClear) {
      this.skipNextClear = false;
      return 0;
    }
    return super.convertToAbsoluteDirection(flags, layoutDirection);
  }

  @Override 
  public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    viewHolder.getClass();
    this.itemView = viewHolder.itemView;
    Context ctx = this.context;
    this.deleteIcon = ctx.getResources().getDrawable(R.drawable.swipe_reveal_callback_delete_icon);
    this.editIcon = ctx.getResources().getDrawable(R.drawable.swipe_reveal_callback_edit_icon);
    // Allows no drag directions and only a right swipe (ItemTouchHelper.RIGHT is 8).
    return makeMovementFlags(0, 8);
  }

  @Override 
  public final void onChildDraw(
      Canvas canvas,
      RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive) {
    int viewType = viewHolder.getItemViewType();
    // Rows of view types 1 through 12 get no swipe drawing at all.
    if (viewType == 1
        || viewType == 2
        || viewType == 3
        || viewType == 4
        || viewType == 5
        || viewType == 6
        || viewType == 7
        || viewType == 8
        || viewType == 9
        || viewType == 10
        || viewType == 11
        || viewType == 12) {
      return;
    }
    // The item animator is removed while drawing, and a fresh DefaultItemAnimator is set at the
    // end of each draw.
    recyclerView.setItemAnimator(null);
    // In the swipe state (1), a touch listener tied to this row is installed on every draw.
    if (actionState == 1) {
      recyclerView.setOnTouchListener(new SwipeTouchListener(this, viewHolder));
    }
    // The row follows the finger only while it is under 130dp or the drag moves back left, which
    // caps the exposed strip near 130dp.
    if (this.itemView.getTranslationX() < dpToPx(130) || dX < this.lastDx) {
      super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      this.lastDx = dX;
      this.revealed = true;
    }
    float translationX = this.itemView.getTranslationX();
    long currentTimeMillis = System.currentTimeMillis();
    // Each step is capped at 17 ms so a long frame gap cannot jump the animation; at 17 ms a step
    // adds 17/180 ≈ 0.094, so a full reveal takes about 11 frames.
    long elapsed = Math.min(17L, currentTimeMillis - this.lastTimeMillis);
    this.lastTimeMillis = currentTimeMillis;
    boolean pastThreshold = translationX >= dpToPx(30);
    float fraction = this.revealFraction;
    if (!pastThreshold) {
      if (translationX <= 0.0f) {
        this.revealFraction = 0.0f;
        this.revealed = false;
        this.hapticDone = false;
      } else if (fraction > 0.0f) {
        this.revealFraction = fraction - (((float) elapsed) / 180.0f);
        // A fading fraction below 0.1 snaps to 0 and stops requesting redraws.
        if (this.revealFraction < 0.1f) {
          this.revealFraction = 0.0f;
        } else {
          this.itemView.invalidate();
        }
      }
    } else if (fraction < 1.0f) {
      float next = fraction + (((float) elapsed) / 180.0f);
      this.revealFraction = next;
      if (next > 1.0f) {
        this.revealFraction = 1.0f;
      } else {
        this.itemView.invalidate();
      }
    }
    // Example: past the threshold, 0.4 gives a scale of 0.4/0.8*1.2 = 0.6, and 0.9 gives 1.2 -
    // (0.1/0.2)*0.2 = 1.1.
    float current = this.revealFraction;
    // Icon scale overshoots to 1.2 and settles back to 1.0 while revealing.
    float scale =
        pastThreshold
            ? current <= 0.8f ? (current / 0.8f) * 1.2f : 1.2f - (((current - 0.8f) / 0.2f) * 0.2f)
            : current;
    // Past the threshold, alpha reaches 255 at fraction 0.8; below it, alpha tracks the fraction
    // directly, so 0.5 gives 127.
    int alpha =
        (int)
            (!pastThreshold
                ? Math.min(255.0f, current * 255.0f)
                : Math.min(255.0f, current / 0.8f * 255.0f));
    this.editIcon.setAlpha(alpha);
    this.deleteIcon.setAlpha(alpha);
    // Fires one pulse per reveal, once the row has passed 100dp.
    if (this.revealed && !this.hapticDone && this.itemView.getTranslationX() >= dpToPx(100)) {
      this.itemView.performHapticFeedback(3, 2);
      this.hapticDone = true;
    }
    // The icon centre sits at half the exposed width, capped at half of 130dp once the row goes
    // further; for example, at density 2 that is 260/2 = 130px.
    int iconCenterX =
        (int)
            (this.itemView.getTranslationX() > ((float) dpToPx(130))
                ? dpToPx(130) / 2
                : this.itemView.getTranslationX() / 2.0f);
    int top = this.itemView.getTop();
    int centerY = (this.itemView.getMeasuredHeight() / 2) + top;
    // The bounds span 24dp wide and 21dp tall (11dp above centre, 10dp below), each scaled by the
    // reveal scale.
    this.deleteIcon.setBounds(
        (int) (iconCenterX - (dpToPx(12) * scale)),
        (int) (centerY - (dpToPx(11) * scale)),
        (int) (iconCenterX + (dpToPx(12) * scale)),
        (int) (centerY + (dpToPx(10) * scale)));
    this.deleteIcon.draw(canvas);
    // Alpha is reset after drawing so the drawable is left fully opaque.
    this.deleteIcon.setAlpha(255);
    recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
  }

  @Override 
  public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    // Rows are never reordered.
    return false;
  }

  /**
   * A completed swipe does nothing here, so the row is never removed.
   */
  @Override 
  public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

  /**
   * Converts dp to pixels, rounding up: 130dp at density 2.75 is ceil(357.5) = 358. Density is
   * re-read while it still equals 1.0, so a density-1 screen reads it on every call. A read
   * failure is printed and leaves 1.0, and 0dp returns 0 directly.
   */
  public final int dpToPx(int dp) {
    float value = dp;
    Context ctx = this.context;
    if (this.density == 1.0f) {
      try {
        this.density = ctx.getResources().getDisplayMetrics().density;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (value == 0.0f) {
      return 0;
    }
    return (int) Math.ceil(value * this.density);
  }
}
