/*
 * One gesture listener type whose behaviour is chosen by kind, with target cast to a different
 * owner in each case. Kind 0 dismisses a comments sheet on a downward fling, and kind 1 forwards
 * long presses to a stored listener. Kind 2 drives a reel, with double tap to like, long press for
 * the options sheet and single tap to pause or resume. Kind 3 routes taps to hit zones, and kind 4
 * opens web links found under a tap in text. Gestures that a kind does not handle fall through to
 * the SimpleOnGestureListener defaults.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.pops.NewsCommentsSheet;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.tools.SwipeCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class ReelsGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final int kind;
   /**
    * Its runtime type must match what kind expects, because each case casts it without checking.
    */
   public final Object target;

   public ReelsGestureListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public boolean onDoubleTap(MotionEvent event) {
      switch (kind) {
         case 2:
            ReelViewHolder vh = (ReelViewHolder) target;
            ReelsActivity activity = vh.activity;
            // Ignores the tap while the comment panel is open or before an item is bound.
            if (vh.item != null && !activity.commentOpen) {
               ViewGroup container = vh.container;
               float fx = event.getX();
               float fy = event.getY();
               // Heart burst centred on the tap position
               try {
                  ImageView heart = new ImageView(activity);
                  // The heart is 96dp square and is offset by half its size so it centres on the
                  // tap. For example, density 2 gives 192px, placed 96px up and to the left of the
                  // touch.
                  int heartSize = (int) (96.0f * activity.getResources().getDisplayMetrics().density);
                  heart.setImageDrawable(activity.createGlowDrawable(R.drawable.ic_thumb_up_on, 0, 96));
                  FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(heartSize, heartSize);
                  container.addView(heart, lp);
                  float half = heartSize / 2f;
                  heart.setX(fx - half);
                  heart.setY(fy - half);
                  heart.setScaleX(0.3f);
                  heart.setScaleY(0.3f);
                  // A random tilt between -15 and 15 degrees.
                  heart.setRotation((float) (Math.random() * 30 - 15));

                  heart.animate().scaleX(1.15f).scaleY(1.15f).setDuration(160)
                       .withEndAction(new DispatchTask3(heart, heartSize, container, 11))
                       .start();

                  ViewHelper.performFeedback(container, 4);
               } catch (Exception ignored) {}
               // Double tap only ever likes and never unlikes. Any error in the burst animation is
               // swallowed so the like still happens.
               if (!vh.item.liked) {
                  ReelsActivity.toggleLike(activity, vh.item, vh);
               }
            }
            return true;
         default:
            return super.onDoubleTap(event);
      }
   }

   @Override
   public boolean onDown(MotionEvent event) {
      // Returning true here claims the gesture, so the later fling, tap and long-press callbacks
      // for kinds 0, 2 and 4 are received.
      switch (kind) {
         case 0:
            return true;
         case 2:
            return true;
         case 4:
            return true;
         default:
            return super.onDown(event);
      }
   }

   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
      switch (kind) {
         case 0:
            // Dismisses only on a downward drag of more than 80px with a downward speed above
            // 600px per second. An upward or slow swipe is left unconsumed.
            if (e1 != null && e2 != null && e2.getY() - e1.getY() > 80.0f && vy > 600.0f) {
               NewsCommentsSheet sheet = (NewsCommentsSheet) target;
               sheet.dismiss();
               return true;
            }
            return false;
         case 1:
            return false;
         default:
            return super.onFling(e1, e2, vx, vy);
      }
   }

   @Override
   public void onLongPress(MotionEvent e) {
      switch (kind) {
         case 1:
            ClickTarget clickTarget = (ClickTarget) target;
            View.OnLongClickListener listener = clickTarget.longClickListener;
            if (listener != null) {
               listener.onLongClick(clickTarget.view);
            }
            return;
         case 2:
            ReelViewHolder vh = (ReelViewHolder) target;
            ReelItem item = vh.item;
            if (item != null) {
               ReelsActivity activity = vh.activity;
               if (!activity.commentOpen) {
                  try {
                     BottomSheetDialog dialog = new BottomSheetDialog(activity);
                     View view = LayoutInflater.from(activity).inflate(R.layout.reel_options_sheet, null);

                     // Set before the sheet is shown. The dismiss listener is handed the same
                     // activity.
                     activity.transitioning = true;
                     dialog.setOnDismissListener(new ActivityDismissListener(activity, 3));

                     SwitchCompat autoScrollSwitch = view.findViewById(R.id.optAutoScroll);
                     autoScrollSwitch.setChecked(activity.isAutoScrollEnabled());
                     autoScrollSwitch.setOnCheckedChangeListener(new AutoScrollToggleListener(activity, item));

                     view.findViewById(R.id.optAutoScrollRow)
                          .setOnClickListener(new TargetClickListener(autoScrollSwitch, 27));

                     view.findViewById(R.id.optComment)
                          .setOnClickListener(new FollowClickListener(activity, dialog, item, 6));

                     ViewGroup speedGroup = view.findViewById(R.id.optSpeedGroup);
                     float density = activity.getResources().getDisplayMetrics().density;
                     float[] speeds = {0.5f, 1.0f, 1.5f, 2.0f};

                     for (float speed : speeds) {
                        TextView btn = new TextView(activity);
                        btn.setText(speed == 1.0f ? activity.getString(R.string.reel_speed_normal)
                                                  : (speed == 0.5f ? "0.5x"
                                                                   : (speed == 1.5f ? "1.5x" : "2x")));
                        btn.setGravity(Gravity.CENTER);
                        btn.setTextSize(17f);
                        // A chip counts as selected when it is within 0.01 of the current speed,
                        // which allows for float rounding.
                        boolean selected = Math.abs(activity.playbackSpeed - speed) < 0.01f;
                        btn.setTextColor(selected ? Color.WHITE : activity.getColor(R.color.text_secondary_grey));
                        btn.setBackgroundResource(selected ? R.drawable.reel_speed_chip_selected : R.drawable.reel_speed_chip);
                        btn.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);

                        // The four chips share the row equally by weight, each 48dp tall with 4dp
                        // side margins. For example, density 3 gives 144px chips with 12px
                        // margins.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1f);
                        int m = (int) (4 * density);
                        lp.setMarginStart(m);
                        lp.setMarginEnd(m);
                        btn.setOnClickListener(new SpeedClickListener(activity, speed, dialog));
                        speedGroup.addView(btn, lp);
                    }
                    dialog.setContentView(view);
                    dialog.show();
                  } catch (Exception ignored) {}
               }
            }
            return;
         case 4:
            LinkTouchMovementMethod movementMethod = (LinkTouchMovementMethod) target;
            movementMethod.spannable.toString();
            return;
         default:
            super.onLongPress(e);
      }
   }

   @Override
   public boolean onSingleTapConfirmed(MotionEvent e) {
      switch (kind) {
         case 2:
            ReelViewHolder vh = (ReelViewHolder) target;
            ReelsActivity activity = vh.activity;
            // While comments are open, a tap only closes them and does not touch playback.
            if (activity.commentOpen) {
               activity.hideCommentPanel();
            } else if (activity.activeHolder == vh && activity.activeHolder != null) {
               // State 1 is the player's idle state.
               if (activity.player.getPlaybackState() == 1) {
                  activity.suppressAutoPlay = false;
                  // An idle player is prepared again before it plays.
                  activity.player.prepare();
                  activity.player.setPlayWhenReady(true);
               } else {
                  // Toggles playback, recording a manual pause in suppressAutoPlay. The avatar is
                  // VISIBLE (0) while paused and GONE (8) while playing.
                  activity.suppressAutoPlay = activity.player.isPlaying();
                  if (activity.suppressAutoPlay) {
                     activity.player.setPlayWhenReady(false);
                  } else {
                     activity.player.setPlayWhenReady(true);
                  }
                  activity.activeHolder.avatar.setVisibility(activity.suppressAutoPlay ? 0 : 8);
               }
            }
            return true;
         case 3:
            SwipeCallback callback = (SwipeCallback) target;
            List<TouchZone> zones = (List<TouchZone>) callback.zones;

            // The first zone whose bounds contain the tap gets it, and zones without bounds are
            // skipped. The tap is consumed even when no zone matches.
            for (TouchZone zone : zones) {
               float ex = e.getX();
               float ey = e.getY();
               RectF bounds = zone.bounds;
               if (bounds != null && bounds.contains(ex, ey)) {
                  zone.action.onTap();
                  break;
               }
            }
            return true;
         case 4:
            LinkTouchMovementMethod touchMethod = (LinkTouchMovementMethod) target;
            TextView textView = touchMethod.textView;
            Spannable spannable = touchMethod.spannable;
            int x = (int) e.getX();
            int y = (int) e.getY();
            int adjustedX = x;
            int adjustedY = y;

            // Turns view coordinates into layout coordinates by removing the padding and adding
            // the scroll. For example, a tap at x 120 with 16px padding and no scroll looks up x
            // 104.
            adjustedX -= textView.getTotalPaddingLeft();
            adjustedY -= textView.getTotalPaddingTop();

            adjustedX += textView.getScrollX();
            adjustedY += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(adjustedY);
            int off = layout.getOffsetForHorizontal(line, adjustedX);

            // Only the first clickable span at the offset supplies the text. With no span, matched
            // stays empty and no link is opened.
            ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
            String matched = "";
            if (spans.length != 0) {
               matched = spannable.subSequence(spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]))
                               .toString();
            }

            if (!Patterns.PHONE.matcher(matched).matches() && !Patterns.WEB_URL.matcher(matched).matches()) {
               Patterns.EMAIL_ADDRESS.matcher(matched).matches();
            }

            CacheOwner listener = touchMethod.listener;
            if (listener != null) {
               ReadPostActivity act = (ReadPostActivity) listener.value;
               try {
                  // The text must parse as a URL, pass URLUtil's check and match the web URL
                  // pattern before it is opened. Parse errors are swallowed, and every path
                  // returns false.
                  if (!matched.isEmpty()) {
                     URL url = new URL(matched);
                     if (!URLUtil.isValidUrl(String.valueOf(url))) {
                        return false;
                     }
                     if (!Patterns.WEB_URL.matcher(String.valueOf(url)).matches()) {
                        return false;
                     }
                     LocaleUtils2.openLink(act, 0, matched);
                  }
               } catch (MalformedURLException ignored) {
               } catch (Exception ignored) {}
            }
            return false;
         default:
            return super.onSingleTapConfirmed(e);
      }
   }
}
