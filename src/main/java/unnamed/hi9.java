/*
 * Performs a one-time setup when the class loads: the static block reads im5.zza and calls a(),
 * which passes values from wr7, gj9, zh9, xi9 and gi9 to several shared objects. a() stops after
 * its first two calls when bh9.a() is true, and stops with a message through i26.q when du6.o(1)
 * is false.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class hi9 {

  static {
    // Reading this field makes sure im5 is initialized before registration.
    int ignored = im5.zza;
    try {
      a();
    } catch (GeneralSecurityException e) {
      // A failure here fails class initialization, so any later use of hi9 also fails.
      throw new ExceptionInInitializerError(e);
    }
  }

  public static void a() throws GeneralSecurityException {
    zv9.b.c(
        wr7.d);
    zv9.b.b(
        wr7.e);
    if (bh9.a()) {
      return;
    }
    tx9 aesSivKeyTemplate = zh9.a;
    if (!du6.o(1)) {
      i26.q("Registering AES SIV is not supported in FIPS mode");
      return;
    }
    ew9.b.e(gj9.a);
    ew9.b.d(gj9.b);
    ew9.b.c(gj9.c);
    ew9.b.b(gj9.d);
    zv9.b.b(
        zh9.a);
    HashMap hashMap = new HashMap<>();
    hashMap.put(
        "AES256_SIV",
        xi9.a);
    hashMap.put(
        "AES256_SIV_RAW",
        new gi9(64, t48.N));
    yv9.b.b(Collections.unmodifiableMap(hashMap));
    qv9.b.a(
        zh9.c,
        gi9.class);
    ov9.b.b(
        gi9.class,
        zh9.d);
    ut9.d.b(
        zh9.b,
        true);
  }
}
