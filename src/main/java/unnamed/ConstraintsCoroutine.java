/*
 * Two-argument suspend lambda with two behaviours chosen by kind. Kind 0 logs that constraints
 * changed for the captured WorkSpec. Any other kind hands back the captured flow element. invoke
 * first builds a fresh copy bound to the given continuation through create, then runs
 * invokeSuspend on that copy.
 */
package unnamed;

public final class ConstraintsCoroutine extends SuspendLambdaBase implements BinaryInvoker {
    public final int kind;
    public final Object value;

    public ConstraintsCoroutine(Object obj, Continuation2 continuation2, int kind) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2, continuation2);
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        switch (this.kind) {
            case 0:
                return new ConstraintsCoroutine(this.value, continuation2, 0);
            default:
                return new ConstraintsCoroutine(this.value, continuation2, 1);
        }
    }

    @Override // unnamed.BinaryInvoker
    public final Object invoke(Object obj, Object obj2) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.INSTANCE;
        Continuation2 continuation2 = (Continuation2) obj2;
        switch (this.kind) {
            case 0:
                ((ConstraintsCoroutine) create((CoroutineScope) obj, continuation2)).invokeSuspend(coroutineSingletons);
                // Kind 0 discards the result of invokeSuspend and returns the singleton, which is
                // also what invokeSuspend yields for that kind.
                return coroutineSingletons;
            default:
                return ((ConstraintsCoroutine) create((FlowElement) obj, continuation2)).invokeSuspend(coroutineSingletons);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Object obj2 = this.value;
        switch (kind) {
            case 0:
                // throwOnFailure is applied to the resumed value before any work is done.
                ViewHelper.throwOnFailure(obj);
                String str = ConstraintsTracker.TAG;
                WorkSpec workSpec = (WorkSpec) obj2;
                Logger.get().debug(str, "Constraints changed for " + workSpec);
                return CoroutineSingletons.INSTANCE;
            default:
                ViewHelper.throwOnFailure(obj);
                return (FlowElement) obj2;
        }
    }
}
