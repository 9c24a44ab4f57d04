package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.example.hmo.bns.R;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    /** The tab title and the line under it of a tab section row (MultiTypeAdapter's tab list). */
    public final android.widget.TextView tabText;
    public final View divider;

    public SectionViewHolder(View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(R.id.section);
        this.tabText = (android.widget.TextView) view.findViewById(R.id.section_tab_text);
        this.divider = view.findViewById(R.id.section_divider);
    }
}
