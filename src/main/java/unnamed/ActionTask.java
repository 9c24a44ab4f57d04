package unnamed;

import android.os.Bundle;

public final class ActionTask
        implements Runnable {
    public final int kind;
    public final CallbackHost owner;

    /**
     * This constructor always sets kind to 2 and keeps none of the int or Bundle arguments.
     */
    public ActionTask(CallbackHost owner, int first, int second, int third,
               int fourth, int fifth, Bundle bundle) {
        this.kind = 2;
        this.owner = owner;
    }

    /**
     * Every branch dereferences owner.callback, so run throws NullPointerException when it is
     * null.
     */
    public final void run() {

        switch (kind) {
            case 0:
                owner.callback.getClass();
                break;
            case 1:
                owner.callback.getClass();
                break;
            case 2:
                owner.callback.getClass();
                break;
            default:
                owner.callback.getClass();
                break;
        }
    }

    public ActionTask(int kind, CallbackHost owner, Bundle bundle) {
        this.kind = kind;
        this.owner = owner;
    }
}
