package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/** The row of the sign-up follow list that says nothing was found. */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final TextView emptyText;

    public EmptyViewHolder(View view) {
        super(view);
        this.emptyText = view.findViewById(R.id.empty_view_text);
    }
}
