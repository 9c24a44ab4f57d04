package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A room preview: the members shown in it are loaded by RoomVideoTask (mode 2) into
 * membersAdapter and listed in membersRecycler, which stays hidden while the room has none.
 */
public final class GroupOwnerHolder {
    public final Context context;
    public final RecyclerView membersRecycler;
    public final MultiTypeAdapter4 membersAdapter;

    public GroupOwnerHolder(Context context, RecyclerView membersRecycler, MultiTypeAdapter4 membersAdapter) {
        this.context = context;
        this.membersRecycler = membersRecycler;
        this.membersAdapter = membersAdapter;
    }
}
