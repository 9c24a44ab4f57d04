package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A row of the daily debates list: the day, the question, the yes and no options to vote, or the
 * results once the debate is closed or voted, and a status line.
 */
public final class DebatesRowHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView questionText;
    public final TextView statusText;
    public final TextView totalText;
    public final View optionsContainer;
    public final View resultsContainer;
    public final View yesOption;
    public final View noOption;

    public DebatesRowHolder(View view) {
        super(view);
        dateText = view.findViewById(R.id.debateRowDate);
        questionText = view.findViewById(R.id.debateRowQuestion);
        statusText = view.findViewById(R.id.debateRowStatus);
        totalText = view.findViewById(R.id.debateRowTotal);
        optionsContainer = view.findViewById(R.id.debateRowOptions);
        resultsContainer = view.findViewById(R.id.debateRowResults);
        yesOption = view.findViewById(R.id.debateRowYes);
        noOption = view.findViewById(R.id.debateRowNo);
    }
}
