package unnamed;

import android.net.Uri;

import com.example.hmo.bns.tools.WebPageLoader;

/**
 * What the header of an in-app web page shows about the loaded page: its title, or its host
 * when the page has none.
 */
public final class PageParser {
    public final String title;

    public PageParser(String title) {
        this.title = title;
    }

    public static PageParser parse(WebPageLoader loader) {
        String title = loader.webView.getTitle();
        if (title == null || title.trim().isEmpty()) {
            String host = Uri.parse(loader.pageUrl()).getHost();
            title = host == null ? "" : host;
        }
        return new PageParser(title.trim());
    }
}
