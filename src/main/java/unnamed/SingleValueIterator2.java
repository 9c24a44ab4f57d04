/*
 * Iterator over exactly one value: hasNext stays true until the first next call.
 */
package unnamed;

public final class SingleValueIterator2 extends AbstractIterator {

   public final Object value;
   public boolean consumed;

   public SingleValueIterator2(Object value) {
      super(7);
      this.value = value;
   }

   @Override
   public final boolean hasNext() {
      return !consumed;
   }

   @Override
   public final Object next() {
      if (!consumed) {
         consumed = true;
         return value;
      }
      // Later next calls report through ErrorLogger and return null.
      ErrorLogger.reportUnreachable();
      return null;
   }
}
