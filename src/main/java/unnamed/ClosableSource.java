/*
 * Runs a database operation on a new writable connection from the DatabaseHelper held in a
 * ClosableRef, and closes that helper when closed.
 */
package unnamed;

import java.io.IOException;

public final class ClosableSource implements ScopedAccess {
   public final ClosableRef holder;

   @Override
   public final void close() throws IOException {
      ((DatabaseHelper)this.holder.value).close();
   }

   @Override
   public final Object execute(boolean readOnly, BinaryInvoker operation, ContinuationBase cont) {
      DatabaseHelper helper = (DatabaseHelper)this.holder.value;
      // Throws a NullPointerException if the holder is empty, before any connection is opened.
      helper.getClass();
      DatabaseWrapper wrapper = new DatabaseWrapper(helper.openWritableConnection());
      DatabaseAccessor session = new DatabaseAccessor(wrapper);
      return operation.invoke(session, cont);
   }

   public ClosableSource(ClosableRef valueHolder) {
      this.holder = valueHolder;
   }
}
