/*
 * Dispatches the edit form's clicks on kind. The mode buttons write the room's mode into the
 * activity's languageId and restyle the form, and save hides the keyboard before posting the send.
 * Every other kind, 2 and 5 included, finishes the screen.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.form.DialoguePictureBrowserFragment;
import com.example.hmo.bns.rooms.presentation.form.update.RoomUpdateActivity;

/**
 * Clicks of the room edit form: 0 opens the picture sheet, 1 saves the room, 2 the toolbar's back
 * and 5 cancel close the form, 3 makes the room public and 4 private.
 */
public final class RoomUpdateClickListener implements View.OnClickListener {
    public final RoomUpdateActivity activity;
    public final int kind;

    public RoomUpdateClickListener(RoomUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RoomUpdateActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                new DialoguePictureBrowserFragment().show(activity.getSupportFragmentManager(), "DialoguePictureBrowserFragment");
                return;
            case 1:
                ViewUtils.hideKeyboard(activity);
                // Posting to the view runs the save after the current click handling has finished,
                // once the keyboard has been asked to hide.
                view.post(new ReelsCallback(activity, 10));
                return;
            case 3:
                // languageId holds the chosen mode here, 0 for public and 1 for private.
                activity.languageId = 0;
                activity.styleButton(activity.publishButton);
                activity.showSavingState();
                return;
            case 4:
                activity.languageId = 1;
                activity.styleButton(activity.closeButton);
                activity.showPublishState();
                return;
            default:
                activity.finish();
        }
    }
}
