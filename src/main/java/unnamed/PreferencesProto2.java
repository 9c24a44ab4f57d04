/*
 * Message type whose shared default instance is registered with GeneratedMessage2 when the class
 * loads. dispatchMethod answers numbered requests with a flag byte, message info, a new instance,
 * an accessor or the default instance.
 */
package unnamed;

public final class PreferencesProto2 extends GeneratedMessage2 {
   private static final PreferencesProto2 DEFAULT_INSTANCE = new PreferencesProto2();

    private int ownerId;
    
   private int status;

    private int reelId;

   static {
      GeneratedMessage2.registerDefaultInstance(PreferencesProto2.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatchMethod(int method) {
      // Cases are offset by one. Method 1 returns 1, 3 returns the info, 4 a new instance, 5 an
      // accessor and 6 the default; 2 and any other value throw.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", FieldVerifier.INSTANCE, "", SwitchVerifier.VERIFIER};
            PreferencesProto2 defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objects);
         case 3:
            return new PreferencesProto2();
         case 4:
            return new MessageAccessor(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
