/*
 * Adapts an AdService to the AdLoaderHandle interface. The constructor builds the service from the
 * root AdContext and routes the caller's listener through AdLoadListener. After that, setCallback,
 * show and destroy each forward to that single delegate, so the object must be constructed before
 * any of them is called.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

public final class AdLoader3 implements AdLoaderHandle {
    public final AdService delegate;
    public final long startMillis;

    public AdLoader3(long j, Context context, LoadListener listener, AdContext adContext, String str) {
        this.startMillis = j;
        AdContext rootContext = adContext.root;
        TabAdapter tabAdapter = new TabAdapter();
        // Throws NullPointerException when str is null, before any component is built.
        str.getClass();
        // The component's provider is cast to LazyProvider, and its get() supplies the service
        // that every later call uses.
        this.delegate = (AdService) ((LazyProvider) new AdComponent(rootContext, context, str, tabAdapter).provider).get();
        this.delegate.setListener(new AdLoadListener(this, listener));
    }

    @Override // unnamed.AdLoaderHandle
    public final void setCallback(RecyclerView.Adapter callback) {
        this.delegate.setCallback(callback);
    }

    @Override // unnamed.AdLoaderHandle
    public final void show() {
        // Each call issues a new request with null request parameters.
        this.delegate.request(new AdRequestParams(null));
    }

    @Override // unnamed.AdLoaderHandle
    public final void destroy() {
        this.delegate.destroy();
    }
}
