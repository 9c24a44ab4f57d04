package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The rows of two match tabs: kind 0 the live text (minute, text), kind 5 the statistics (name,
 * home value, away value). The flag is what the callers pass with the kind (always false).
 */
public final class MatchItemsAdapter extends RecyclerView.Adapter<MatchRowHolder> {
    public final int kind;
    public final boolean flag;
    public ArrayList items = new ArrayList();

    public MatchItemsAdapter(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final MatchRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = this.kind == 5 ? R.layout.match_stat_row : R.layout.match_text_row;
        return new MatchRowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(MatchRowHolder holder, int position) {
        JSONObject item = (JSONObject) this.items.get(position);
        if (this.kind == 5) {
            holder.home.setText(item.optString("home", ""));
            holder.name.setText(item.optString("name", ""));
            holder.away.setText(item.optString("away", ""));
        } else {
            holder.bindLine(item.optString("minute", ""), item.optString("text", ""));
        }
    }
}
