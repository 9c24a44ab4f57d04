/*
 * Abstract message base whose constructor hands a null MessageContract to MessageBase.
 */
package unnamed;

public abstract class AbstractBaseMessage extends MessageBase implements MessageContract {
   public static final int defaultFlags;

   static {
      defaultFlags = 0;
   }

   protected AbstractBaseMessage() {
      super((MessageContract)null);
   }
}
