/*
 * Implements two small suspendable lambdas chosen by label; each call builds a fresh copy through
 * create and runs it through invokeSuspend. Label 0 checks the result for failure and yields Unit.
 * Label 1 makes the same check and yields the default StoredMessage.
 */
package unnamed;

public final class SuspendTask extends SuspendLambdaBase implements BinaryInvoker {
   // 0 for the flow collector lambda, 1 for the message lambda
   public final int label;

   public SuspendTask(int arity, Continuation2 completion, int label) {
      super(arity, completion);
      this.label = label;
   }

   @Override
   public final Continuation2 create(Object token, Continuation2 completion) {
      switch (this.label) {
         case 0:
            return new SuspendTask(2, completion, 0);
         default:
            return new SuspendTask(2, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object target, Object result) {
      int label = this.label;
      Unit unit = Unit.INSTANCE;
      switch (label) {
         case 0:
            ((SuspendTask) create((FlowCollector) target, (Continuation2) result)).invokeSuspend(unit);
            return unit;
         default:
            return ((SuspendTask) create((StoredMessage) target, (Continuation2) result)).invokeSuspend(unit);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.label) {
         case 0:
            ViewHelper.throwOnFailure(result);
            return Unit.INSTANCE;
         default:
            ViewHelper.throwOnFailure(result);
            StoredMessage instance = StoredMessage.getDefaultInstance();
            instance.getClass();
            return instance;
      }
   }
}
