package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A section title of the More screen (MultiTypeAdapter mode 6, type 9001).
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);
        this.titleText = (TextView) itemView.findViewById(R.id.more_title);
    }
}
