package unnamed;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The state of the room create and update forms, kept across configuration changes: the room
 * topics and the chosen one, type, category, title and photo, the load and publish states and the
 * messages the screens observe.
 */
public final class RoomCreateHolder extends AndroidViewModel {

    public final Application application;

    /** The room topics the forms offer; the update form reads them as roomTitle. */
    public final MutableLiveData topics = new MutableLiveData();
    public final MutableLiveData roomTitle = topics;
    public final MutableLiveData selectedTopic = new MutableLiveData();
    public final MutableLiveData roomType = new MutableLiveData();
    public final MutableLiveData category = new MutableLiveData();
    /** The picked room picture; "picture" is the same live data. */
    public final MutableLiveData<Bitmap> photo = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> picture = photo;
    /** Loading, success or error of the form's requests; the update form reads it as message. */
    public final MutableLiveData loadState = new MutableLiveData();
    public final MutableLiveData state = loadState;
    public final MutableLiveData createState = loadState;
    public final MutableLiveData message = loadState;
    /** The room name check; the create form observes it as status, the update form as photoPreview. */
    public final MutableLiveData nameError = new MutableLiveData();
    public final MutableLiveData status = nameError;
    public final MutableLiveData photoPreview = nameError;
    /** The id of the room just created (or saved: publishResult). */
    public final MutableLiveData createdRoom = new MutableLiveData();
    public final MutableLiveData createdRoomId = createdRoom;
    public final MutableLiveData roomId = createdRoom;
    public final MutableLiveData publishResult = createdRoom;

    public RoomCreateHolder(@NonNull Application application) {
        super(application);
        this.application = application;
        // The room topics the forms offer (getTopics.php), loaded once per view model.
        new ActionTask2(this, 18).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }
}
