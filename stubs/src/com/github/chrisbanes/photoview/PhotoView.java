// Stand-in for com.github.chrisbanes.photoview.PhotoView, because the PhotoView library is not served here.
// An ImageView that shows its image fitted and centred and zooms it for real through its image matrix:
// pinch to zoom about the fingers (1x to 3x), double tap to zoom in at the tap or back out, drag to pan a
// zoomed image; the image's edges never leave the view's edges while it is larger than the view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /** Fits the drawable into the view; the user's zoom and pan come on top of it. */
    private Matrix baseMatrix;
    private Matrix zoomMatrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseMatrix = new Matrix();
        zoomMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                zoomBy((scale < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : MIN_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress() || getScale() <= MIN_SCALE) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        // A zoomed image keeps the drag to itself instead of letting a pager or list scroll.
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !handled) performClick();
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /** Drops any zoom and fits the drawable into the view, centred. */
    private void fitImage() {
        if (baseMatrix == null) return; // called by the super constructor, before the matrices exist
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        zoomMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the zoomed image covering the view where it can, then shows it. */
    private void applyMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = offsetInto(rect.left, rect.right, viewWidth);
            float dy = offsetInto(rect.top, rect.bottom, viewHeight);
            if (dx != 0 || dy != 0) {
                zoomMatrix.postTranslate(dx, dy);
                matrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(matrix);
    }

    /** How far to move [start, end] so that it covers [0, size] when larger, or is centred in it when smaller. */
    private static float offsetInto(float start, float end, float size) {
        float length = end - start;
        if (length <= size) return (size - length) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
