package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView shapeView;
    /**
     * Reused on every call, so that computing an outline allocates no new Rect.
     */
    public final Rect outlineRect = new Rect();
    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.shapeView = shapeableImageView;
    }
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.shapeView;
        // Without I, the method returns early and leaves the outline unchanged.
        if (shapeableImageView.I == null) {
            return;
        }
        if (shapeableImageView.H == null) {
            // Created on first use and kept on the view, so later calls reuse the same nl2.
            shapeableImageView.H = new nl2(shapeableImageView.I);
        }
        // The bounds have to be set before getOutline is called, because the outline is taken from
        // those bounds.
        shapeableImageView.e.round(this.outlineRect);
        shapeableImageView.H.setBounds(this.outlineRect);
        shapeableImageView.H.getOutline(outline);
    }
}
