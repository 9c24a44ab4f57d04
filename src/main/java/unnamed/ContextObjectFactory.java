/*
 * Supplies one of three components, picked by kind, each built from the context and data supplier
 * fetched at the time of get. Kind 0 also receives the registry entries from ServiceLocator. Any
 * kind other than 0 or 1 builds a ConfiguredComponent from the Qualifiers value after passing that
 * value to ReviewPrompter.checkProvided.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ContextObjectFactory implements Supplier {

  public final int kind;
  public final ContextProvider contextProvider;
  public final ClientProvider dataProvider;

  public ContextObjectFactory(
      ContextProvider contextProvider, ClientProvider dataProvider, int kind) {
    this.kind = kind;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        Context context = contextProvider.getContext();
        AdSdkKey adSdkKey = ConfigKeys.key;
        ArrayList x = ServiceLocator.instance.registry.getEntries();
        DataSupplier dataSupplier = dataProvider.getDataSupplier();
        return new ListBackedComponent(context, x, dataSupplier);

      case 1:
        Context context2 = contextProvider.getContext();
        DataSupplier dataSupplier2 = dataProvider.getDataSupplier();
        return new ContextComponent(context2, dataSupplier2);

      default:
        Context context3 = contextProvider.getContext();
        DataSupplier dataSupplier3 = dataProvider.getDataSupplier();
        ConfigValue b = Qualifiers.value;
        // The check runs before construction, so if it throws, no component is built.
        ReviewPrompter.checkProvided(b);
        return new ConfiguredComponent(context3, dataSupplier3, b);
    }
  }
}
