package unnamed;

/**
 * Wraps each collector in an InvokerWrapper before collecting from the delegate, and returns the
 * delegate's data unchanged.
 */
public final class ForwardingFlow implements FlowCollector2 {
   public final FlowCollector2 delegate;

   public ForwardingFlow(FlowCollector2 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object collect(SuspendInvoker invoker, ContinuationBase continuation) {
      InvokerWrapper wrapper = new InvokerWrapper(invoker, null, 0);
      return this.delegate.collect(wrapper, continuation);
   }

   @Override
   public final ResultCallback2 getData() {
      return this.delegate.getData();
   }
}
