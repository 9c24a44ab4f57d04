/*
 * A RecyclerView view holder that only hands its row view to the base class and adds no fields or
 * binding of its own.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

/**
 * The row of comments under a feed story.
 */
public final class CommentsHolder extends RecyclerView.ViewHolder {
    /**
     * RecyclerView.ViewHolder rejects a null itemView, so the row must already be inflated.
     */
    public CommentsHolder(View itemView) {
        super(itemView);
    }
}
