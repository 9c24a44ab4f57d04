/*
 * Adapts one Android Property class to many animation targets, with the constructor's kind
 * choosing which target type and which field or setter each get and set call uses. Kinds 0 to 4
 * move view bounds, kinds 5 to 11 drive progress indicators, and kind 9 fades a drawable. Kinds 12
 * and 13 set a switch thumb and a view alpha, and any other kind sets view clip bounds. The
 * indicator kinds turn one progress float into segment starts, ends, rotations and colours on
 * shared state objects, then invalidate the owning drawable so it redraws. Kinds 0 and 1 share
 * counters on one BoundsState so the view's bounds change only after both corners are updated.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

public final class AnimProperty extends Property {
   /**
    * Chosen once at construction and fixed for the object's life, so a separate instance is needed
    * for each kind of target.
    */
   public final int kind;

   public AnimProperty(Class type, String name, int kind) {
      super(type, name);
      this.kind = kind;
   }

   @Override
   public final Object get(Object object) {
      switch (kind) {
         case 0:
            object = (BoundsState) object;
            return null;
         case 1:
            object = (BoundsState) object;
            return null;
         case 2:
            object = (View) object;
            return null;
         case 3:
            object = (View) object;
            return null;
         case 4:
            object = (View) object;
            return null;
         case 5:
            return ((RotationState) object).progress;
         case 6:
            return ((RotationState) object).fraction;
         case 7:
            return ((SweepState) object).progress;
         case 8:
            return ((SweepState) object).fraction;
         case 9:
            return ((FadeDrawable) object).getAlphaLevel();
         case 10:
            return ((SpinnerState) object).progress;
         case 11:
            return ((TrimState) object).progress;
         case 12:
            return ((SwitchCompat) object).W;
         case 13:
            View view = (View) object;
            return LayoutUtils.impl.getAlpha(view);
         default:
            return ((View) object).getClipBounds();
      }
   }

   @Override
   public final void set(Object object, Object value) {
      switch (kind) {
         case 0:
            // Sets the top-left corner and bumps updateCount, while kind 1 sets the bottom-right
            // corner and bumps expectedCount. Bounds are applied only when the two counts meet and
            // are then reset. For example, top-left first gives 1 and 0 and waits, then
            // bottom-right gives 1 and 1, applies both corners and resets.
            BoundsState state = (BoundsState) object;
            PointF point = (PointF) value;
            state.left = Math.round(point.x);
            int top = Math.round(point.y);
            state.top = top;
            ++state.updateCount;
            if (state.updateCount == state.expectedCount) {
               LayoutUtils.setBounds(state.view, state.left, top, state.right, state.bottom);
               state.updateCount = 0;
               state.expectedCount = 0;
            }
            return;
         case 1:
            state = (BoundsState) object;
            point = (PointF) value;
            state.right = Math.round(point.x);
            int bottom = Math.round(point.y);
            state.bottom = bottom;
            ++state.expectedCount;
            if (state.updateCount == state.expectedCount) {
               LayoutUtils.setBounds(state.view, state.left, state.top, state.right, bottom);
               state.updateCount = 0;
               state.expectedCount = 0;
            }
            return;
         case 2:
            // Moves the bottom-right corner and keeps the current top-left.
            View view = (View) object;
            point = (PointF) value;
            LayoutUtils.setBounds(view, view.getLeft(), view.getTop(), Math.round(point.x), Math.round(point.y));
            return;
         case 3:
            // Moves the top-left corner and keeps the current bottom-right.
            view = (View) object;
            point = (PointF) value;
            LayoutUtils.setBounds(view, Math.round(point.x), Math.round(point.y), view.getRight(), view.getBottom());
            return;
         case 4:
            // Moves the whole view and keeps its size. For example, a point of 10.4, 20.6 on a 100
            // by 50 view gives bounds 10, 21, 110, 71.
            view = (View) object;
            point = (PointF) value;
            int x = Math.round(point.x);
            int y = Math.round(point.y);
            LayoutUtils.setBounds(view, x, y, view.getWidth() + x, view.getHeight() + y);
            return;
         case 5:
            RotationState rotationState = (RotationState) object;
            // Stores the new progress and scales it to a time over a 5400 span. For example,
            // progress 0.5 gives time 2700 and a base rotation of 760.
            int time = (int) ((rotationState.progress = (Float) value) * 5400.0F);
            EasingInterpolator interpolator = rotationState.interpolator;
            ArrayList segments = (ArrayList) rotationState.segments;
            Segment segment = (Segment) segments.get(0);
            float rotation = rotationState.progress * 1520.0F;
            segment.start = -20.0F + rotation;
            segment.end = rotation;

            // Each of the four offsets adds up to 250 degrees to the head and to the tail, each
            // shaped by the interpolator over a 667-long window.
            for (int index = 0; index < 4; index++) {
               float endProgress = AnimUtils.progressOf(time, RotationState.OFFSETS_A[index], 667);
               segment.end += interpolator.getInterpolation(endProgress) * 250.0F;
               float startProgress = AnimUtils.progressOf(time, RotationState.OFFSETS_B[index], 667);
               segment.start += interpolator.getInterpolation(startProgress) * 250.0F;
            }

            float start = segment.start;
            float end = segment.end;
            // As fraction goes from 0 to 1, start slides to end and the arc shrinks to nothing.
            // Both values are then divided by 360 to turn degrees into turns. For example, start
            // 100, end 300 and fraction 0.5 give a start of 200/360.
            segment.start = ((end - start) * rotationState.fraction + start) / 360.0F;
            segment.end = end / 360.0F;

            // Only the first offset whose progressOf value lies strictly between 0 and 1 blends
            // the colour. Indices wrap modulo the palette length, so with three colours,
            // colorIndex 2 and index 1 the blend runs from colour 0 to colour 1.
            for (int index = 0; index < 4; index++) {
               float progress = AnimUtils.progressOf(time, RotationState.OFFSETS_C[index], 333);
               if (progress > 0.0F && progress < 1.0F) {
                  int colorIndex = index + rotationState.colorIndex;
                  int[] colors = rotationState.palette.colors;
                  colorIndex %= colors.length;
                  int nextIndex = (colorIndex + 1) % colors.length;
                  int fromColor = colors[colorIndex];
                  int toColor = colors[nextIndex];
                  float interpolation = interpolator.getInterpolation(progress);
                  ((Segment) segments.get(0)).color = ColorEvaluator.evaluate(interpolation, fromColor, toColor);
                  break;
               }
            }

            ((IndicatorDrawable) rotationState.drawable).invalidateSelf();
            return;
         case 6:
            rotationState = (RotationState) object;
            // Stores the collapse amount, which is read on the next progress update.
            rotationState.fraction = (Float) value;
            return;
         case 7:
            SweepState sweepState = (SweepState) object;
            // Time spans 6000 here, and the base rotation of 1080 is topped up by 90 degrees for
            // each offset window of 500.
            time = (int) ((sweepState.progress = (Float) value) * 6000.0F);
            TimeInterpolator timeInterpolator = sweepState.interpolator;
            segments = (ArrayList) sweepState.segments;
            segment = (Segment) segments.get(0);
            rotation = sweepState.progress * 1080.0F;
            int[] offsets = SweepState.OFFSETS;
            float extraRotation = 0.0F;

            for (int offset : offsets) {
               extraRotation += timeInterpolator.getInterpolation(AnimUtils.progressOf(time, offset, 500)) * 90.0F;
            }

            segment.rotation = rotation + extraRotation;
            // A rising term over the first 3000 minus a rising term over the next 3000 gives a
            // sweep that grows and then shrinks within one cycle.
            float sweep = timeInterpolator.getInterpolation(AnimUtils.progressOf(time, 0, 3000))
                  - timeInterpolator.getInterpolation(AnimUtils.progressOf(time, 3000, 3000));
            segment.start = 0.0F;
            float[] angles = SweepState.ANGLES;
            // The arc length comes from lerp between the two ANGLES entries, weighted by sweep.
            float length = segment.end = NativeAdHelper.lerp(angles[0], angles[1], sweep);
            float fraction = sweepState.fraction;
            // A positive fraction shortens the arc. For example, a length of 200 with fraction
            // 0.25 ends at 150.
            if (fraction > 0.0F) {
               segment.end = (1.0F - fraction) * length;
            }

            for (int index = 0; index < offsets.length; index++) {
               float progress = AnimUtils.progressOf(time, offsets[index], 100);
               // Unlike kind 5, the colour window here is 100 long and its bounds 0 and 1 are
               // inclusive.
               if (progress >= 0.0F && progress <= 1.0F) {
                  int colorIndex = index + sweepState.colorIndex;
                  int[] colors = sweepState.palette.colors;
                  colorIndex %= colors.length;
                  int nextIndex = (colorIndex + 1) % colors.length;
                  int fromColor = colors[colorIndex];
                  int toColor = colors[nextIndex];
                  float interpolation = timeInterpolator.getInterpolation(progress);
                  ((Segment) segments.get(0)).color = ColorEvaluator.evaluate(interpolation, fromColor, toColor);
                  break;
               }
            }

            ((IndicatorDrawable) sweepState.drawable).invalidateSelf();
            return;
         case 8:
            sweepState = (SweepState) object;
            sweepState.fraction = (Float) value;
            return;
         case 9:
            FadeDrawable fadeDrawable = (FadeDrawable) object;
            float level = (Float) value;
            // Invalidates only when the level actually changes, which avoids redraws on repeated
            // frames with the same alpha.
            if (fadeDrawable.alpha != level) {
               fadeDrawable.alpha = level;
               fadeDrawable.invalidateSelf();
            }
            return;
         case 10:
            SpinnerState spinnerState = (SpinnerState) object;
            // Needs at least three segments. They tile the range 0 to 1 with two moving boundaries
            // that are a fixed offset apart in progressOf terms.
            time = (int) ((spinnerState.progress = (Float) value) * 333.0F);
            segments = (ArrayList) spinnerState.segments;
            ((Segment) segments.get(0)).start = 0.0F;
            float spinProgress = AnimUtils.progressOf(time, 0, 667);
            Segment first = (Segment) segments.get(0);
            Segment second = (Segment) segments.get(1);
            interpolator = spinnerState.interpolator;
            first.end = second.start = interpolator.getInterpolation(spinProgress);
            ((Segment) segments.get(1)).end = ((Segment) segments.get(2)).start = interpolator.getInterpolation(spinProgress + 0.49925038F);
            ((Segment) segments.get(2)).end = 1.0F;
            // A pending colour enters at segment 0 and pushes the older colours one segment along.
            // This happens only once the middle segment no longer reaches 1, and the flag is then
            // cleared so it runs once per request.
            if (spinnerState.colorPending && ((Segment) segments.get(1)).end < 1.0F) {
               ((Segment) segments.get(2)).color = ((Segment) segments.get(1)).color;
               ((Segment) segments.get(1)).color = ((Segment) segments.get(0)).color;
               ((Segment) segments.get(0)).color = spinnerState.palette.colors[spinnerState.colorIndex];
               spinnerState.colorPending = false;
            }
            ((IndicatorDrawable) spinnerState.drawable).invalidateSelf();
            return;
         case 11:
            TrimState trimState = (TrimState) object;
            time = (int) ((trimState.progress = (Float) value) * 1800.0F);
            Interpolator[] interpolators = trimState.interpolators;
            segments = (ArrayList) trimState.segments;

            // Segment i uses entries 2i for its start and 2i+1 for its end in DELAYS, DURATIONS
            // and interpolators, so each of those arrays needs at least twice as many entries as
            // there are segments. Results are clamped to the range 0 to 1.
            for (int index = 0; index < segments.size(); index++) {
               segment = (Segment) segments.get(index);
               int startIndex = index * 2;
               float startProgress = AnimUtils.progressOf(time, TrimState.DELAYS[startIndex], TrimState.DURATIONS[startIndex]);
               segment.start = MathUtilsg.clampFloat(interpolators[startIndex].getInterpolation(startProgress), 0.0F, 1.0F);
               int endIndex = startIndex + 1;
               float endProgress = AnimUtils.progressOf(time, TrimState.DELAYS[endIndex], TrimState.DURATIONS[endIndex]);
               segment.end = MathUtilsg.clampFloat(interpolators[endIndex].getInterpolation(endProgress), 0.0F, 1.0F);
            }

            // A pending colour is applied to every segment at once and then cleared.
            if (trimState.colorPending) {
               int size = segments.size();

               for (int index = 0; index < size; index++) {
                  ((Segment) segments.get(index)).color = trimState.palette.colors[trimState.colorIndex];
               }

               trimState.colorPending = false;
            }

            ((IndicatorDrawable) trimState.drawable).invalidateSelf();
            return;
         case 12:
            SwitchCompat switchCompat = (SwitchCompat) object;
            switchCompat.setThumbPosition((Float) value);
            return;
         case 13:
            // Alpha goes through LayoutUtils.impl, the same object that get uses to read it.
            view = (View) object;
            float alpha = (Float) value;
            LayoutUtils.impl.setAlpha(view, alpha);
            return;
         default:
            ((View) object).setClipBounds((Rect) value);
            return;
      }
   }
}
