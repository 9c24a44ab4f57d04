package com.example.hmo.bns.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ForegroundUpdater;
import androidx.work.ListenableWorker;
import androidx.work.ProgressUpdater;
import androidx.work.WorkerFactory;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.android.internal.widget.IRemoteViewsFactory;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import stubserver.BackendServer;

/**
 * The phone's part, for running the app by hand under Robolectric (not a test: surefire's default run leaves it out).
 * It starts the replacement server in-process (or uses -Dhost.server=URL), points the app at it through the app's
 * `server` setting, starts the launcher activity, follows each activity the app starts, and takes steps from
 * -Dhost.steps=FILE (one a line) or -Dhost.do="step; step". After each step it prints the visible texts of every
 * window (activity, dialogs), with the id names of the views, and the notifications posted. Activities that the app
 * starts at once (startActivities, TaskStackBuilder, a notification's stack) are started in its order, the last on top;
 * the ones below are created when they show, and a finished activity leaves the stack wherever it is; a start with
 * CLEAR_TOP closes the activities above the started one's earlier copy and that copy, one with CLEAR_TASK all of them.
 * A touch (tap, type, scroll, pick, menu) reaches the window on top and, under a popup, the window below it, down to
 * the first screen or dialog. The phone's SIM and network country is -Dhost.country (default us); -Dhost.reels=off starts
 * the server with reels off (its --reels-off: the reels gate answers off). The phone has no
 * Google account: a credential request is answered "no credential", as the system's credential service does then.
 * Steps:
 *   start [ActivityClass] [key=value ...]   start an activity (default: the launcher) with string extras
 *   link URL                                open a link: a VIEW intent resolved through the manifest (deep links)
 *   tap ID | tapText TEXT                   click the view with that id name, or the shown view with that text
 *   longtap ID | longtapText TEXT           long-press the view with that id name, or the shown view with that text
 *   menu TEXT                               choose the item with that title from the screen's options menu (toolbars)
 *   type ID TEXT                            touch an EditText, AutoCompleteTextView or SearchView (or the EditText of a
 *                                           TextInputLayout) and type TEXT (a SearchView's query is then submitted, as
 *                                           its search key does)
 *   pick N                                  tap the N-th suggestion of the shown drop-down, else the N-th row of the
 *                                           topmost shown list (0 = first)
 *   scroll                                  swipe the topmost shown list or scroll view on by most of its height
 *   back                                    press back (closes the dialog or popup on top, else goes to the top screen)
 *   wait MS                                 let MS pass (main looper clock and background threads)
 *   push key=value ...                      deliver a push message (data pairs) to the app's messaging service
 *   notif N                                 open the content intent of the N-th notification (0 = first); an
 *                                           auto-cancel one leaves the tray, as on a phone
 *   action N I [TEXT]                       press the I-th button of the N-th notification, TEXT as the typed answer
 *   swipe N                                 swipe the N-th notification away (its delete intent runs)
 *   allow | deny                            answer the system's permission dialog last shown: the permissions are
 *                                           granted or denied and the screen that asked gets the answer
 *   broadcast ACTION|Class [key=value ...]  send a broadcast (explicit when given a receiver class)
 *   widget ProviderClass LAYOUT             add a home-screen widget of that provider and print what it shows
 *   widgetTap ID [N]                        tap the view with that id name on the last added widget; on a list, its
 *                                           N-th row (0 = first; its fill-in intent fills the list's template)
 *   worker WorkerClass [key=value ...]      run a worker with that input data and print its result
 *   work                                    run the work queued with WorkManager as its scheduler does when it is due
 *                                           (a delay taken as passed, a periodic work once a period has passed), with
 *                                           the input the app gave it, and print each result
 *   shot FILE.png                           save a screenshot of the top window
 *   print                                   print the screen again
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Host.StackStarts.class, Host.NoGoogleAccount.class, Host.NamedReceiverOnly.class})
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<ActivityController<? extends Activity>> unshown = new HashSet<>();
    private final Deque<Intent> asked = new ArrayDeque<>(); // the permission dialogs shown, the last on top
    private Application app;
    private long settleMs;
    private int lastWidget;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        settleMs = Long.getLong("host.settle", 1500);
        String server = System.getProperty("host.server", "");
        BackendServer inProcess = null;
        if (server.isEmpty()) {
            inProcess = BackendServer.start(0, System.getProperty("host.seed", "stubs/server/seed.json"));
            inProcess.reels(!System.getProperty("host.reels", "on").equals("off")); // the server's --reels-off
            server = "http://127.0.0.1:" + inProcess.port();
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server", server).commit();
        String country = System.getProperty("host.country", "us"); // the phone's SIM and network country
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(phone).setNetworkCountryIso(country);
        shadowOf(phone).setSimCountryIso(country);
        System.out.println("host: server " + server);
        List<String> steps = new ArrayList<>();
        String file = System.getProperty("host.steps", "");
        if (!file.isEmpty()) steps.addAll(Files.readAllLines(new File(file).toPath()));
        for (String s : System.getProperty("host.do", "").split(";")) steps.add(s);
        if (steps.stream().map(String::trim).noneMatch(s -> s.startsWith("start"))) steps.add(0, "start");
        try {
            for (String step : steps) {
                step = step.trim();
                if (step.isEmpty() || step.startsWith("#")) continue;
                System.out.println("\n> " + step);
                try {
                    step(step);
                } catch (Throwable t) {
                    System.out.println("host: step failed: " + t);
                    t.printStackTrace(System.out);
                }
                settle(settleMs);
                follow();
                print();
            }
        } finally {
            if (inProcess != null) inProcess.stop();
        }
    }

    private void step(String step) throws Exception {
        String[] w = step.split("\\s+", 3);
        String rest = step.contains(" ") ? step.substring(step.indexOf(' ') + 1).trim() : "";
        switch (w[0]) {
            case "start": {
                String[] a = rest.isEmpty() ? new String[0] : rest.split("\\s+");
                Intent intent;
                int from = 0;
                if (a.length > 0 && !a[0].contains("=")) {
                    intent = new Intent().setClassName(app, className(a[0]));
                    from = 1;
                } else {
                    intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                }
                for (Map.Entry<String, String> e : pairs(a, from).entrySet()) intent.putExtra(e.getKey(), e.getValue());
                launch(intent, false);
                break;
            }
            case "link": launch(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE), false); break;
            case "tap": click(find(w[1]), false); break;
            case "tapText": click(findText(rest), false); break;
            case "longtap": click(find(w[1]), true); break;
            case "longtapText": click(findText(rest), true); break;
            case "menu": menu(rest); break;
            case "type": type(find(w[1]), w.length > 2 ? w[2] : ""); break;
            case "pick": pick(Integer.parseInt(w[1])); break;
            case "scroll": scroll(); break;
            case "back": back(); break;
            case "wait": settle(Long.parseLong(w[1])); break;
            case "push": push(pairs(rest.split("\\s+"), 0)); break;
            case "notif": openNotification(Integer.parseInt(w[1])); break;
            case "action": action(notification(Integer.parseInt(w[1])), rest.split("\\s+", 3)); break;
            case "swipe": swipe(Integer.parseInt(w[1])); break;
            case "allow": case "deny": answer(w[0].equals("allow")); break;
            case "broadcast": broadcast(rest.split("\\s+")); break;
            case "widget": widget(w[1], w[2]); break;
            case "widgetTap": widgetTap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0); break;
            case "worker": worker(rest.split("\\s+")); break;
            case "work": work(); break;
            case "shot": shot(w[1]); break;
            case "print": break;
            default: System.out.println("host: unknown step " + w[0]);
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private String className(String name) {
        return name.startsWith(".") ? app.getPackageName() + name : name.contains(".") ? name : app.getPackageName() + "." + name;
    }

    private static Map<String, String> pairs(String[] a, int from) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = from; i < a.length; i++) {
            int eq = a[i].indexOf('=');
            if (eq > 0) m.put(a[i].substring(0, eq), a[i].substring(eq + 1).replace("\\s", " "));
        }
        return m;
    }

    /** Starts the activity on top; one started under another (a stack) is created only when it shows, as on Android. */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent, boolean under) throws Exception {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                asked.push(intent);
                System.out.println("host: asks for " + Arrays.toString(intent.getStringArrayExtra(
                        PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow / deny)");
                return;
            }
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
                System.out.println("host: leaves the app: " + intent);
                return;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            intent.setComponent(cn);
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        if (clearTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass() == cls))
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) { // the screens above its earlier copy close, that copy too
                if (unshown.remove(c)) stack.remove(c); else c.get().finish();
                if (!clearTask && c.get().getClass() == cls) break;
            }
        if (!stack.isEmpty() && !unshown.contains(stack.peek())) stack.peek().pause().stop();
        System.out.println("host: starts " + cls.getSimpleName() + extras(intent) + (under ? " (under the next)" : ""));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (under) {
            unshown.add(c);
            stack.push(c);
            return;
        }
        c.create();
        if (c.get().isFinishing()) { // finish() in onCreate: Android goes straight to onDestroy
            System.out.println("host: finished " + cls.getSimpleName() + " in onCreate");
            c.destroy();
            return;
        }
        stack.push(c);
        c.start().postCreate(null).resume().visible();
    }

    private static String extras(Intent intent) {
        if (intent.getExtras() == null) return "";
        StringBuilder sb = new StringBuilder(" {");
        for (String k : intent.getExtras().keySet()) sb.append(' ').append(k).append('=').append(intent.getExtras().get(k));
        return sb.append(" }").toString();
    }

    /** Starts what the app started (in its order: Robolectric hands back the last first), drops what it finished. */
    private void follow() throws Exception {
        for (int guard = 0; guard < 20; guard++) {
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.push(i);
            if (!started.isEmpty()) {
                for (Intent next : started) launch(next, next != started.peekLast());
                settle(settleMs);
                continue;
            }
            ActivityController<? extends Activity> done = stack.stream()
                    .filter(c -> !unshown.contains(c) && c.get().isFinishing()).findFirst().orElse(null);
            if (done != null) {
                System.out.println("host: finished " + done.get().getClass().getSimpleName());
                boolean wasTop = done == stack.peek();
                if (wasTop) done.pause().stop();
                stack.remove(done);
                done.destroy();
                WindowManagerGlobal.getInstance().closeAll(done.get().getActivityToken(), null, null); // its dialogs go too
                if (wasTop && !stack.isEmpty()) {
                    if (unshown.remove(stack.peek())) stack.peek().create().start().postCreate(null).resume().visible();
                    else stack.peek().restart().start().resume();
                }
                settle(settleMs);
                continue;
            }
            return;
        }
    }

    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Back goes to the window on top: a dialog or popup closes, else the top screen takes it. */
    private void back() {
        List<View> roots = roots();
        View r = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (r == null || r == top().getWindow().getDecorView()) {
            top().onBackPressed();
            return;
        }
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private List<View> roots() {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : g.getViewRootNames()) {
            View v = g.getRootView(name);
            if (v != null && v.isShown()) roots.add(v);
        }
        for (int i = 0; i < roots.size(); i++) { // as on Android, a screen's window lies under the dialogs it showed before it
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) roots.get(i).getLayoutParams();
            for (int j = 0; p.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && j < i; j++) {
                if (((WindowManager.LayoutParams) roots.get(j).getLayoutParams()).token == p.token) {
                    roots.add(j, roots.remove(i));
                    break;
                }
            }
        }
        return roots;
    }

    /** The windows that a touch reaches, top first: down to the first screen or dialog (a popup lets touches through). */
    private List<View> touchable() {
        List<View> roots = roots();
        Collections.reverse(roots);
        for (int i = 0; i < roots.size(); i++)
            if (((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
                return roots.subList(0, i + 1);
        return roots;
    }

    private View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View r : touchable()) {
            View v = r.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalArgumentException("no shown view with id " + idName);
    }

    private View findText(String text) {
        for (View r : touchable()) {
            View v = findText(r, text);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no shown view with text " + text);
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void click(View v, boolean longPress) {
        View c = v;
        while (!(longPress ? c.isLongClickable() : c.isClickable()) && c.getParent() instanceof View) c = (View) c.getParent();
        if (!(longPress ? c.isLongClickable() : c.isClickable())) c = v;
        if (longPress) c.performLongClick();
        else c.performClick();
    }

    /** A touch gives the field's window the focus (a drop-down shows only then); a SearchView's search key submits. */
    private static void type(View v, String text) {
        if (v instanceof TextInputLayout) v = ((TextInputLayout) v).getEditText();
        v.getViewRootImpl().windowFocusChanged(true);
        v.requestFocus();
        if (v instanceof SearchView) ((SearchView) v).setQuery(text, true);
        else ((EditText) v).setText(text);
    }

    /** Taps the N-th row of the topmost shown list: the drop-down of suggestions when one is shown, else the screen's. */
    private void pick(int n) throws Exception {
        for (View r : touchable()) {
            ListView list = find(r, ListView.class);
            RecyclerView rows = find(r, RecyclerView.class);
            if (list != null && list.getCount() > n) {
                list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
                return;
            } else if (rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > n) {
                rows.scrollToPosition(n);
                settle(100);
                click(rows.findViewHolderForAdapterPosition(n).itemView, false);
                return;
            }
            if (list != null || rows != null) break; // the topmost list only: the windows below are not touched
        }
        throw new IllegalArgumentException("no shown list with a row " + n);
    }

    /** Swipes up the topmost shown view that can scroll on (a list, a scroll view): the next rows show. */
    private void scroll() {
        for (View r : touchable()) {
            View v = scrollable(r);
            if (v != null) {
                v.scrollBy(0, v.getHeight() * 3 / 4);
                return;
            }
        }
        throw new IllegalArgumentException("nothing shown scrolls on");
    }

    private static View scrollable(View v) {
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup && v.canScrollVertically(1)) return v; // not a text that scrolls in its box
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = scrollable(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    /** Chooses the item of that title in the shown toolbars' menus (the action bar's holds the options menu). */
    private void menu(String title) {
        for (View r : touchable()) if (menu(r, title)) return;
        throw new IllegalArgumentException("no menu item " + title);
    }

    private static boolean menu(View v, String title) {
        if (!v.isShown()) return false;
        Menu m = v instanceof Toolbar ? ((Toolbar) v).getMenu() : null;
        for (int i = 0; m != null && i < m.size(); i++) {
            if (title.contentEquals(m.getItem(i).getTitle())) {
                m.performIdentifierAction(m.getItem(i).getItemId(), 0);
                return true;
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (menu(((ViewGroup) v).getChildAt(i), title)) return true;
        }
        return false;
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        if (!v.isShown()) return null;
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), cls);
            if (f != null) return f;
        }
        return null;
    }

    private void print() {
        Activity a = top();
        System.out.println("== screen: " + (a == null ? "-" : a.getClass().getSimpleName()));
        for (View r : roots()) {
            System.out.println("-- window " + r.getClass().getSimpleName());
            print(r, "  ");
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> ns = shadowOf(nm).getAllNotifications();
        for (int i = 0; i < ns.size(); i++) {
            Notification n = ns.get(i);
            System.out.println("-- notification " + i + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
                id = "#" + Integer.toHexString(v.getId());
            }
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t.length() > 0 || hint != null) {
                System.out.println(indent + (id.isEmpty() ? "" : id + ": ") + '"' + (t.length() > 0 ? t : "(" + hint + ")") + '"');
            }
        } else if (v.isClickable() && !id.isEmpty()) {
            System.out.println(indent + "[" + id + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    private void push(Map<String, String> data) throws Exception {
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(i, 0);
        if (services.isEmpty()) throw new IllegalStateException("no messaging service in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        Service s = Robolectric.buildService(cls).create().get();
        RemoteMessage.Builder b = new RemoteMessage.Builder("host@fcm.googleapis.com").setMessageId(UUID.randomUUID().toString());
        for (Map.Entry<String, String> e : data.entrySet()) b.addData(e.getKey(), e.getValue());
        s.getClass().getMethod("onMessageReceived", RemoteMessage.class).invoke(s, b.build());
    }

    private Notification notification(int index) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().get(index);
    }

    /** Presses a button of the notification; TEXT (a[2]) goes in as the typed answer of each of its inputs. */
    private void action(Notification n, String[] a) throws Exception {
        Notification.Action button = n.actions[Integer.parseInt(a[1])];
        Intent typed = new Intent();
        if (a.length > 2 && button.getRemoteInputs() != null) {
            Bundle answers = new Bundle();
            for (RemoteInput r : button.getRemoteInputs()) answers.putCharSequence(r.getResultKey(), a[2]);
            RemoteInput.addResultsToIntent(button.getRemoteInputs(), typed, answers);
        }
        System.out.println("host: presses \"" + button.title + "\"");
        button.actionIntent.send(app, 0, typed);
    }

    /** Taps the notification: its content intent runs and, as the system does, an auto-cancel one leaves the shade. */
    private void openNotification(int index) throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification sbn = nm.getActiveNotifications()[index];
        sbn.getNotification().contentIntent.send(app, 0, null);
        if ((sbn.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(sbn.getTag(), sbn.getId());
    }

    /** Swipes the notification away: it leaves the shade and its delete intent runs. */
    private void swipe(int index) throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification sbn = nm.getActiveNotifications()[index];
        nm.cancel(sbn.getTag(), sbn.getId());
        if (sbn.getNotification().deleteIntent != null) sbn.getNotification().deleteIntent.send(app, 0, null);
    }

    /** Answers the permission dialog on top as the system does: granted or denied, the screen that asked gets the result. */
    private void answer(boolean allow) {
        Intent request = asked.pop();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(names);
        else shadowOf(app).denyPermissions(names);
        System.out.println("host: " + (allow ? "allows " : "denies ") + Arrays.toString(names));
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        for (ActivityController<? extends Activity> c : stack) {
            ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
            if (r != null && Arrays.equals(r.requestedPermissions, names)) {
                shadowOf(c.get()).receiveResult(request, Activity.RESULT_OK, answer);
                return;
            }
        }
        System.out.println("host: the screen that asked is gone");
    }

    private void broadcast(String[] a) {
        Intent intent = new Intent();
        String target = a[0];
        if (Character.isUpperCase(target.charAt(target.lastIndexOf('.') + 1))) intent.setClassName(app, className(target));
        else intent.setAction(target);
        for (Map.Entry<String, String> e : pairs(a, 1).entrySet()) intent.putExtra(e.getKey(), e.getValue());
        app.sendBroadcast(intent);
    }

    @SuppressWarnings("unchecked")
    private void widget(String provider, String layout) throws Exception {
        Class<? extends AppWidgetProvider> cls = (Class<? extends AppWidgetProvider>) Class.forName(className(provider));
        int layoutId = app.getResources().getIdentifier(layout, "layout", app.getPackageName());
        AppWidgetManager awm = AppWidgetManager.getInstance(app);
        int id = lastWidget = shadowOf(awm).createWidget(cls, layoutId);
        settle(settleMs);
        System.out.println("-- widget " + id);
        print(shadowOf(awm).getViewFor(id), "  ");
    }

    /**
     * Taps a view of the last added widget as a launcher does: its RemoteViews applied in an AppWidgetHostView, each list's
     * rows got from the RemoteViewsService that its setRemoteAdapter names (bound as Android 15 does; Robolectric binds
     * none), and a list's N-th row clicked in the list: its fill-in intent fills the list's pending-intent template.
     */
    private void widgetTap(String idName, int n) throws Exception {
        AppWidgetManager awm = AppWidgetManager.getInstance(app);
        Object info = ((Map<?, ?>) field(shadowOf(awm), "widgetInfos")).get(lastWidget);
        RemoteViews views = new RemoteViews((RemoteViews) field(info, "lastRemoteViews"));
        @SuppressWarnings("unchecked")
        List<Object> actions = (List<Object>) field(views, "mActions");
        for (Object a : new ArrayList<>(actions)) {
            if (!a.getClass().getSimpleName().equals("SetRemoteViewsAdapterIntent")) continue;
            Intent svc = (Intent) field(a, "mIntent");
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(svc.getComponent().getClassName());
            IRemoteViewsFactory rows = IRemoteViewsFactory.Stub.asInterface(Robolectric.buildService(cls, svc).create().get().onBind(svc));
            actions.remove(a);
            views.setRemoteAdapter((int) field(a, "mViewId"), rows.getRemoteCollectionItems(Integer.MAX_VALUE));
        }
        AppWidgetHostView host = new AppWidgetHostView(app);
        host.addView(views.apply(app, host));
        host.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 1080, 1920);
        System.out.println("-- widget " + lastWidget);
        print(host, "  ");
        View v = host.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
        if (v == null) throw new IllegalArgumentException("the widget has no view " + idName);
        if (!(v instanceof AdapterView)) {
            click(v, false);
            return;
        }
        AdapterView<?> list = (AdapterView<?>) v;
        if (n >= list.getChildCount()) throw new IllegalArgumentException("the list shows no row " + n);
        System.out.println("host: taps row " + n + " of " + list.getCount());
        list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
    }

    private static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (Arrays.stream(c.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) c = c.getSuperclass();
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private void worker(String[] a) throws Exception {
        Data.Builder data = new Data.Builder();
        for (Map.Entry<String, String> e : pairs(a, 1).entrySet()) data.putString(e.getKey(), e.getValue());
        SynchronousExecutor executor = new SynchronousExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), data.build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, executor, kotlinx.coroutines.Dispatchers.getDefault(),
                new WorkManagerTaskExecutor(executor), new WorkerFactory() {
                    @Override
                    public ListenableWorker createWorker(Context c, String name, WorkerParameters p) {
                        return null;
                    }
                }, (ProgressUpdater) (ctx, id, d) -> null, (ForegroundUpdater) (ctx, id, info) -> null);
        ListenableWorker w = (ListenableWorker) Class.forName(className(a[0]))
                .getConstructor(Context.class, WorkerParameters.class).newInstance(app, params);
        System.out.println("host: worker result " + w.startWork().get());
    }

    /** Hands each scheduled work to WorkManager's processor, as the scheduler does (it runs a periodic one only when due). */
    private void work() throws Exception {
        WorkManagerImpl wm = WorkManagerImpl.getInstance(app);
        List<WorkSpec> queued = CompletableFuture.supplyAsync(() -> wm.getWorkDatabase().workSpecDao().getScheduledWork()).get();
        if (queued.isEmpty()) System.out.println("host: no work queued");
        for (WorkSpec spec : queued) {
            System.out.println("host: work " + spec.workerClassName + " " + spec.input.getKeyValueMap());
            ShadowLog.clear();
            CompletableFuture.runAsync(() -> wm.getProcessor().startWork(new StartStopToken(WorkSpecKt.generationalId(spec)))).get();
            while (wm.getProcessor().isEnqueued(spec.id)) settle(100);
            for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("WM-WorkerWrapper")) System.out.println("host: " + l.msg);
            WorkInfo info = wm.getWorkInfoById(UUID.fromString(spec.id)).get();
            System.out.println("host: now " + info.getState() + " " + info.getOutputData().getKeyValueMap());
        }
    }

    private void shot(String file) throws Exception {
        List<View> roots = roots();
        View v = roots.get(roots.size() - 1);
        Bitmap bm = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("host: saved " + file);
    }

    /** Android's activity manager starts a TaskStackBuilder's screens; Robolectric drops them: they go as startActivities. */
    @Implements(TaskStackBuilder.class)
    public static class StackStarts {
        @RealObject private TaskStackBuilder real;

        @Implementation
        protected int startActivities(Bundle options, UserHandle user) {
            RuntimeEnvironment.getApplication().startActivities(real.getIntents(), options);
            return 0;
        }
    }

    /**
     * On a phone a broadcast naming a receiver (a widget provider's update, a PendingIntent's) reaches that receiver only;
     * Robolectric also hands it to each receiver whose filter has its action (every provider gets another's update).
     */
    @Implements(android.content.BroadcastReceiver.class)
    public static class NamedReceiverOnly extends org.robolectric.shadows.ShadowBroadcastReceiver {
        @RealObject private android.content.BroadcastReceiver real;

        @Implementation
        @Override
        protected void onReceive(Context context, Intent intent) {
            if (intent.getComponent() == null || intent.getComponent().getClassName().equals(real.getClass().getName())) super.onReceive(context, intent);
        }
    }

    /** Robolectric's credential service never answers; a phone with no account to offer answers "no credential". */
    @Implements(android.credentials.CredentialManager.class)
    public static class NoGoogleAccount {
        @Implementation
        protected void getCredential(Context context, android.credentials.GetCredentialRequest request,
                android.os.CancellationSignal cancel, java.util.concurrent.Executor executor,
                android.os.OutcomeReceiver<android.credentials.GetCredentialResponse, android.credentials.GetCredentialException> callback) {
            System.out.println("host: no Google account on the phone: the credential request is answered no credential");
            executor.execute(() -> callback.onError(new android.credentials.GetCredentialException(
                    android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available")));
        }
    }
}
