package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.reels.ReelsActivity;

/**
 * The end page of the reels: back to the news, or watch the reels again.
 */
public final class ReelsHolder extends RecyclerView.ViewHolder {
    public final ReelsActivity activity;

    public ReelsHolder(ReelsActivity activity, View view) {
        super(view);
        this.activity = activity;
        view.findViewById(R.id.reelsOutroBack).setOnClickListener(new ReelsClickHandler(this, 0));
        view.findViewById(R.id.reelsOutroAgain).setOnClickListener(new ReelsClickHandler(this, 1));
    }
}
