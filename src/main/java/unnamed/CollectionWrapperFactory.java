/*
 * Builds a listener-style wrapper around a Set on every get call, choosing the wrapper type by the
 * kind fixed at construction. Each branch first asks setSupplier for a Set and then passes it to
 * one constructor. Kinds 0 to 24 each map to their own type, and any other value falls through to
 * SessionReporter. Two kinds reset a flag on the new object before returning it.
 */
package unnamed;

import java.util.Set;

public final class CollectionWrapperFactory implements Supplier {

  public final SetSupplier setSupplier;
  public final int kind;

  public CollectionWrapperFactory(SetSupplier setSupplier, int kind) {
    this.kind = kind;
    this.setSupplier = setSupplier;
  }

  @Override
  public final Object get() {
    // Each call asks setSupplier again, so two get calls produce two wrapper objects, each around
    // whatever Set the supplier returned at that moment.
    switch (this.kind) {
      case 0: {
        Set set = this.setSupplier.get();
        return new ListenerGroup(set);
      }

      case 1: {
        Set set = this.setSupplier.get();
        return new ListenerBundle(set);
      }

      case 2: {
        Set set = this.setSupplier.get();
        AdSource adSource = new AdSource(set);
        // ready is cleared before the AdSource is returned, so every caller receives it in the
        // not-ready state whatever the constructor set.
        adSource.ready = false;
        return adSource;
      }

      case 3: {
        Set set = this.setSupplier.get();
        return new ListenerPool(set);
      }

      case 4: {
        Set set = this.setSupplier.get();
        return new ListenerRegistry(set);
      }

      case 5: {
        Set set = this.setSupplier.get();
        return new ListenerCollection(set);
      }

      case 6: {
        Set set = this.setSupplier.get();
        return new ListenerCluster(set);
      }

      case 7: {
        Set set = this.setSupplier.get();
        return new BundleCollector(set);
      }

      case 8: {
        Set set = this.setSupplier.get();
        return new SetWrapper(set);
      }

      case 9: {
        Set set = this.setSupplier.get();
        return new ListenerBatch(set);
      }

      case 10: {
        Set set = this.setSupplier.get();
        SealableSet sealableSet = new SealableSet(set);
        // sealed is forced to false, so the returned SealableSet always starts unsealed.
        sealableSet.sealed = false;
        return sealableSet;
      }

      case 11: {
        Set set = this.setSupplier.get();
        return new DispatchQueue(set);
      }

      case 12: {
        Set set = this.setSupplier.get();
        return new ListenerRoster(set);
      }

      case 13: {
        Set set = this.setSupplier.get();
        return new ListenerDirectory(set);
      }

      case 14: {
        Set set = this.setSupplier.get();
        return new ListenerFanout(set);
      }

      case 15: {
        Set set = this.setSupplier.get();
        return new ListenerRelay(set);
      }

      case 16: {
        Set set = this.setSupplier.get();
        return new ListenerHub(set);
      }

      case 17: {
        Set set = this.setSupplier.get();
        return new ListenerBroadcaster(set);
      }

      case 18: {
        Set set = this.setSupplier.get();
        return new ListenerMulticaster(set);
      }

      case 19: {
        Set set = this.setSupplier.get();
        return new ListenerDispatcher(set);
      }

      case 20: {
        Set set = this.setSupplier.get();
        return new ListenerNotifier(set);
      }

      case 21: {
        Set set = this.setSupplier.get();
        return new ListenerForwarder(set);
      }

      case 22: {
        Set set = this.setSupplier.get();
        return new ListenerDistributor(set);
      }

      case 23: {
        Set set = this.setSupplier.get();
        return new ListenerAggregate(set);
      }

      case 24: {
        Set set = this.setSupplier.get();
        return new ListenerEnsemble(set);
      }

      // A kind outside 0 to 24, such as 25 or -1, still yields a SessionReporter rather than
      // failing.
      default: {
        Set set = this.setSupplier.get();
        return new SessionReporter(set);
      }
    }
  }
}
