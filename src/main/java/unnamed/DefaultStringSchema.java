/*
 * Holds one shared entry default that has string key and value types and an empty default value.
 */
package unnamed;

public abstract class DefaultStringSchema {
   public static final MapEntryDefaults DEFAULT;

   static {
      FieldKind stringType = FieldKinds.STRING;
      DEFAULT = new MapEntryDefaults(stringType, stringType, "");
   }
}
