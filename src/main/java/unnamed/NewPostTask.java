/*
 * Uploads a local video file as base64 in a JSON body on the background thread, then on the UI
 * thread stores the trimmed server answer as the post's media; an empty answer means failure and
 * shows a retry toast.
 */
package unnamed;

import android.util.Base64;
import android.widget.Toast;

import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Sends the compressed video of a new post (mode 1): the file at path is uploaded and the address
 * the server gives it becomes the post's media.
 */
public final class NewPostTask extends BackgroundTask4 {
    public final NewPostActivity activity;
    public final String path;
    public final int mode;

    public NewPostTask(NewPostActivity activity, String path, int mode) {
        this.activity = activity;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            File file = new File(path);
            byte[] data = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            try {
                int read = 0;
                // read may fill only part of the array, so it loops until the array is full or the
                // stream ends early; an early end sends the zero-filled rest too.
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            JSONObject body = new JSONObject();
            body.put("video", Base64.encodeToString(data, Base64.NO_WRAP));
            String answer = ServerApi.postServerData("https://api.example/data/gen03/v08/uploadPostVideo.php", body, Boolean.FALSE, 60);
            return answer == null ? "" : answer.trim();
        } catch (Exception | OutOfMemoryError e) {
            return "";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String url = (String) result;
        if (activity.isFinishing() || url == null || url.isEmpty()) {
            // The toast is shown only while the screen is still open.
            if (!activity.isFinishing()) {
                Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_LONG).show();
            }
            return;
        }
        // The answer becomes the content's media, then the publish button is re-evaluated.
        activity.content.setPhoto(url);
        activity.updatePostButton();
    }
}
