package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * Horizontal scrollable row inside a list.
 */
public final class HorizontalListViewHolder extends RecyclerView.ViewHolder {
    /**
     * The inner list and its adapter are created once per holder and reused when the row is
     * rebound.
     */
    public final GroupMessageAdapter owner;
    public final MultiTypeAdapter4 innerAdapter;
    public final TextView titleView;

    public HorizontalListViewHolder(GroupMessageAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        itemView.getContext();
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.horizontal_rv);
        this.titleView = (TextView) itemView.findViewById(R.id.horizontal_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
        this.innerAdapter = new MultiTypeAdapter4(2);
        recyclerView.setAdapter(this.innerAdapter);
    }
}
