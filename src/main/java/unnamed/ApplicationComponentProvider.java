/*
 * Builds an nz6 each time zzb_3 is called, combining the Application held by the md6 module with
 * fresh values from the two wx9 providers and the static ia7.b.
 */
package unnamed;

import android.app.Application;

public final class ApplicationComponentProvider implements yx9 {
    @Override
    public final nz6 zzb_3() {
        Application application = (Application)this.module.b;
        g56 gson = (g56)this.gsonProvider.zzb_3();
        nh9 settings = (nh9)this.settingsProvider.zzb_3();
        // ia7.b goes through n5.C before it reaches the constructor, and the literal 19 is passed
        // unchanged.
        zh0 instance = ia7.b;
        n5.C(instance);
        return new nz6(application, gson, settings, instance, 19);
    }
    public final md6 module;
    public final wx9 gsonProvider;
    public final wx9 settingsProvider;
    public ApplicationComponentProvider(md6 module, wx9 gsonProvider, wx9 settingsProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.settingsProvider = settingsProvider;
    }
}
