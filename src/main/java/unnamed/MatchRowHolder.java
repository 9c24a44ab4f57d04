package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A row of the match tabs (match_text_row or match_stat_row): the text views it has.
 */
public final class MatchRowHolder extends RecyclerView.ViewHolder {
    public final TextView minute;
    public final TextView text;
    public final TextView home;
    public final TextView name;
    public final TextView away;

    public MatchRowHolder(View view) {
        super(view);
        this.minute = view.findViewById(R.id.match_row_minute);
        this.text = view.findViewById(R.id.match_row_text);
        this.home = view.findViewById(R.id.match_row_home);
        this.name = view.findViewById(R.id.match_row_name);
        this.away = view.findViewById(R.id.match_row_away);
    }

    /** A minute ("" when none) and a text. */
    public final void bindLine(String minute, String text) {
        this.minute.setText(minute == null || minute.isEmpty() || "0".equals(minute) ? "" : minute + "'");
        this.text.setText(text);
    }
}
