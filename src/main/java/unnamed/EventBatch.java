/*
 * Lite protobuf-style message holding a repeated list of EventItem entries. A shared default
 * instance is registered statically and backs newBuilder. addItem grows the list, and
 * dynamicMethod hands the runtime its schema, new instances and builders.
 */
package unnamed;

public final class EventBatch extends LiteMessage {
   private static final EventBatch DEFAULT_INSTANCE = new EventBatch();
   // field name is resolved reflectively by the message schema
   private MessageList zza;

   static {
      LiteMessage.registerDefault(EventBatch.class, DEFAULT_INSTANCE);
   }

   public EventBatch() {
      this.zza = ArrayMessageList.EMPTY;
   }

   public static EventBatchBuilder newBuilder() {
      return (EventBatchBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void addItem(EventItem item) {
      MessageList list = this.zza;
      // An immutable list, such as the shared EMPTY one, must be replaced by a mutable copy before
      // adding.
      if(!((BaseMessageList)list).mutable) {
         int size = list.size();
         // Requests twice the current size as capacity, e.g. 5 items → room for 10.
         this.zza = list.copyWithCapacity(size + size);
      }

      this.zza.add(item);
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage message) {
      int ordinal = EnumOrdinals.ordinal(method);
      Object result = null;
      // Ordinal 2 yields schema info, 3 a fresh message, 4 a builder, and any other ordinal null.
      if(ordinal != 2) {
         if(ordinal != 3) {
            if(ordinal == 4) {
               result = new EventBatchBuilder(DEFAULT_INSTANCE);
            }
         } else {
            result = new EventBatch();
         }
      } else {
         message = DEFAULT_INSTANCE;
         Object[] objects = new Object[]{"", EventItem.class};
         result = new RawMessageInfo2(message, "", objects);
      }

      return result;
   }

   public final int getItemCount() {
      return this.zza.size();
   }
}
