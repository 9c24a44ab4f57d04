package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.section.SheetMenuTopicsFragment;
import com.example.hmo.bns.rooms.presentation.section.TopicRoomsActivity;

/**
 * Clicks of a topic's rooms screen: 0 the join button, which opens the topic sheet (search a room,
 * start a one-to-one or a group room), 1 the back arrow.
 */
public final class TopicClickListener implements View.OnClickListener {
    public final int kind;
    public final TopicRoomsActivity activity;

    public TopicClickListener(TopicRoomsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TopicRoomsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                new SheetMenuTopicsFragment().show(activity.getSupportFragmentManager(), "SheetMenuTopicsFragment");
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
