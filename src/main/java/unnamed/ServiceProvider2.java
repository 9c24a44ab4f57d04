/*
 * Builds a new FeedService on each get call from a session value and three providers, with kind
 * choosing which FeedService constructor and arguments are used. Providers are read at call time,
 * so each build sees their current values.
 */
package unnamed;

import android.content.Context;

public final class ServiceProvider2 implements InstanceSupplier {
   public final int kind;
   public final ValueHolder sessionHolder;
   public final Provider2 componentProvider;
   public final Provider2 dependencyProvider;
   public final Provider2 configProvider;

   @Override
   public final Object get() {
      int kind = this.kind;
      Provider2 configProvider = this.configProvider;
      Provider2 dependencyProvider = this.dependencyProvider;
      Provider2 componentProvider = this.componentProvider;
      ValueHolder sessionHolder = this.sessionHolder;
      // Kind 0 and every kind other than 1 read a Context from the dependency provider and differ
      // only in the trailing argument, 0 or 1. Kind 1 reads an EventLogger instead.
      switch (kind) {
         case 0: {
            Passport passport = (Passport)sessionHolder.value;
            FeedComponent component = (FeedComponent)componentProvider.getValue();
            Context context = (Context)dependencyProvider.getValue();
            NetworkConfig config = (NetworkConfig)configProvider.getValue();
            return new FeedService(passport, component, context, config, 0);
         }
         case 1: {
            Passport passport = (Passport)sessionHolder.value;
            FeedComponent component = (FeedComponent)componentProvider.getValue();
            EventLogger logger = (EventLogger)dependencyProvider.getValue();
            NetworkConfig config = (NetworkConfig)configProvider.getValue();
            return new FeedService(passport, component, logger, config);
         }
         default: {
            Passport passport = (Passport)sessionHolder.value;
            FeedComponent component = (FeedComponent)componentProvider.getValue();
            Context context = (Context)dependencyProvider.getValue();
            NetworkConfig config = (NetworkConfig)configProvider.getValue();
            return new FeedService(passport, component, context, config, 1);
         }
      }
   }

   /**
    * The dependency provider is a ValueHolder, while component and config come from
    * MemoizingProviders; the value type each must hold depends on kind, as the casts in get show.
    */
   public ServiceProvider2(ValueHolder sessionHolder, MemoizingProvider componentProvider, ValueHolder dependencyProvider, MemoizingProvider configProvider, int kind) {
      this.kind = kind;
      this.sessionHolder = sessionHolder;
      this.componentProvider = componentProvider;
      this.dependencyProvider = dependencyProvider;
      this.configProvider = configProvider;
   }
}
