package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.example.hmo.bns.NewPostActivity;

import java.util.ArrayList;

/**
 * Work of the new post screen. Kind 0 lists the newest photos of the device (their file paths,
 * through the screen's media projection) for the strip under the editor. Kind 1 runs once the
 * user is signed in (or a picked video is ready): the post that was waiting for it is sent.
 */
public final class NewPostLoader extends BackgroundTask4 {
    public final NewPostActivity activity;
    public final int kind;

    public NewPostLoader(NewPostActivity activity, int kind) {
        super();
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object doInBackground(Object[] params) {
        if (this.kind != 0) {
            return null;
        }
        ArrayList photos = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    activity.mediaProjection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // The strip shows at most 30 photos.
            while (cursor != null && cursor.moveToNext() && photos.size() < 30) {
                String path = cursor.getString(0);
                if (path == null || path.isEmpty()) {
                    continue;
                }
                PhotoItem item = new PhotoItem();
                item.path = path;
                item.url = path;
                photos.add(item);
            }
        } catch (Exception ignored) {
            // Without the storage permission the strip stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }

    @Override
    public void onPostExecute(Object result) {
        NewPostActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        if (this.kind == 0) {
            activity.itemList.clear();
            activity.itemList.addAll((ArrayList) result);
            try {
                activity.tagAdapter.notifyDataSetChanged();
                activity.tagRecycler.setVisibility(activity.itemList.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
            } catch (Exception ignored) {
            }
            return;
        }
        NewPostActivity.submitPost(activity);
    }
}
