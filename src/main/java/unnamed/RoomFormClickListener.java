package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.form.DialoguePictureBrowserFragment;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateActivity;

/**
 * Clicks of the room create form: 0 cancel and 3 the toolbar's back close the form, 1 opens the
 * picture sheet, 2 sends the room, 4 picks a public room and 5 a private one.
 */
public final class RoomFormClickListener implements View.OnClickListener {
    public final RoomCreateActivity activity;
    public final int kind;

    public RoomFormClickListener(RoomCreateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RoomCreateActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                new DialoguePictureBrowserFragment().show(activity.getSupportFragmentManager(), "DialoguePictureBrowserFragment");
                return;
            case 2:
                ViewUtils.hideKeyboard(activity);
                view.post(new ReelsCallback(activity, 9));
                return;
            case 4:
                activity.viewModel.roomType.setValue(0);
                return;
            case 5:
                activity.viewModel.roomType.setValue(1);
                return;
            default:
                activity.finish();
        }
    }
}
