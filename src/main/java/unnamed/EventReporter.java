/*
 * Collects timestamped lifecycle events into one EventLog and reports it once. Each StateListener
 * callback maps to a numeric event type passed to recordEvent, which appends an EventRecord while
 * holding lock. Type 10, sent by notifyFailed, triggers reportSignals and then sets sentFinal,
 * after which nothing more is recorded. reportSignals Base64-encodes the log and, depending on two
 * flags in FlagRegistry, sends a "pclma" ping request, pings the ad's URL template, or both.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.util.concurrent.ScheduledExecutorService;

public final class EventReporter implements StateListener {
    /**
     * Guards eventBuilder and both booleans. Java monitors are reentrant, so recordEvent can call
     * reportSignals while already holding this lock.
     */
    public final Object lock = new Object();
    public final UrlPinger sender;
    public final AdRequestContext appConfig;
    public final ServedAd signals;
    public final ScheduledExecutorService scheduler;
    public final PingRequestFactory requestFactory;
    public final EventLogBuilder eventBuilder = EventLog.newBuilder();
    public final WallClock clock;
    /**
     * recordEvent drops every event until this is true.
     */
    public boolean initialized = false;
    /**
     * Set after the type-10 report, so recordEvent reports the log at most once.
     */
    public boolean sentFinal = false;

    public EventReporter(AdRequestContext appConfig, ServedAd signals, WallClock clock, PingRequestFactory requestFactory, ScheduledExecutorService scheduler, UrlPinger sender) {
        this.appConfig = appConfig;
        this.signals = signals;
        this.clock = clock;
        this.requestFactory = requestFactory;
        this.scheduler = scheduler;
        this.sender = sender;
    }

    @Override // unnamed.StateListener
    public final void notifyFinished() {
        recordEvent(3);
    }

    @Override // unnamed.StateListener
    public final void notifyFailed() {
        recordEvent(10);
    }

    @Override // unnamed.StateListener
    public final void notifyStarted() {
        recordEvent(4);
    }

    /**
     * notifyReset, notifyClosed and notifyProgress record nothing.
     */
    @Override // unnamed.StateListener
    public final void notifyReset() {
    }

    @Override // unnamed.StateListener
    public final void notifyCancelled() {
        recordEvent(5);
    }

    @Override // unnamed.StateListener
    public final void notifyUpdate() {
        recordEvent(6);
    }

    @Override // unnamed.StateListener
    public final void notifyResumed() {
        recordEvent(8);
    }

    @Override // unnamed.StateListener
    public final void notifyClosed() {
    }

    @Override // unnamed.StateListener
    public final void notifyRetry() {
        recordEvent(7);
    }

    @Override // unnamed.StateListener
    public final void notifyProgress(int i) {
    }

    @Override // unnamed.StateListener
    public final void notifyPaused() {
        recordEvent(9);
    }

    /**
     * Can be called directly as well as from recordEvent, and either way encodes the log as it
     * stands. Base64 flag 1 is NO_PADDING.
     */
    public final void reportSignals() {
        synchronized (this.lock) {
            String encodeToString = Base64.encodeToString(((EventLog) this.eventBuilder.build()).toByteArray(), 1);
            AdSdkKey key = ConfigKeys.pclmaReportEnabled;
            FlagRegistry registry = FlagRegistry.instance;
            if (((Boolean) registry.flags.get(key)).booleanValue()) {
                PingRequestFactory factory = this.requestFactory;
                String str = ((AdRequestDetails) this.appConfig.request.details).adUnitId;
                if (((Boolean) registry.flags.get(key)).booleanValue()) {
                    PingRequest pingRequest = factory.newRequest();
                    pingRequest.put("action", "pclma");
                    pingRequest.put("", encodeToString);
                    pingRequest.put("", str);
                    pingRequest.send();
                }
            }
            AdSdkKey key2 = ConfigKeys.pclmaUrlPingEnabled;
            if (((Boolean) registry.flags.get(key2)).booleanValue()) {
                ServedAd servedAd = this.signals;
                // A null or empty template skips the URL ping. A null label or suffix becomes an
                // empty string rather than the text "null".
                String str2 = servedAd.pingUrlTemplate;
                if (!TextUtils.isEmpty(str2)) {
                    String str3 = servedAd.label;
                    if (str3 == null) {
                        str3 = "";
                    }
                    String str4 = servedAd.urlSuffix;
                    if (str4 == null) {
                        str4 = "";
                    }
                    this.sender.ping(str2.replace("@label@", str3).concat(str4).replace("", encodeToString), servedAd.pingFlags, null, null);
                }
            }
        }
    }

    public final void recordEvent(int i) {
        synchronized (this.lock) {
            // Events that arrive before initialization or after the final report are silently
            // dropped.
            if (!this.sentFinal && this.initialized) {
                MessageBuilder logBuilder = this.eventBuilder;
                MessageBuilder recordBuilder = EventRecord.newBuilder();
                recordBuilder.copyOnWrite();
                ((EventRecord) recordBuilder.instance).setType(i);
                // Throws if clock is null. The time itself comes from System.currentTimeMillis,
                // not from the clock.
                this.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                recordBuilder.copyOnWrite();
                ((EventRecord) recordBuilder.instance).setTimestamp(currentTimeMillis);
                EventRecord eventRecord = (EventRecord) recordBuilder.build();
                // copyOnWrite comes before each change to a builder's instance; keep that pairing
                // when adding fields.
                logBuilder.copyOnWrite();
                ((EventLog) logBuilder.instance).addEvent(eventRecord);
                // Example: notifyFailed passes 10. Its record is appended before the report, so
                // the report includes it, and sentFinal then blocks later events.
                if (i == 10) {
                    reportSignals();
                    this.sentFinal = true;
                }
            }
        }
    }
}
