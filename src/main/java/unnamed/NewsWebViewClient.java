package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.hmo.bns.VideoActivity;

/**
 * Web view client of the video screen's embedded page (kind 0): links open outside the embed,
 * with the reader's preferred browser.
 */
public final class NewsWebViewClient extends WebViewClient {
    public final VideoActivity activity;

    public NewsWebViewClient(VideoActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            AppSettings.openUrlWithBrowser(this.activity, 0, request.getUrl().toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
