/*
 * Turns a request's payload into a built action list and hands it to a callback when dispatch
 * runs. The context, callback and builder are fixed at construction, and the config is read once
 * from the context's request payload.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ActionDispatcher implements Dispatchable {
    public final ActionConfig config;
    public final ActionCallback callback;
    public final ActionContext context;
    public final ActionBuilder builder;

    public ActionDispatcher(ActionContext actionContext, ActionCallback actionCallback, ActionBuilder actionBuilder) {
        this.context = actionContext;
        this.callback = actionCallback;
        this.builder = actionBuilder;
        // The payload must be an ActionConfig, or construction fails with ClassCastException.
        this.config = (ActionConfig)actionContext.request.payload;
    }

    @Override
    public final void dispatch(ResponseInfoParcel responseInfoParcel) {
        List list = this.config.entries;
        ArrayList arrayList = this.builder.build(this.context, null, false, "", "", list, null, null);
        ActionCallback actionCallback = this.callback;
        actionCallback.deliver(arrayList, null);
    }
}
