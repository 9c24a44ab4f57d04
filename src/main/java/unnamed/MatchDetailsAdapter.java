package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The events of the match details tab (kind 1): each row the minute and the event text
 * (items hold the server's event objects: minute, type, team, player, text).
 */
public final class MatchDetailsAdapter extends RecyclerView.Adapter<MatchRowHolder> {
    public final int kind;
    public ArrayList items = new ArrayList();
    public Activity activity;

    public MatchDetailsAdapter(int kind) {
        this.kind = kind;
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
        JSONObject event = (JSONObject) this.items.get(position);
        String text = event.optString("text", "");
        if (text.isEmpty()) {
            text = event.optString("player", "") + " (" + event.optString("type", "") + ")";
        }
        holder.bindLine(event.optString("minute", ""), text);
    }
}
