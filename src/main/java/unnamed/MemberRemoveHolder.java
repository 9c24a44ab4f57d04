package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A member row of a room's member list (ExploreAdapter built with the room id): photo, name, a
 * remove button and the progress shown while the removal runs.
 */
public final class MemberRemoveHolder extends RecyclerView.ViewHolder {
    public final ExploreAdapter adapter;
    public final View contextView;
    public final ImageView photoView;
    public final TextView nameView;
    public final View removeButton;
    public final ProgressBar progressBar;

    public MemberRemoveHolder(ExploreAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.contextView = itemView;
        this.photoView = itemView.findViewById(R.id.member_photo);
        this.nameView = itemView.findViewById(R.id.member_name);
        this.removeButton = itemView.findViewById(R.id.member_remove);
        this.progressBar = itemView.findViewById(R.id.member_progress);
    }
}
