package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The footer row of the settings list (itemType -3) with its button. */
public final class FooterHolder extends RecyclerView.ViewHolder {
    public RelativeLayout button;

    public FooterHolder(View view) {
        super(view);
    }
}
