package com.example.hmo.bns;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProbeP4Test extends JobTest {
    static void signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("subuserid", "1").putString("subusername", "Amina Idrissi").putString("uprivatekey", "seed-priv-1")
                .putString("upublickey", "seed-pub-1").putString("subuseremail", "amina@example.org").commit();
    }
    static void show(String what, Activity a) {
        System.out.println("PROBE " + what + ":\n" + texts(a.getWindow().getDecorView()));
        Intent n; while ((n = nextStarted()) != null) System.out.println("PROBE next: " + n + " " + n.getExtras());
    }
    static String api(String route, String... kv) throws Exception {
        org.json.JSONObject o = new org.json.JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/data/gen03/v16/" + route + ".php").openConnection();
        c.setDoOutput(true); c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(o.toString().getBytes("UTF-8"));
        String r = new String(c.getInputStream().readAllBytes(), "UTF-8");
        System.out.println("PROBE api " + route + " -> " + r);
        return r;
    }
    static Intent in(Class<?> c, Object... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] instanceof java.io.Serializable) i.putExtra((String) kv[k], (java.io.Serializable) kv[k + 1]);
        }
        return i;
    }
    static com.example.hmo.bns.models.User other() throws Exception {
        return unnamed.BnAdUtils.parseUser(new org.json.JSONObject(api("fetchUserById", "uid", "2", "token", "seed-priv-1")));
    }
    static android.view.View v(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }
    static android.view.View v(android.view.View a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", "com.example.hmo.bns"));
    }
    static void tap(Activity a, String id) { v(a, id).performClick(); settle(2500); }
    static Activity startNext(long ms) {
        Intent n = nextStarted();
        System.out.println("PROBE starting " + n + " " + n.getExtras());
        try { return start((Class<? extends Activity>) Class.forName(n.getComponent().getClassName()), n, ms); } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
    }
    static void dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("PROBE dialog " + d + (d == null ? "" : ":\n" + texts(d.getWindow().getDecorView())));
    }
    static android.view.View findText(android.view.View root, String t) {
        if (root instanceof android.widget.TextView && t.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View f = findText(((android.view.ViewGroup) root).getChildAt(i), t); if (f != null) return f; }
        return null;
    }
    static void tapText(android.view.View root, String t) {
        android.view.View f = findText(root, t);
        while (f != null && !f.isClickable() && f.getParent() instanceof android.view.View) f = (android.view.View) f.getParent();
        System.out.println("PROBE tapText " + t + " -> " + f);
        f.performClick(); settle(2500);
    }
    static android.app.Dialog dlg() { return org.robolectric.shadows.ShadowDialog.getLatestDialog(); }
    @Test public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        signIn();
        String which = System.getProperty("probe", "posts");
        for (String w : which.split(",")) {
            try {
                switch (w) {
                    case "posts": show(w, start(PostsActivity.class, null, 3000)); break;
                    case "myposts": show(w, start(MyPostsActivity.class, null, 3000)); break;
                    case "mycomments": show(w, start(MyCommentsActivity.class, null, 3000)); break;
                    case "signals": show(w, start(MySignalsActivity.class, null, 3000)); break;
                    case "newpost": show(w, start(NewPostActivity.class, null, 3000)); break;
                    case "messages": show(w, start(MessagesACtivity.class, null, 3000)); break;
                    case "policy": show(w, start(PolicyCenterActivity.class, null, 3000)); break;
                    case "chat": {
                        api("sendMessage", "token", "seed-priv-2", "to", "seed-pub-1", "text", "Hello Amina");
                        show("inbox", start(MessagesACtivity.class, null, 3000));
                        show(w, start(MessagingActivity.class, in(MessagingActivity.class, "user", other()), 4000));
                        break;
                    }
                    case "ticket": {
                        String id = api("addNewMessageTicket", "token", "seed-priv-1", "texte", "My account was blocked");
                        show("policy2", start(PolicyCenterActivity.class, null, 3000));
                        break;
                    }
                    case "send": {
                        MessagingActivity m = start(MessagingActivity.class, in(MessagingActivity.class, "user", other()), 3000);
                        ((android.widget.EditText) v(m, "message_input")).setText("Hi Tom");
                        tap(m, "btn_send");
                        show(w, m);
                        api("loadConversation", "token", "seed-priv-2", "partner", "seed-pub-1");
                        break;
                    }
                    case "thread": {
                        api("addNewMessageTicket", "token", "seed-priv-1", "texte", "Spam in comments");
                        Activity p = start(PolicyCenterActivity.class, null, 3000);
                        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v(p, "all_notf_rv");
                        rv.getChildAt(0).performClick(); settle(1000);
                        Activity t = startNext(3000);
                        show(w, t);
                        ((android.widget.EditText) v(t, "activity_details_ticket_field")).setText("More details here");
                        tap(t, "activity_details_ticket_send");
                        show(w, t);
                        api("fetchTicketMessages", "token", "seed-priv-1", "ticket", "1");
                        break;
                    }
                    case "newticket2": {
                        Activity p = start(PolicyCenterActivity.class, null, 3000);
                        tap(p, "menu");
                        dialog();
                        Activity t = startNext(2000);
                        ((android.widget.EditText) v(t, "new_ticket_message")).setText("Please help me");
                        tap(t, "new_ticket_send");
                        show(w, t);
                        api("getTickets", "token", "seed-priv-1");
                        break;
                    }
                    case "ticketmenu": {
                        api("addNewMessageTicket", "token", "seed-priv-1", "texte", "Wrong news source");
                        Activity p = start(PolicyCenterActivity.class, null, 3000);
                        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v(p, "all_notf_rv");
                        rv.getChildAt(0).performLongClick(); settle(1500);
                        dialog();
                        tapText(dlg().getWindow().getDecorView(), System.getProperty("opt", "x"));
                        dialog();
                        show(w, p);
                        api("getTickets", "token", "seed-priv-1");
                        break;
                    }
                    case "msgmenu": {
                        api("addNewMessageTicket", "token", "seed-priv-1", "texte", "Wrong news source");
                        Activity p = start(PolicyCenterActivity.class, null, 3000);
                        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v(p, "all_notf_rv");
                        rv.getChildAt(0).performClick(); settle(1000);
                        Activity t = startNext(3000);
                        androidx.recyclerview.widget.RecyclerView tl = (androidx.recyclerview.widget.RecyclerView) v(t, "ticket_content_list");
                        for (int i = 0; i < tl.getChildCount(); i++) System.out.println("PROBE row " + i + " " + texts(tl.getChildAt(i)));
                        v(tl.getChildAt(tl.getChildCount() - 1), "delete_button_2").performClick(); settle(1500);
                        dialog();
                        tapText(dlg().getWindow().getDecorView(), System.getProperty("opt2", "x"));
                        show(w, t);
                        break;
                    }
                    case "contact": {
                        Activity st = start(SettingsActivity.class, null, 3000);
                        show(w, st);
                        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v(st, System.getProperty("rv", "x"));
                        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                            rv.scrollToPosition(i); settle(50);
                            if (findText(rv, "Contact us") != null) break;
                        }
                        tapText(st.getWindow().getDecorView(), "Contact us");
                        dialog();
                        break;
                    }
                    case "post": {
                        Activity np = start(NewPostActivity.class, null, 2000);
                        ((android.widget.EditText) v(np, "newpost_text")).setText("Road works on the main avenue today");
                        tap(np, "newpost_btnpost");
                        dialog();
                        show(w, np);
                        System.out.println("PROBE finishing " + np.isFinishing());
                        api("getPostNewsList", "token", "seed-priv-1");
                        show("wall", start(PostsActivity.class, null, 3000));
                        show("myposts", start(MyPostsActivity.class, null, 3000));
                        break;
                    }
                    case "readpost": {
                        String r = api("newPost", "token", "seed-priv-2", "text", "Concert tonight in the park");
                        int id = Integer.parseInt(r.substring(3));
                        api("sendPostComment", "token", "seed-priv-3", "post", "" + id, "comment", "See you there");
                        PostsActivity ps = start(PostsActivity.class, null, 3000);
                        System.out.println("PROBE posts " + ps.posts.size() + " cached " + ps.cachedItems.size() + " adapter " + ps.feedView.getAdapter() + " " + ps.feedAdapter.getItemCount() + " children " + ps.feedView.getChildCount() + " h " + ps.feedView.getHeight() + " vis " + ps.feedView.isShown());
                        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v(ps, "activity_recyclerview");
                        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("PROBE row " + i + " " + texts(rv.getChildAt(i)));
                        for (Object o : ps.posts) System.out.println("PROBE item " + ((com.example.hmo.bns.models.News) o).getId() + " vt " + ((com.example.hmo.bns.models.News) o).getViewType());
                        tapText(rv, "Concert tonight in the park");
                        Activity rp = startNext(4000);
                        show(w, rp);
                        ReadPostActivity rpa = (ReadPostActivity) rp;
                        if (System.getProperty("cm") != null) {
                            tap(rp, "read_post_comment_input");
                            dialog();
                            android.view.View dv = dlg().getWindow().getDecorView();
                            ((android.widget.EditText) v(dv, "share_comment_input")).setText("I will come too");
                            v(dv, System.getProperty("cm")).performClick(); settle(3000);
                            dialog();
                            show(w, rp);
                            api("fetchPost", "token", "seed-priv-1", "post", "" + id);
                            tap(rp, "read_post_like"); settle(1500);
                            show(w, rp);
                            api("fetchPost", "token", "seed-priv-1", "post", "" + id);
                        }
                        System.out.println("PROBE comments " + rpa.comments.size() + " adapter " + rpa.commentsAdapter.getItemCount() + " children " + rpa.commentsList.getChildCount() + " h " + rpa.commentsList.getHeight());
                        break;
                    }
                    case "adapter": {
                        PostsActivity ps = start(PostsActivity.class, null, 1000);
                        try { new unnamed.NewsFeedAdapter(ps, new java.util.ArrayList(), 0, null); } catch (Throwable t) { t.printStackTrace(System.out); }
                        try { ps.feedView.setLayoutManager(new androidx.recyclerview.widget.StaggeredGridLayoutManager(1, 1)); } catch (Throwable t) { t.printStackTrace(System.out); }
                        break;
                    }
                    case "mycom": {
                        api("sendComment", "token", "seed-priv-1", "news", "1001", "comment", "Great report on this");
                        api("sendComment", "token", "seed-priv-2", "news", "1001", "comment", "I disagree", "reply_to", "0");
                        Activity mc = start(MyCommentsActivity.class, null, 3000);
                        show(w, mc);
                        break;
                    }
                    case "newticket": show(w, start(NewTicket.class, null, 3000)); break;
                }
            } catch (Throwable t) { System.out.println("PROBE " + w + " failed"); t.printStackTrace(System.out); }
        }
    }
}
