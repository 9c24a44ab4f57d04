/*
 * A SampleBuilder over the given SampleSource that adds no behaviour of its own.
 */
package unnamed;

public final class DelegatingWrapper4 extends SampleBuilder {
   public DelegatingWrapper4(SampleSource source) {
      super(source);
   }
}
