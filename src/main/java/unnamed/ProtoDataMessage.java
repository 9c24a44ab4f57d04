/*
 * A message type with one default instance, created and registered when the class loads.
 * dynamicMethod works on method minus 1. Method 1 returns the byte 1. Method 3 returns a dv9 built
 * from the default instance and a fixed object array. Methods 4, 5 and 6 return a new instance, a
 * builder on the default instance, and the default itself.
 */
package unnamed;

public final class ProtoDataMessage extends GeneratedMessage2 {
   private static final ProtoDataMessage DEFAULT_INSTANCE;
   private int bitField0;
   private Object info;
   private boolean memoized;
   private int state = 0;

   static {
      ProtoDataMessage instance = new ProtoDataMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(ProtoDataMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      int index = method - 1;
      switch(index) {
      case 0:
         return (byte)1;
      case 1:
      default:
         // Method 2 and any unlisted value throw NullPointerException, since throw null throws
         // one.
         throw null;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", SettingsEntryMessage.class, SettingsMessage10.class};
         ProtoDataMessage instance = DEFAULT_INSTANCE;
         return new dv9(instance, "", objects);
      case 3:
         return new ProtoDataMessage();
      case 4:
         return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
