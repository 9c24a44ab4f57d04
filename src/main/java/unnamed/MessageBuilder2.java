/*
 * Builds a ProtoLite message with copy-on-write: the builder holds one instance, which build and
 * clone freeze so that it can be shared safely. ensureMutable copies a frozen instance into a
 * fresh mutable one before it is changed, so the default instance passed to the constructor is
 * never itself modified.
 */
package unnamed;

public abstract class MessageBuilder2 implements Cloneable {
   public final ProtoLite defaultInstance;
   public ProtoLite instance;

   public MessageBuilder2(ProtoLite defaultInstance) {
      this.defaultInstance = defaultInstance;
      // The default instance is the template for every copy, so a mutable one is rejected.
      if (defaultInstance.isMutable()) {
         Logger2.fail("Default instance must be immutable.");
         throw null;
      } else {
         this.instance = defaultInstance.newMutableInstance();
      }
   }

   public final ProtoLite build() {
      // Freezes the instance in place, so further changes go through ensureMutable and do not
      // alter the message already returned.
      if (this.instance.isMutable()) {
         ProtoLite current = this.instance;
         current.makeImmutable();
         this.instance = current;
      }

      ProtoLite result = this.instance;
      result.getClass();
      // A message missing required fields throws MessageNotInitializedException instead of being
      // returned.
      if (ProtoLite.isInitialized(result, true)) {
         return this.instance;
      } else {
         throw new MessageNotInitializedException();
      }
   }

   // Copies an immutable instance into a fresh mutable one before it is changed.
   public final void ensureMutable() {
      if (!this.instance.isMutable()) {
         ProtoLite fresh = this.defaultInstance.newMutableInstance();
         ProtoLite current = this.instance;
         // The schema merge copies every field of the frozen instance into the fresh one, which
         // then replaces it.
         SchemaRegistry.INSTANCE.schemaFor(fresh.getClass()).mergeFrom(fresh, current);
         this.instance = fresh;
      }
   }

   @Override
   public final Object clone() {
      // Freezing before sharing means the original and the copy both hold the same immutable
      // instance, and each makes its own mutable copy on its next change.
      MessageBuilder2 copy = (MessageBuilder2)this.defaultInstance.invokeMethod(5);
      if (this.instance.isMutable()) {
         ProtoLite current = this.instance;
         current.makeImmutable();
         this.instance = current;
      }

      copy.instance = this.instance;
      return copy;
   }
}
