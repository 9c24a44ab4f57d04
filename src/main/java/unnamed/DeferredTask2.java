/*
 * Runnable that sends one analytics event through the analytics listener reached via the owner's
 * PlayerComponent delegate. The type field alone picks the event: the (long, int) constructor
 * fixes it at 1, the String constructor at 0, and the Object constructor takes it from its
 * argument. The other constructor arguments are not stored.
 */
package unnamed;

public final class DeferredTask2 implements Runnable {
   public final int type;
   public final FrameHolder owner;

   public DeferredTask2(FrameHolder owner, long time, int flags) {
      this.type = 1;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int type = this.type;
      FrameHolder owner = this.owner;
      switch(type) {
      case 0: {
         String tag = LogTags.tag;
         EventListener listener = ((PlayerComponent)owner.delegate).core.analytics;
         listener.sendEvent(listener.currentEventTime(), 1016, new KeyTemplateSpecV2(16, (byte)0));
         break;
      }
      // Unlike the other cases, this takes its event time from the listener's reading period, not
      // from the current event time.
      case 1: {
         String tag = LogTags.tag;
         EventListener listener = ((PlayerComponent)owner.delegate).core.analytics;
         listener.sendEvent(listener.eventTimeFor((ValueToken)listener.periods.reading), 1021, new TinkKeyManager(16));
         break;
      }
      case 2: {
         String tag = LogTags.tag;
         EventListener listener = ((PlayerComponent)owner.delegate).core.analytics;
         listener.sendEvent(listener.currentEventTime(), 1019, new KeyTemplateFactory(16));
         break;
      }
      case 3: {
         String tag = LogTags.tag;
         EventListener listener = ((PlayerComponent)owner.delegate).core.analytics;
         listener.sendEvent(listener.currentEventTime(), 1030, new AnalyticsEventAction(16));
         break;
      }
      // Any type outside 0–3 falls here and sends event 1015.
      default: {
         String tag = LogTags.tag;
         EventListener listener = ((PlayerComponent)owner.delegate).core.analytics;
         listener.sendEvent(listener.currentEventTime(), 1015, new KeyTemplateSpec(16));
      }
      }

   }

   public DeferredTask2(FrameHolder owner, Object payload, int type) {
      this.type = type;
      this.owner = owner;
   }

   public DeferredTask2(FrameHolder owner, String name, long start, long end) {
      this.type = 0;
      this.owner = owner;
   }
}
