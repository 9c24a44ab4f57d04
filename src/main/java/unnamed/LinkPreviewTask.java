package unnamed;

import android.view.View;

import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.models.LinkMetaData;
import com.example.hmo.bns.models.UserContent;

/**
 * Reads the preview (title, image, description) of the first link typed in the new post editor
 * (kind 0) and attaches it to the post being written.
 */
public final class LinkPreviewTask extends BackgroundTask4 {
    public final NewPostActivity activity;
    public final String url;
    public final int kind;

    public LinkPreviewTask(NewPostActivity activity, String url, int kind) {
        super();
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            return LinkMetaFetcher.fetchLinkMetaData(url.trim());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        NewPostActivity activity = this.activity;
        LinkMetaData meta = (LinkMetaData) result;
        // A page without a usable title gets no preview.
        if (activity.isFinishing() || meta == null || !LinkMetaFetcher.isUsableTitle(meta)) {
            return;
        }
        activity.linkMetaData = meta;
        UserContent draft = activity.content;
        draft.setLinkUrl(url.trim());
        draft.setLinkTitle(meta.getTitle());
        draft.setLinkPhoto(meta.getImage());
        draft.setLinkDescription(meta.getDescription());
        activity.linkPreviewContainer.setVisibility(View.VISIBLE);
        activity.updateLinkPreview();
        activity.updatePostButton();
    }
}
