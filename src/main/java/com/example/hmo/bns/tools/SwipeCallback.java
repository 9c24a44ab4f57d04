package com.example.hmo.bns.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ReelsGestureListener;
import unnamed.TouchZone;

/**
 * Swiping a row to the left uncovers buttons drawn under it, one TouchZone each, and the row stays
 * open on them. A tap inside a button runs it (ReelsGestureListener kind 3 reads zones); a touch on
 * another row, or a swipe of another row, closes the open one. Subclasses say which buttons a row
 * has (createZones) and draw each one into its bounds (drawZone).
 */
public abstract class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final RecyclerView recyclerView;
    /** The buttons of the open row, the ones a tap is checked against. */
    public final List<TouchZone> zones = new ArrayList<>();
    public final HashMap<Integer, List<TouchZone>> rowZones = new HashMap<>();
    public final GestureDetector gestureDetector;
    public final float buttonWidth;
    public int swipedPos = -1;

    @SuppressLint("ClickableViewAccessibility")
    public SwipeCallback(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        this.buttonWidth = 80 * context.getResources().getDisplayMetrics().density;
        this.gestureDetector = new GestureDetector(context, new ReelsGestureListener(this, 3));
        recyclerView.setOnTouchListener((view, event) -> onListTouch(event));
    }

    /** Adds the buttons of the row in viewHolder, left to right, each with a RectF of its own. */
    public abstract void createZones(RecyclerView.ViewHolder viewHolder, List<TouchZone> zones);

    /** Draws one button into its bounds, which are set just before. */
    public abstract void drawZone(Canvas canvas, TouchZone zone);

    public final List<TouchZone> zonesOf(RecyclerView.ViewHolder viewHolder, int position) {
        List<TouchZone> list = this.rowZones.get(position);
        if (list == null) {
            list = new ArrayList<>();
            createZones(viewHolder, list);
            this.rowZones.put(position, list);
        }
        return list;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (this.swipedPos != position) {
            closeSwipedRow();
        }
        this.swipedPos = position;
        this.zones.clear();
        this.zones.addAll(zonesOf(viewHolder, position));
    }

    /** The row counts as swiped once it is pulled past its buttons. */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        int count = zonesOf(viewHolder, viewHolder.getAdapterPosition()).size();
        return 0.5f * count * this.buttonWidth / Math.max(1, viewHolder.itemView.getWidth());
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        return 5.0f * defaultValue;
    }

    /**
     * The row moves by its buttons' width at most (a full swipe leaves it open on them), and the
     * buttons are drawn, right-aligned, in the space it leaves.
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int position = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        if (position < 0) {
            this.swipedPos = position;
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<TouchZone> list = zonesOf(viewHolder, position);
            translationX = dX * list.size() * this.buttonWidth / Math.max(1, itemView.getWidth());
            float width = -translationX / Math.max(1, list.size());
            float left = itemView.getRight() + translationX;
            for (TouchZone zone : list) {
                zone.bounds.set(left, itemView.getTop(), left + width, itemView.getBottom());
                drawZone(canvas, zone);
                left += width;
            }
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    /** Closes the open row, which is then bound and drawn again in place. */
    public final void closeSwipedRow() {
        int position = this.swipedPos;
        this.swipedPos = -1;
        this.zones.clear();
        this.rowZones.clear();
        if (position >= 0 && this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    /** Touches on the open row go to the tap detector; a touch on any other row closes it. */
    public final boolean onListTouch(MotionEvent event) {
        if (this.swipedPos < 0) {
            return false;
        }
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.swipedPos);
        if (holder == null) {
            closeSwipedRow();
            return false;
        }
        Rect rect = new Rect();
        holder.itemView.getGlobalVisibleRect(rect);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            if (rect.top < event.getRawY() && rect.bottom > event.getRawY()) {
                this.gestureDetector.onTouchEvent(event);
            } else {
                closeSwipedRow();
            }
        }
        return false;
    }
}
