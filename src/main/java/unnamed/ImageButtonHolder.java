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
 * A message card with a close button.
 */
public final class ImageButtonHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 66;
    public View container;
    public ImageButton closeButton;
    public TextView messageView;

    public ImageButtonHolder(View itemView) {
        super(itemView);
    }
}
