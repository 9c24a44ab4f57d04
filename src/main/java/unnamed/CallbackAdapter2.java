/*
 * Receives lifecycle callbacks and forwards each one to an injected collaborator. Failures are
 * wrapped in a ResponseInfoParcel, tagged through NodeSelector and reported to eventSender.
 * Clicks, closes, loads, impressions, opens and named events go to the matching tracker or
 * handler. Show, hide, interaction and swipe callbacks dispatch constants into the shared
 * stateHolder, whose notified flag links onShown and onHidden. Callbacks with empty bodies are
 * accepted and ignored, and every collaborator is fixed at construction.
 */
package unnamed;

public class CallbackAdapter2 extends CallbackBase2 {
    public final EventLog eventLog;
    public final ScheduledTaskSet eventSender;
    public final AdSource sessionC;
    public final ImpressionTracker sessionD;
    public final OpenTracker sessionE;
    public final AppEventHandler sessionF;
    public final CloseTracker sessionG;
    public final StateHolder stateHolder;
    public final ClickTracker sessionB;
    public final StatusBarController sessionA;

    public CallbackAdapter2(StatusBarController sessionA,
                            ClickTracker sessionB,
                            AdSource sessionC,
                            ImpressionTracker sessionD,
                            OpenTracker sessionE,
                            AppEventHandler sessionF,
                            CloseTracker sessionG,
                            StateHolder stateHolder,
                            EventLog eventLog,
                            ScheduledTaskSet eventSender) {
        super();
        this.sessionA = sessionA;
        this.sessionB = sessionB;
        this.sessionC = sessionC;
        this.sessionD = sessionD;
        this.sessionE = sessionE;
        this.sessionF = sessionF;
        this.sessionG = sessionG;
        this.stateHolder = stateHolder;
        this.eventLog = eventLog;
        this.eventSender = eventSender;
    }

    @Override
    public final void onFailureCode(int i) {
        // Builds a parcel from the bare code with an empty message and routes it through
        // onFailure, so every failure entry point is tagged and reported the same way;
        // onFailureMessage does the same with code 0 and the given text.
        this.onFailure(new ResponseInfoParcel(i, "", "undefined", null, null));
    }

    @Override
    public final void onFailureMessage(String str) {
        this.onFailure(new ResponseInfoParcel(0, str, "undefined", null, null));
    }

    @Override
    public void onItemData(ItemData itemData) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public final void onFailure(ResponseInfoParcel error) {
        // Only the parcel returned by tagError, not the one passed in, is handed to eventSender.
        ResponseInfoParcel r = NodeSelector.tagError(8, error);
        this.eventSender.reportFailure(r);
    }

    @Override
    public final void onFailureDetail(int i, String str) {
    }

    @Override
    public final void onInteraction() {
        this.stateHolder.dispatch(Listener.K);
    }

    @Override
    public final void onShown() {
        StateHolder holder = this.stateHolder;
        // Locking the holder makes the check and update of notified atomic with respect to
        // onHidden and other onShown calls, so overlapping shows dispatch the first-time constant
        // once, always ahead of the per-show dispatch below.
        synchronized (holder) {
            // The first notification is sent only once
            if (!holder.notified) {
                holder.dispatch(FeatureFlags.H);
                holder.notified = true;
            }
            holder.dispatch(DecorViewHelper.O);
        }
    }

    @Override
    public void onEnded() {
    }

    @Override
    public void onHidden() {
        StateHolder holder = this.stateHolder;
        synchronized (holder) {
            // Setting notified here as well means a show that follows a hide skips the first-time
            // dispatch in onShown.
            holder.dispatch(IntegrityFeature.M);
            holder.notified = true;
        }
    }

    @Override
    public final void onPayload(Payload payload, String str) {
    }

    @Override
    public final void onNamedEvent(String str, String str2) {
        this.sessionF.handleAppEvent(str, str2);
    }

    @Override
    public final void onFailureNotice(ResponseInfoParcel error) {
    }

    @Override
    public void onDetails(DetailsData detailsData) {
    }

    @Override
    public final void onClicked() {
        // Every click reaches both recorders, sessionA first.
        this.sessionA.recordClick();
        this.sessionB.recordClick();
    }

    @Override
    public final void onClosed() {
        this.sessionG.recordClose(4);
    }

    @Override
    public final void onClosedWithCode(int i) {
    }

    @Override
    public final void onImpression() {
        this.sessionD.recordImpression();
    }

    @Override
    public final void onLoaded() {
        // The load is recorded on sessionG, the same tracker onClosed uses, before the event log
        // entry is written.
        this.sessionG.recordLoad();
        this.eventLog.dispatch(dr8.K);
    }

    @Override
    public final void onOpened() {
        this.sessionE.recordOpen();
    }

    @Override
    public void onSourceReady() {
        this.sessionC.recordLoad();
        this.eventLog.dispatch(FileUtils.L);
    }

    @Override
    public void onSwiped() {
        this.stateHolder.dispatch(EventLogger.L);
    }
}
