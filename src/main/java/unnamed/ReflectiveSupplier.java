/*
 * Supplies one initial value chosen by kind: a reflective SQLite method lookup, the coroutine unit
 * value, an empty array, a serializer adapter, Boolean.TRUE or an empty ProtoFields. Kind 1 takes
 * a Method from DatabaseWrapper.threadSessionMethod and searches its return type for a second
 * method.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ReflectiveSupplier implements InitialValueSupplier {

   public final int kind;

   public ReflectiveSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Method method = null;
      CoroutineSingletons unit = CoroutineSingletons.UNIT;
      switch (kind) {
         case 0:
            // Looks up SQLiteDatabase's non-public getThreadSession method and makes it
            // accessible; any failure yields null.
            try {
               Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod(
                     "getThreadSession");
               declaredMethod.setAccessible(true);
               method = declaredMethod;
            } catch (Throwable e) {
            }
            return method;
         case 1:
            try {
               String[] names = DatabaseWrapper.names;
               Method lookedUp = (Method) DatabaseWrapper.threadSessionMethod.getValue();
               if (lookedUp != null) {
                  Class returnType = lookedUp.getReturnType();
                  if (returnType != null) {
                     // The signature searched is beginTransaction(int, SQLiteTransactionListener,
                     // int, CancellationSignal). A null method, a null return type or any
                     // throwable yields null.
                     Class[] parameterTypes = new Class[4];
                     Class firstType = parameterTypes[0] = int.class;
                     parameterTypes[1] = SQLiteTransactionListener.class;
                     parameterTypes[2] = firstType;
                     parameterTypes[3] = CancellationSignal.class;
                     method = returnType.getDeclaredMethod("beginTransaction",
                           parameterTypes);
                  }
               }
            } catch (Throwable e) {
            }
            return method;
         case 2:
         case 3:
            return unit;
         case 4:
            // Reads a static field, then returns unit; kinds 2, 3, 4 and 7 all return
            // CoroutineSingletons.UNIT.
            int defaultState = YouTubePlayerView2.DEFAULT_STATE;
            return unit;
         case 5:
            return PushUtils.listToArray(new ArrayList<>(0));
         case 6:
            TypeRegistry registry = TypeRegistry.INSTANCE;
            ProcessDataSerializer serializer = ProcessDataSerializer.INSTANCE;
            // Wraps the ProcessDataSerializer singleton in a new SerializerAdapter on each call.
            return new SerializerAdapter(serializer);
         case 7:
            DefaultHolder holder = DefaultHolder.INSTANCE;
            return unit;
         case 8:
            return Boolean.TRUE;
         default:
            return new ProtoFields(0);
      }
   }

   public ReflectiveSupplier(Object owner, int kind) {
      this.kind = kind;
   }
}
