/*
 * Item holder for a view, with a mutable imageView field that starts as null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewHolder3 extends ItemHolder {

    public ImageView imageView;

    public ImageViewHolder3(final View itemView) {

        super(itemView);
    }
}
