package com.example.hmo.bns;

import android.app.Activity;
import android.content.Intent;
import com.example.hmo.bns.models.User;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppDatabase;
import unnamed.ServerApi;

public class P08ProbeTest extends JobTest {
    static User signIn(String email, String name) throws Exception {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        User u = new User();
        u.setEmail(email);
        u.setName(name);
        ServerApi.logUserIn(RuntimeEnvironment.getApplication(), u);
        return User.loadCurrentUser(RuntimeEnvironment.getApplication());
    }

    void probe(String cls, Object... kv) {
        try {
            Intent i = new Intent();
            for (int k = 0; k < kv.length; k += 2) {
                if (kv[k + 1] instanceof Integer) i.putExtra((String) kv[k], (Integer) kv[k + 1]);
                else i.putExtra((String) kv[k], String.valueOf(kv[k + 1]));
            }
            @SuppressWarnings("unchecked")
            org.robolectric.android.controller.ActivityController<Activity> c = org.robolectric.Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).create();
            if (c.get().isFinishing()) { System.out.println("PROBE " + cls + " finished in onCreate; next " + nextStarted()); return; }
            c.start().postCreate(null).resume().visible();
            settle(2500);
            Activity a = c.get();
            System.out.println("PROBE " + cls + " OK\n" + texts(a.getWindow().getDecorView()).replace("\n", " | "));
            Intent n = nextStarted();
            if (n != null) System.out.println("PROBE next " + n);
        } catch (Throwable t) {
            System.out.println("PROBE " + cls + " FAIL " + t);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.example") || e.getClassName().startsWith("unnamed")) System.out.println("   at " + e);
            Throwable c = t.getCause();
            if (c != null) { System.out.println("  cause " + c); for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.example") || e.getClassName().startsWith("unnamed")) System.out.println("   at " + e); }
        }
    }

    @Test
    public void probeAll() throws Exception {
        String p = "com.example.hmo.bns.rooms.presentation.";
        User me = signIn(System.getProperty("p08.email", "tom@example.org"), "Tom Walker");
        System.out.println("PROBE user " + me.getId() + " " + me.getName() + " key " + me.getPrivatekey());
        for (String s : System.getProperty("p08.screens", "groups.ManageGroupsActivity").split(",")) {
            String[] w = s.split(":");
            if (w.length > 1) probe(p + w[0], "Room ID", Integer.parseInt(w[1]), "Topic ID", Integer.parseInt(w[1]));
            else probe(p + w[0]);
        }
    }
}
