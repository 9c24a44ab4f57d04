/*
 * Immutable record that ties a handler to a source class and a target class.
 */
package unnamed;

public final class TypeAdapterEntry {
   public final TypeHandler handler;
   public final Class sourceType;
   public final Class targetType;

   public TypeAdapterEntry(Class sourceType, Class targetType, TypeHandler handler) {
      this.sourceType = sourceType;
      this.targetType = targetType;
      this.handler = handler;
   }
}
