package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * Avatar of a stacked row of people (ContentListAdapter types 1 and 7): the photo and the frame
 * whose margins make the avatars overlap.
 */
public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final View photoFrame;
    public final ImageView photoView;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        this.photoFrame = itemView.findViewById(R.id.people_stack_frame);
        this.photoView = itemView.findViewById(R.id.people_stack_photo);
    }
}
