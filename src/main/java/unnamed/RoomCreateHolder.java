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

    public final MutableLiveData topics = new MutableLiveData();
    public final MutableLiveData selectedTopic = new MutableLiveData();
    public final MutableLiveData roomType = new MutableLiveData();
    public final MutableLiveData category = new MutableLiveData();
    public final MutableLiveData roomTitle = new MutableLiveData();
    /** The picked room picture; "picture" is the same live data. */
    public final MutableLiveData<Bitmap> photo = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> picture = photo;
    public final MutableLiveData photoPreview = new MutableLiveData();
    /** Loading, success or error of the form's requests. */
    public final MutableLiveData loadState = new MutableLiveData();
    public final MutableLiveData state = loadState;
    public final MutableLiveData createState = loadState;
    public final MutableLiveData status = new MutableLiveData();
    public final MutableLiveData message = new MutableLiveData();
    public final MutableLiveData nameError = new MutableLiveData();
    public final MutableLiveData publishResult = new MutableLiveData();
    /** The id of the room just created. */
    public final MutableLiveData createdRoom = new MutableLiveData();
    public final MutableLiveData createdRoomId = createdRoom;
    public final MutableLiveData roomId = createdRoom;

    public RoomCreateHolder(@NonNull Application application) {
        super(application);
        this.application = application;
        // The room topics the forms offer (getTopics.php), loaded once per view model.
        new ActionTask2(this, 18).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }
}
