/*
 * Holds one shared ReadNewsTracker, built with 3 when the class first loads.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
   public static final ReadNewsTracker tracker = new ReadNewsTracker(3);

   static {
      new Scope(1, "profile");
      new Scope(1, "email");
   }
}
