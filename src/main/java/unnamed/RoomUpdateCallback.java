/*
 * Serves the room edit screen both as its pull-to-refresh listener and as one observer per
 * view-model live data, and each call branches on kind. Topics arrive first, fill the topic
 * dropdown and then start the room load through loadRoom. A topic id received afterwards can then
 * be matched against a topic list that is already set. A save result closes the screen with
 * RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.model.State;
import com.example.hmo.bns.rooms.model.Topic;
import com.example.hmo.bns.rooms.presentation.form.update.RoomUpdateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The room edit form following its view model: 0 the topics (the topic field's choices; the room
 * is loaded once they are there), 1 pull to refresh loads the room again, 2 the chosen topic,
 * 3 the picture, 4 the request state or a message, 5 a title refused by the server, 6 the saved
 * room (the form closes).
 */
public final class RoomUpdateCallback implements Observer, SwipeRefreshLayout.OnRefreshListener {
    public final RoomUpdateActivity activity;
    public final int kind;

    public RoomUpdateCallback(RoomUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        RoomUpdateActivity activity = this.activity;
        // The swipe spinner is stopped at once because loadRoom shows the screen's own progress
        // bar instead.
        activity.refreshLayout.setRefreshing(false);
        loadRoom(activity);
    }

    /** Shows the progress bar and loads the room; the form is filled when it arrives. */
    public static void loadRoom(RoomUpdateActivity activity) {
        ViewUtils.hide(activity.formContainer);
        ViewUtils.show(activity.progressBar);
        // The room id comes from the activity's static roomId and is passed as the task's only
        // parameter.
        new AddCommentPopHolder(4, activity, activity).execute(new Integer[]{RoomUpdateActivity.roomId});
    }

    @Override
    public final void onChanged(Object value) {
        RoomUpdateActivity activity = this.activity;
        // Null values are dropped, so a cleared live data leaves the form unchanged.
        if (value == null) {
            return;
        }
        switch (this.kind) {
            case 0: {
                List<Topic> topics = (List<Topic>) value;
                ArrayList<String> names = new ArrayList<>();
                for (Topic topic : topics) {
                    names.add(topic.getTopicName());
                }
                activity.typeDropdown.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
                // The picked name is mapped back to its topic with indexOf, which finds the first
                // equal name, and only that topic's id is stored in the view model's category.
                activity.typeDropdown.setOnItemClickListener((parent, view, position, id) ->
                        activity.viewModel.category.setValue(topics.get(names.indexOf((String) parent.getItemAtPosition(position))).getTopicId()));
                loadRoom(activity);
                return;
            }
            case 2: {
                // The id is matched against the topics already loaded; while topics is still null,
                // the field stays unchanged. The loop does not stop at a match, so the last topic
                // with this id sets the text.
                List<Topic> topics = (List<Topic>) activity.viewModel.topics.getValue();
                if (topics != null) {
                    for (Topic topic : topics) {
                        if (topic.getTopicId() == (Integer) value) {
                            // Passing false keeps the AutoCompleteTextView from filtering its
                            // dropdown for the new text.
                            activity.typeDropdown.setText(topic.getTopicName(), false);
                        }
                    }
                }
                return;
            }
            case 3:
                activity.photoImage.setImageBitmap((Bitmap) value);
                return;
            case 4: {
                LoadState loadState = (LoadState) value;
                // A message toast takes precedence over the state; other states without a message
                // change nothing here.
                if (loadState.messageRes != 0) {
                    Toast.makeText(activity, loadState.messageRes, Toast.LENGTH_SHORT).show();
                } else if (loadState.state == State.LOADING) {
                    ViewUtils.hide(activity.formContainer);
                    ViewUtils.show(activity.progressBar);
                } else if (loadState.state == State.ERROR) {
                    ViewUtils.hide(activity.progressBar);
                    ViewUtils.show(activity.formContainer);
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 5:
                activity.titleInput.setError(activity.getString(((LoadState) value).messageRes));
                return;
            default:
                Toast.makeText(activity, R.string.room_saved, Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the screen that started the form that the room was saved.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
        }
    }
}
