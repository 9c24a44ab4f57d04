package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.example.hmo.bns.R;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;

    public SectionViewHolder(View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(R.id.section);
    }
}
