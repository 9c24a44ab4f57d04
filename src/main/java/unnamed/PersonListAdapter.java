/*
 * Shows each suggested user as a card with a follow toggle. Entries may be News items, whose
 * author is shown, or User items. The follow label is read from AppDatabase on every bind. A click
 * flips the stored state, passes it to FollowApi, then redraws this card and the parent feed row.
 * There is no constructor, so whoever builds the adapter assigns the four public fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

/**
 * The "people to follow" row of the feed (type 15): one card per suggested user, each with a
 * follow button. A follow also redraws the feed row at position.
 */
public final class PersonListAdapter extends RecyclerView.Adapter<PersonListAdapter.PersonHolder> {
    /**
     * Holds News or User entries only; any other type fails the User cast in onBindViewHolder.
     */
    public ArrayList items;
    public Context context;
    public NewsFeedAdapter parentAdapter;
    /**
     * Row of this list inside parentAdapter, redrawn after each follow change.
     */
    public int position;

    public static final class PersonHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final Button followButton;

        public PersonHolder(View view) {
            super(view);
            this.avatarView = view.findViewById(R.id.person_avatar);
            this.nameView = view.findViewById(R.id.person_name);
            this.followButton = view.findViewById(R.id.person_follow);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty rather than failing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_person, parent, false));
    }

    @Override
    public final void onBindViewHolder(PersonHolder holder, int index) {
        Object item = this.items.get(index);
        final User user = item instanceof News ? ((News) item).getUser() : (User) item;
        // A holder can be recycled from a card with a user, so its text, photo and listener are
        // all cleared and the button is disabled.
        if (user == null) {
            holder.nameView.setText(null);
            holder.avatarView.setImageDrawable(null);
            holder.followButton.setText(R.string.bns_text_follow);
            holder.followButton.setOnClickListener(null);
            holder.followButton.setEnabled(false);
            return;
        }
        holder.followButton.setEnabled(true);
        holder.nameView.setText(user.getName());
        user.loadProfilePhoto(this.context, holder.avatarView, false);
        // Read at bind time, so the redraw after a click picks up the new label.
        boolean followed = AppDatabase.isUserFollowed(user);
        holder.followButton.setText(followed ? R.string.bns_text_followed : R.string.bns_text_follow);
        holder.followButton.setOnClickListener(view -> {
            // State is read again at click time instead of reusing followed, so repeated clicks
            // before a rebind still alternate unfollow and follow.
            if (AppDatabase.isUserFollowed(user)) {
                AppDatabase.unfollowUser(user);
                // The first argument is 0 on an unfollow and 1 on a follow.
                FollowApi.followUser(0, this.context, user);
            } else {
                AppDatabase.followUser(user);
                FollowApi.followUser(1, this.context, user);
            }
            // getAdapterPosition gives the card's current place, which may differ from the index
            // it was bound at.
            notifyItemChanged(holder.getAdapterPosition());
            if (this.parentAdapter != null) {
                this.parentAdapter.notifyItemChanged(this.position);
            }
        });
    }
}
