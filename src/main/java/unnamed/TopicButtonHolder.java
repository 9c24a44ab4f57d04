package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A topic row whose follow control is a text button (ClickListener kind 1 restyles it).
 */
public final class TopicButtonHolder extends RecyclerView.ViewHolder {
    public TextView followButton;

    public TopicButtonHolder(View view) {
        super(view);
    }
}
