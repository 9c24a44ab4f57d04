/*
 * One suspend-lambda class stands in for six coroutine bodies, chosen by caseIndex, and each body
 * makes a single call into a Poller routine and finishes. invoke takes a CoroutineScope and a
 * continuation, builds a fresh copy through create and starts it with Unit, so the instance used
 * to launch never runs itself. invokeSuspend is a two-state machine: label 0 makes the call, and
 * label 1 only finishes on resumption.
 */
package unnamed;

public final class PollingSuspendLambda extends SuspendLambdaBase implements BinaryInvoker {

    /**
     * It is 0 before the first run and 1 once the Poller call has been made, and it stays 1 after
     * resumption.
     */
    public int label;
    public final int caseIndex;
    public final Poller receiver;

    public PollingSuspendLambda(Poller poller, Continuation2 continuation2, int caseIndex) {
        // The 2 matches the two arguments that invoke takes.
        super(2, continuation2);
        this.caseIndex = caseIndex;
        this.receiver = poller;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        switch (this.caseIndex) {
            case 0:
                return new PollingSuspendLambda(receiver, continuation2, 0);
            case 1:
                return new PollingSuspendLambda(receiver, continuation2, 1);
            case 2:
                return new PollingSuspendLambda(receiver, continuation2, 2);
            case 3:
                return new PollingSuspendLambda(receiver, continuation2, 3);
            case 4:
                return new PollingSuspendLambda(receiver, continuation2, 4);
            default:
                return new PollingSuspendLambda(receiver, continuation2, 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.a;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation2 continuation2 = (Continuation2) obj2;
        switch (this.caseIndex) {
            case 0:
                return ((PollingSuspendLambda) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 1:
                return ((PollingSuspendLambda) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 2:
                return ((PollingSuspendLambda) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 3:
                return ((PollingSuspendLambda) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 4:
                return ((PollingSuspendLambda) create(coroutineScope, continuation2)).invokeSuspend(unit);
            default:
                return ((PollingSuspendLambda) create(coroutineScope, continuation2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = Unit.a;
        Poller poller = this.receiver;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // caseIndex maps to a Poller routine: 0 to f, 1 to j, 2 to h, 3 to d, 4 to i, and anything
        // else to g.
        switch (this.caseIndex) {
            case 0: {
                int label = this.label;
                // ViewHelper.s gets the incoming result before the label is checked, both on the
                // first run and on resumption.
                ViewHelper.s(obj);
                // label moves to 1 before the call, so a later resumption skips straight to
                // returning Unit. If the routine returns COROUTINE_SUSPENDED, that marker is
                // passed up; any other return value is dropped.
                if (label == 0) {
                    this.label = 1;
                    if (Poller.f(poller, this) == suspended) {
                        result = suspended;
                    }
                }
                return result;
            }
            case 1: {
                int label = this.label;
                ViewHelper.s(obj);
                if (label == 0) {
                    this.label = 1;
                    if (Poller.j(poller, this) == suspended) {
                        result = suspended;
                    }
                }
                return result;
            }
            case 2: {
                int label = this.label;
                ViewHelper.s(obj);
                if (label == 0) {
                    this.label = 1;
                    if (Poller.h(poller, this) == suspended) {
                        result = suspended;
                    }
                }
                return result;
            }
            case 3: {
                int label = this.label;
                ViewHelper.s(obj);
                if (label == 0) {
                    this.label = 1;
                    if (Poller.d(poller, this) == suspended) {
                        result = suspended;
                    }
                }
                return result;
            }
            case 4: {
                int label = this.label;
                ViewHelper.s(obj);
                if (label == 0) {
                    this.label = 1;
                    if (Poller.i(poller, this) == suspended) {
                        result = suspended;
                    }
                }
                return result;
            }
            default: {
                int label = this.label;
                ViewHelper.s(obj);
                if (label == 0) {
                    this.label = 1;
                    if (Poller.g(poller, this) == suspended) {
                        result = suspended;
                    }
                }
                return result;
            }
        }
    }
}
