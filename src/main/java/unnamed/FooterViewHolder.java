package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A one-line row: an action row of a list (its root and label are set by the adapter), or the
 * feed's local header, which names the user's town.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public TextView label;

    public FooterViewHolder(View view) {
        super(view);
        this.root = view;
        this.label = view.findViewById(R.id.locale_head_title);
    }

    /** The local header: the town the local news come from. */
    public final void bind(Context context) {
        if (this.label == null) return;
        String town = Preconditions.getCityName(Preconditions.loadSelectedCity(context));
        this.label.setText(town.isEmpty() ? context.getString(R.string.locale_head_default) : context.getString(R.string.locale_head_town, town));
    }
}
