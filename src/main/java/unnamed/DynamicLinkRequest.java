package unnamed;

import android.net.Uri;

/**
 * Resolves a dynamic link: a long link (https://x.page.link/?link=...) carries its deep link in the
 * "link" parameter. Anything else (no link, a short link that only the link backend could expand, an
 * ordinary web link) gives no pending link.
 */
public final class DynamicLinkRequest {
    public final Object connector;
    public final String dynamicLink;

    public DynamicLinkRequest(Object connector, String dynamicLink) {
        this.connector = connector;
        this.dynamicLink = dynamicLink;
    }

    public final PendingLink resolve() {
        if (dynamicLink == null || dynamicLink.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(dynamicLink);
        String deepLink = uri.isHierarchical() ? uri.getQueryParameter("link") : null;
        if (deepLink == null || deepLink.isEmpty()) {
            return null;
        }
        String minVersion = uri.getQueryParameter("amv");
        int version = 0;
        try {
            version = minVersion == null ? 0 : Integer.parseInt(minVersion);
        } catch (NumberFormatException ignored) {
        }
        return new PendingLink(new DynamicLinkData(dynamicLink, deepLink, version, System.currentTimeMillis()));
    }
}
