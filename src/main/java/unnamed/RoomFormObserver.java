/*
 * Applies each change of one of the create form's view-model live data to the form, and kind picks
 * which. The activity registers one observer per live data, and each call branches on kind alone.
 * Null values are dropped before the branch, so clearing a live data leaves the form as it was.
 * Topics fill the topic field's dropdown, the type restyles the mode buttons, and state values
 * toggle the form and progress containers. A created room id hands over to the invites screen.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.model.State;
import com.example.hmo.bns.rooms.model.Topic;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateActivity;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateInvitesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The room create form following its view model: 0 the topics (the topic field's choices, the
 * topic of the "Topic ID" extra chosen), 1 the room type (1 private, 0 public), 2 the picture,
 * 3 the request state or a message, 4 a title refused by the server, 5 the new room's id (the
 * invites screen of that room opens).
 */
public final class RoomFormObserver implements Observer {
    public final RoomCreateActivity activity;
    public final int kind;

    public RoomFormObserver(RoomCreateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        RoomCreateActivity activity = this.activity;
        if (value == null) {
            return;
        }
        switch (this.kind) {
            case 0: {
                // names is built parallel to topics so that a picked name can be mapped back to
                // its Topic.
                List<Topic> topics = (List<Topic>) value;
                ArrayList<String> names = new ArrayList<>();
                for (Topic topic : topics) {
                    names.add(topic.getTopicName());
                    if (topic.getTopicId() == activity.topicId) {
                        activity.topicInput.setText(topic.getTopicName());
                        activity.viewModel.selectedTopic.setValue(topic);
                    }
                }
                activity.topicInput.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
                // The clicked text is looked up with indexOf, which returns the first equal name,
                // so of two topics with the same name the first one is selected.
                activity.topicInput.setOnItemClickListener((parent, view, position, id) ->
                        activity.viewModel.selectedTopic.setValue(topics.get(names.indexOf((String) parent.getItemAtPosition(position)))));
                return;
            }
            case 1:
                // 1 highlights publishButton and calls showEmptyState; any other value highlights
                // inviteButton and greys publishButton with the disabled colours.
                if ((Integer) value == 1) {
                    activity.styleButton(activity.publishButton);
                    activity.showEmptyState();
                } else {
                    activity.styleButton(activity.inviteButton);
                    activity.publishButton.setBackgroundColor(activity.getColor(R.color.disabled));
                    activity.publishButton.setTextColor(activity.getColor(R.color.disabledTextColor));
                    activity.statusText.setText(R.string.room_public_description);
                }
                return;
            case 2:
                activity.photoPreview.setImageBitmap((Bitmap) value);
                ViewUtils.show(activity.photoPreview);
                return;
            case 3: {
                LoadState loadState = (LoadState) value;
                // A message resource takes precedence over the state: a LoadState with a message
                // only toasts and leaves both containers as they are. A state other than LOADING
                // or ERROR with no message changes nothing here.
                if (loadState.messageRes != 0) {
                    Toast.makeText(activity, loadState.messageRes, Toast.LENGTH_SHORT).show();
                } else if (loadState.state == State.LOADING) {
                    ViewUtils.hide(activity.formContainer);
                    ViewUtils.show(activity.progressContainer);
                } else if (loadState.state == State.ERROR) {
                    ViewUtils.hide(activity.progressContainer);
                    ViewUtils.show(activity.formContainer);
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4:
                // The refused title's reason is shown as the title field's error instead of a
                // toast.
                activity.titleInput.setError(activity.getString(((LoadState) value).messageRes));
                return;
            default: {
                // The form finishes after starting the invites screen, so going back from the
                // invites does not return to the form that was already sent.
                Intent intent = new Intent(activity, RoomCreateInvitesActivity.class);
                intent.putExtra("Room ID", (Integer) value);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
