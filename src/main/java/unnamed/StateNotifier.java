/*
 * Asks a ScrollController's handler to process message 2 while the controller is running, or while
 * it is pending with a callback set.
 */
package unnamed;

public final class StateNotifier {
    public final ScrollController target;

    public StateNotifier(ScrollController scrollController) {
        this.target = scrollController;
    }

    public final void flush() {
        ScrollController scrollController = this.target;
        // When the controller is neither running nor pending, no message is sent.
        if (!scrollController.running) {
            if (!scrollController.pending) {
                return;
            }
            // fails fast when no callback is set
            scrollController.callback.getClass();
        }
        scrollController.handler.sendEmptyMessage(2);
    }
}
