/*
 * Entry point to a WebView support-library provider. It reports supported feature names and
 * creates the per-WebView provider interface. It also returns the statics, the converter from
 * platform webkit objects to compat ones, and the profile store.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderFactory {
    String[] getSupportedFeatures();
    
    WebViewProviderBoundaryInterface createWebView(WebView p0);
    
    StaticsBoundaryInterface getStatics();
    
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
    
    ProfileStoreBoundaryInterface getProfileStore();
}
