package unnamed;

import java.io.Serializable;

/**
 * Serialized form of an enum list: only the enum type is written, and the list of its
 * constants is rebuilt on deserialization.
 */
public final class EnumArraySerialForm implements Serializable {
   private static final long serialVersionUID = 0L;
   public final Class enumType;

   /**
    * Replaces the deserialized form with a list of every constant of the stored enum type.
    */
   private final Object readResolve() {
      Object[] constants = this.enumType.getEnumConstants();
      return new ImmutableEnumList((Enum[]) constants);
   }

   public EnumArraySerialForm(Enum[] template) {
      super();
      // The array's component type is kept, so the template's contents are never written.
      this.enumType = template.getClass().getComponentType();
   }

}
