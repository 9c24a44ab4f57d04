package unnamed;

import android.net.Uri;

/**
 * The deep link found behind a dynamic link.
 */
public final class PendingLink {
    public final DynamicLinkData data;

    public PendingLink(DynamicLinkData data) {
        this.data = data;
    }

    public final Uri getLink() {
        String deepLink = data.deepLink;
        return deepLink == null || deepLink.isEmpty() ? null : Uri.parse(deepLink);
    }
}
