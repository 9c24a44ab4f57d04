/*
 * Models a message with an optional header, an optional payload and a point format stored as its
 * integer number. A default instance built at class load is registered and serves the dispatch
 * requests for new messages, builders, message info and the default itself. The getters never
 * return null; they fall back to default instances or to UNRECOGNIZED. The static setters record
 * header and payload presence in bitField0.
 */
package unnamed;

public final class MediaConfigMessage extends GeneratedMessageLite2 {
   private static final MediaConfigMessage DEFAULT_INSTANCE;
   /**
    * Presence bits: 1 for header and 2 for payload; setFormat leaves this field unchanged.
    */
   private int bitField0;
   private int formatValue;
   private MessageHeader header;
   private MessagePayload payload;

   @Override
   public final Object dispatch(int method) {
      // The request code is shifted down by one. A method of 4 builds a new message, 5 a builder
      // on the default instance, 3 the message info and 6 the default instance; any other code
      // yields null.
      switch(method - 1) {
      case 3:
         return new MediaConfigMessage();
      case 4:
         return new MediaConfigBuilder(DEFAULT_INSTANCE);
      case 2:
         Object[] objects = new Object[]{"", "", "", ""};
         MediaConfigMessage defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo3(defaultInstance, "", objects);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }

   public final PointFormat getFormat() {
      int value = this.formatValue;
      PointFormat format;
      // Numbers 0 to 3 map to the four known constants; any other stored number, such as 7, ends
      // as UNRECOGNIZED rather than null.
      if (value != 0) {
         if (value != 1) {
            if (value != 2) {
               if (value != 3) {
                  format = null;
               } else {
                  format = PointFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
               }
            } else {
               format = PointFormat.COMPRESSED;
            }
         } else {
            format = PointFormat.UNCOMPRESSED;
         }
      } else {
         format = PointFormat.UNKNOWN_FORMAT;
      }

      PointFormat result = format;
      if (format == null) {
         result = PointFormat.UNRECOGNIZED;
         return result;
      } else {
         return result;
      }
   }

   public final MessagePayload getPayload() {
      MessagePayload payload = this.payload;
      MessagePayload result = payload;
      if (payload == null) {
         result = MessagePayload.getDefaultInstance();
      }

      return result;
   }

   public final MessageHeader getHeader() {
      MessageHeader header = this.header;
      MessageHeader result = header;
      if (header == null) {
         result = MessageHeader.getDefaultInstance();
      }

      return result;
   }

   public static void setPayload(MediaConfigMessage message, MessagePayload payload) {
      message.payload = payload;
      message.bitField0 |= 2;
   }

   public static void setFormat(MediaConfigMessage message, PointFormat format) {
      // UNRECOGNIZED has no number to store, so it is rejected; the throw null still raises an
      // exception if the reject call returns.
      if (format != PointFormat.UNRECOGNIZED) {
         message.formatValue = format.number;
      } else {
         ProtoUtils.rejectUnrecognized();
         throw null;
      }
   }

   public static void setHeader(MediaConfigMessage message, MessageHeader header) {
      message.header = header;
      message.bitField0 |= 1;
   }

   public static MediaConfigBuilder newBuilder() {
      return (MediaConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static MediaConfigMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      MediaConfigMessage defaultInstance = new MediaConfigMessage();
      DEFAULT_INSTANCE = defaultInstance;
      registerDefaultInstance(MediaConfigMessage.class, defaultInstance);
   }
}
