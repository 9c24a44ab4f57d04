package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Input content exposed through its clip description, content and link URIs, a permission request
 * and the underlying wrapped object.
 */
public interface InputContentSource
{
    public ClipDescription getDescription();

    public Object unwrap();

    public Uri getContentUri();

    public void requestPermission();

    public Uri getLinkUri();
}
