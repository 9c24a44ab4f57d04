/*
 * Handles clicks on the web page popup menu by item id: 1 clears the loader's error state and
 * reloads the WebView, 2 copies the current URL to the clipboard, 3 opens the URL, and 4 shares
 * the link. Any other id returns false, so the click is left unconsumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.example.hmo.bns.pops.Pop_WebPageLoader;

public final class WebPageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Pop_WebPageLoader loader;

    public WebPageMenuListener(Pop_WebPageLoader pop_webpageloader) {
        this.loader = pop_webpageloader;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Pop_WebPageLoader loader = this.loader;
        int ik = Pop_WebPageLoader.menuMode;
        int itemId = item.getItemId();
        if (itemId != 1) {
            if (itemId != 2) {
                if (itemId != 3) {
                    if (itemId != 4) {
                        return false;
                    }
                    loader.shareLink();
                    return true;
                }
                String url = loader.getCurrentUrl();
                try {
                    LocaleUtils2.openUrl(loader.getActivity(), url);
                    return true;
                } catch (Exception e) {
                    // fall back to any app that can view the link
                    try {
                        loader.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        return true;
                    } catch (Exception e2) {
                        // If no app can handle the VIEW intent either, a toast is attempted, and
                        // the click still counts as handled even if that fails too.
                        try {
                            Toaster.showRes(loader.getActivity(), 2131953081, false);
                        } catch (Exception ignored) {
                        }
                        return true;
                    }
                }
            }
            // Clipboard or toast failures are swallowed, and the item is still reported as
            // handled.
            try {
                ((ClipboardManager) loader.getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("link", loader.getCurrentUrl()));
                Toaster.showRes(loader.getActivity(), 2131953071, false);
            } catch (Exception ignored) {
            }
            return true;
        }
        loader.setErrorState(false);
        loader.webView.reload();
        return true;
    }
}
