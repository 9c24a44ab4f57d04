/*
 * Exposes a content payload as ClipData and ContentInfo, together with its source type and flags.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface DragContentSource {
    int getSourceFlags();

    int getSourceType();

    ClipData getClipData();

    ContentInfo getContentInfo();
}
