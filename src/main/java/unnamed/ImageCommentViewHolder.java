package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a comment of type 1 (an image comment still uploading): author name, avatar, karma and
 * a loading animation.
 */
public final class ImageCommentViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ImageView avatar;
    public TextView countText;
    public ImageView loadingImage;

    public ImageCommentViewHolder(View itemView) {
        super(itemView);
    }
}
