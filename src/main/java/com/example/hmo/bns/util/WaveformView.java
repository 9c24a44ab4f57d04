/*
 * Draws a podcast waveform as bars, sizing the bar count to the view's width and sampling bar
 * heights from digit levels set by `setWave`. `setProgress` picks which bars use the accent paint,
 * and the setters redraw only through invalidate. Touch drags move the shown progress. On lift, it
 * either starts the episode through `PodcastPlayer` or seeks `PodcastPlayer`'s shared MediaPlayer,
 * depending on that class's static key and state.
 */
package com.example.hmo.bns.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.hmo.bns.R;

import unnamed.PlaybackListener;
import unnamed.PodcastPlayer;
import unnamed.SeekBinding;
import unnamed.SeekListener;

/**
 * Podcast waveform: a row of narrow rounded bars, the played part in the accent color, the rest
 * translucent. Bar heights come from a string of digits "0".."9".
 */
public class WaveformView extends View {

    public final Paint playedP = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint unplayedP = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF r = new RectF();

    /**
     * Levels 0..9 per wave character. The array stays empty until `setWave` is called, and then
     * every bar is drawn at minimum height.
     */
    public int[] vals = {};
    /**
     * Fraction played, kept within 0..1 by `setProgress`.
     */
    public float progress = 0f;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        final float d = getResources().getDisplayMetrics().density;
        final float barW = d * 3f;
        final float gap = d * 2f;
        // number of bars follows the rendered width; values are sampled from the wave
        final int bars = Math.max(1, (int) ((w + gap) / (barW + gap)));
        final int n = vals.length;
        final float cy = getPaddingTop() + h / 2f;
        for (int b = 0; b < bars; b++) {
            // The long product avoids int overflow. For example, with 48 levels and 30 bars, bar
            // 29 reads index 29 * 48 / 30 = 46.
            int idx = n == 0 ? 0 : vals[Math.min(n - 1, (int) ((long) b * n / bars))];
            // Level 0 maps to 0.15 of the height and level 9 maps to 1.0.
            final float norm = 0.15f + 0.85f * idx / 9f;   // silent parts still show a small bar
            // A bar is never shorter than its width, so the smallest bar is drawn as a circle.
            final float bh = Math.max(barW, norm * h);
            final float x0 = getPaddingLeft() + b * (barW + gap);
            r.set(x0, cy - bh / 2, x0 + barW, cy + bh / 2);
            // A bar counts as played when its center fraction is at most `progress`. With 30 bars
            // and progress 0.5, bar 14 (0.483) is played and bar 15 (0.517) is not, so 15 bars are
            // lit.
            final boolean played = ((b + 0.5f) / bars) <= progress;
            canvas.drawRoundRect(r, barW / 2, barW / 2, played ? playedP : unplayedP);
        }
    }

    // Seeking by touching the waveform.

    public SeekListener seekL;

    public WaveformView(Context ctx, AttributeSet as) {
        super(ctx, as);
        playedP.setColor(ctx.getColor(R.color.accent));
        unplayedP.setColor(ctx.getColor(R.color.mediaPlay));
        // Alpha is set after setColor because setColor also replaces the alpha.
        unplayedP.setAlpha(110);
    }

    public void setOnSeek(SeekListener l) { this.seekL = l; }

    /** Wave as digits "0".."9"; other characters count as 2, null or empty uses a default wave. */
    public void setWave(String wave) {
        // A null or empty wave falls back to this built-in pattern.
        if (wave == null || wave.isEmpty()) wave = "234565432345676543234565432345654323456765432345";
        int l = wave.length();
        int[] a = new int[l];
        for (int i = 0; i < l; i++) {
            char c = wave.charAt(i);
            a[i] = (c >= '0' && c <= '9') ? c - '0' : 2;
        }
        this.vals = a;
        invalidate();
    }

    /** Played part (0..1); redraws only on a visible change. */
    public void setProgress(float f) {
        float v = Math.max(0f, Math.min(1f, f));
        // A change of 0.002 or less is not stored, which avoids redrawing for tiny progress
        // updates.
        if (Math.abs(v - progress) > 0.002f) { progress = v; invalidate(); }
    }

    // Down/move update the shown progress; the actual seek happens when the finger is lifted.
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Without a seek listener, touches get the default View handling and no seeking happens.
        if (seekL == null) return super.onTouchEvent(e);
        int act = e.getActionMasked();
        // This keeps a scrolling parent from taking the gesture in the middle of a drag.
        if (act == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_MOVE || act == MotionEvent.ACTION_UP) {
            float x = e.getX() - getPaddingLeft();
            // The span is at least 1, so a zero-width view can't divide by zero.
            float span = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
            float frac = Math.max(0f, Math.min(1f, x / span));
            setProgress(frac);
            if (act == MotionEvent.ACTION_UP) {
                SeekBinding l = (SeekBinding) seekL;
                String key = (String) l.episodeKey;
                View v = (WaveformView) l.view;
                PlaybackListener listener = (PlaybackListener) l.listener;
                int duration = l.duration;
                // episode not loaded yet: start playback, otherwise seek
                if ((key.equals(PodcastPlayer.currentKey) ? PodcastPlayer.state : 0) == 0) {
                    PodcastPlayer.play(v.getContext(), key, v, listener);
                } else if (duration > 0) {
                    // For example, a lift at 0.25 of a 200000 ms episode seeks to 50000.
                    int pos = Math.round(frac * duration);
                    try {
                        if (key.equals(PodcastPlayer.currentKey)) {
                            MediaPlayer mp = PodcastPlayer.mediaPlayer;
                            if (mp != null) {
                                int state = PodcastPlayer.state;
                                // A seek happens only in player states 2 or 3; in other states the
                                // lift changes only the shown progress.
                                if (state == 2 || state == 3) {
                                    mp.seekTo(pos);
                                    PodcastPlayer.refreshProgress();
                                }
                            }
                        }
                    } catch (Exception ignore) {}
                }
                // The click is reported on lift so that click handling and accessibility still see
                // the tap.
                super.performClick();
            }
            return true;
        }
        // A cancel is consumed; other actions fall through to the default handling.
        return act == MotionEvent.ACTION_CANCEL || super.onTouchEvent(e);
    }
}
