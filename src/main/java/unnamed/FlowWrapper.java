/*
 * Wraps an upstream source: each collection creates a fresh bp3 holder starting at
 * EmptyValue.INSTANCE and shares it with the adapter around the collector.
 */
package unnamed;

public final class FlowWrapper implements fh1 {
   public final fh1 upstream;

   public FlowWrapper(fh1 flow) {
      this.upstream = flow;
   }

   @Override
   public final Object a(hh1 collector, ge0 cont) {
      bp3 ref = new bp3();
      ref.a = EmptyValue.INSTANCE;
      Object result = this.upstream.a(new CollectorAdapter(this, ref, collector), cont);
      // Passes the suspension marker through unchanged. Any other result becomes eu4.a.
      return result == if0.COROUTINE_SUSPENDED ? result : eu4.a;
   }
}
