/*
 * Supplies a freshly built FrameHolder on every get call; the stored config is kept but get never
 * reads it.
 */
package unnamed;

public final class ComponentProvider implements Supplier {
   public final IntegrityFeature config;

   public ComponentProvider(IntegrityFeature config) {
      this.config = config;
   }

   public static FrameHolder createFactory() {
      return new FrameHolder(new BrandedRpcHelper(23), new DecorViewHelper(23), false, 13);
   }

   @Override
   public final Object get() {
      return createFactory();
   }
}
