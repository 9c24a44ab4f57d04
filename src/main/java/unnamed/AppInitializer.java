/*
 * Receives a completed Play services Task and, when it succeeded with a non-empty string result,
 * saves that string in the app's default shared preferences. The three constructors differ only in
 * the mode value they set and in whether they check and keep a context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppInitializer implements OnCompleteListener {
   /**
    * Fixed per constructor: 4 for the checked-context one, 0 for the no-argument one,
    * caller-chosen otherwise; onComplete never reads it.
    */
   public final int mode;
   public Context context;

   public AppInitializer(Context context) {
      this.mode = 4;
      Checks.checkNotNull(context, "Context can not be null");
      this.context = context;
   }

   @Override
   public void onComplete(Task task) {
      // Any exception in here, such as a result that is not a String, ends the method without
      // writing anything.
      try {
         if (task.isSuccessful()) {
            String token = (String) task.getResult();
            if (!token.isEmpty()) {
               SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
               editor.putString("fcmtoken", token);
               editor.commit();
            }
         }
      } catch (Exception e) {
      }
   }

   public AppInitializer(Context context, int mode) {
      this.mode = mode;
      this.context = context;
   }

   /**
    * Leaves context null, so this instance has no preferences to write to.
    */
   public AppInitializer() {
      this.mode = 0;
   }
}
