package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A cell of the saved reels grid: the reel's picture and its duration.
 */
public final class SavedReelHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView labelText;

    public SavedReelHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.savedReelImage);
        labelText = view.findViewById(R.id.savedReelDuration);
    }
}
