package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A topic row whose follow control is an icon (ClickListener kind 2 swaps its image).
 */
public final class TopicImageHolder extends RecyclerView.ViewHolder {
    public ImageView followButton;

    public TopicImageHolder(View view) {
        super(view);
    }
}
