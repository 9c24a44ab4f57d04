/*
 * Process-wide singleton that builds one ValueSource inside an InstanceSupplier and hands it out
 * on every get.
 */
package unnamed;

public final class LazyProvider implements Supplier2 {
   public static final LazyProvider INSTANCE = new LazyProvider();
   public final InstanceSupplier provider;

   public LazyProvider() {
      ValueSource source = new ValueSource();
      this.provider = new InstanceSupplier(source);
   }

   @Override
   public final Object get() {
      // The cast fails if the supplier's value is not a ValueSource.
      return (ValueSource) provider.value;
   }
}
