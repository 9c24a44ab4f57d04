/*
 * Assembles a view component from injected modules and returns the result of starting its loader.
 * create first loads the per-call result callback, options and a MemoryStore of callbacks into the
 * held ErrorRecoveryHandler, attaching the event sink when a config flag is true. It then wraps
 * that handler in ClientSettings, checks three modules with requireSet, builds ViewComponentImpl
 * from appModule.root and the modules, and runs its loader's prepare then start. The handler is
 * one shared instance, so every create call overwrites the fields set by the previous one.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

public final class ViewComponentBuilder extends ComponentFactory {

    public ViewComponentBuilder(AppComponent appModuleBuilder, ErrorRecoveryHandler requestBuilder, PresenterFactory presenterFactory, SetRegistry fragmentModule, NavigationModule navigationModule, AdapterFactory adapterFactory, ViewGroup container, ImageLoadModule imageLoader, SessionHandler sessionHandler, EventSink eventSink) {
        this.appModule = appModuleBuilder;
        this.requestBuilder = requestBuilder;
        this.presenterFactory = presenterFactory;
        this.fragmentModule = fragmentModule;
        this.navigationModule = navigationModule;
        this.adapterFactory = adapterFactory;
        this.container = container;
        this.imageLoader = imageLoader;
        this.sessionHandler = sessionHandler;
        this.eventSink = eventSink;
    }

    @Override
    public final LoadResult create(ResultValue returnCallback, Bundle loadOptions, AdResponse adResponse, TriggeredEventCallback triggeredEventCallback) {
        ErrorRecoveryHandler v = requestBuilder;
        v.result = returnCallback;
        v.options = loadOptions;
        v.callbacks = new MemoryStore(triggeredEventCallback, adResponse, sessionHandler, 21, (byte) 0);
        // When the flag is false, the handler's eventSink keeps whatever value it already held,
        // possibly one set by an earlier create call.
        if ((Boolean) ServiceLocator.instance.diskStore.get(ConfigKeys.ATTACH_EVENT_SINK)) {
            v.eventSink = eventSink;
        }
        AppComponent appModuleBuilder = appModule;
        // The component is built from the root of the stored AppComponent, not from the stored
        // instance itself.
        AppComponent appModule = appModuleBuilder.root;
        ClientSettings clientModule = new ClientSettings(v);
        ModuleHolder drawerModule = new ModuleHolder(25, adapterFactory, imageLoader);
        SettingKey drawerView = new SettingKey(container, 2);
        SetRegistry fragmentModule = this.fragmentModule;
        // The fragment, presenter and navigation modules pass through requireSet before
        // ViewComponentImpl is constructed.
        BuilderChecks.requireSet(fragmentModule, SetRegistry.class);

        PresenterFactory presenterFactory = this.presenterFactory;
        BuilderChecks.requireSet(presenterFactory, PresenterFactory.class);
        SimpleModule adsModuleParam = new SimpleModule(9);

        NavigationModule navigationModule = this.navigationModule;
        BuilderChecks.requireSet(navigationModule, NavigationModule.class);

        ViewLoader adsModuleComponent = (ViewLoader) new ViewComponentImpl(appModule, drawerView, navigationModule, new SwitchingModule(29), fragmentModule, clientModule, adsModuleParam, presenterFactory, drawerModule, null, null).loaderProvider.get();
        // prepare's result is fed into start, and start's LoadResult is what create returns.
        return adsModuleComponent.start(adsModuleComponent.prepare());
    }

    public final AppComponent appModule;
    public final ErrorRecoveryHandler requestBuilder;
    public final PresenterFactory presenterFactory;
    public final SetRegistry fragmentModule;
    public final NavigationModule navigationModule;
    public final AdapterFactory adapterFactory;
    public final ViewGroup container;
    public final ImageLoadModule imageLoader;
    public final SessionHandler sessionHandler;
    public final EventSink eventSink;

}
