package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.groups.RoomsSearchActivity;

/**
 * Clicks of the room search screen: 0 back arrow, 1 clears the query and searches again.
 */
public final class RoomsSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final RoomsSearchActivity activity;

    public RoomsSearchClickListener(RoomsSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RoomsSearchActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // Clearing the field fires the text watcher, which runs the search again.
                activity.searchInputLayout.getEditText().setText("");
                return;
        }
    }
}
