package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageViewHolder2 extends BaseViewHolder {
    public View container;
    public ImageView icon;
    public TextView label;

    public ImageViewHolder2(View view) {
        super(view);
    }
}
