/*
 * Shows a list of LineupPlayer rows in match_text_row cells: the shirt number goes in the row's
 * minute view and the name, with any position, in its text view.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

import java.util.ArrayList;

/**
 * One team's lineup on the lineups tab (kind 1): each row the shirt number and the player's name
 * with his position.
 */
public final class LineupAdapter extends RecyclerView.Adapter<MatchRowHolder> {
    public final int kind;
    public final Activity activity;
    /**
     * Every element must be a LineupPlayer, or the cast in onBindViewHolder throws.
     */
    public final ArrayList items;

    public LineupAdapter(int kind, Activity activity, ArrayList items) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final MatchRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.match_text_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(MatchRowHolder holder, int position) {
        LineupPlayer player = (LineupPlayer) this.items.get(position);
        // A number of 0, which LineupPlayer.parse gives when the field is missing, is shown as a
        // blank cell rather than "0".
        holder.minute.setText(player.number > 0 ? String.valueOf(player.number) : "");
        // The bracket is added only for a non-empty position: name "N" with position "GK" shows "N
        // (GK)", with "" just "N".
        holder.text.setText(player.position.isEmpty() ? player.name : player.name + " (" + player.position + ")");
    }
}
