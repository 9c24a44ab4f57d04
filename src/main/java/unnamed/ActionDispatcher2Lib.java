/*
 * One object serves many single-method interfaces. The constructor stores a target and a kind,
 * each method casts target to the type it needs, and only e(), h() and onComplete() branch on
 * kind. An instance therefore works only through the methods whose casts match its target; any
 * other method throws ClassCastException. The SQLite paths wrap their statements in a transaction
 * that is always ended in finally.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.example.hmo.bns.models.ShareItem;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateActivity;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;
import com.example.hmo.bns.rooms.presentation.section.SheetMenuTopicsFragment;
import com.example.hmo.bns.rooms.presentation.section.TopicRoomsActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

/**
 * Library members (Room/SQLite open helper, transport runtime, Guava splitter, Material, insets...)
 * that R8 folded into ActionDispatcher2; no app code reaches them. Kept out of the build.
 */
public final class ActionDispatcher2Lib implements es, og4, tq3, x54, OnCompleteListener, iy, oa4, o00, jd0, g33, jc4, ug4, c54, yf4, m4, y60 {
    public final int kind;
    public final Object target;

    public ActionDispatcher2Lib(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public zf4 a(n00 config) {
        Context context = (Context) this.target;
        String name = (String) config.e;
        k67 storage = (k67) config.f;
        // getClass() is called for its side effect: a null storage throws NullPointerException
        // before the name is checked.
        storage.getClass();
        // A null or empty name stops here: ax.n gets the message, and null is returned instead of
        // a helper.
        if (name == null || name.length() == 0) {
            ax.n("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new bn1(context, name, storage, true, true);
    }

    @Override
    public void accept(Object o) {
        ((TaskBuilder) this.target).add((uk0) o);
    }

    @Override
    public Iterator c(mu mu, CharSequence sequence) {
        f00 helper = (f00) this.target;
        return new la4(mu, sequence, helper, 0);
    }

    @Override
    public void dispatchEvent(Object o) {
        ((ve0) this.target).invoke((l4) o);
    }

    @Override
    public Object e() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 14: {
                et5 owner = (et5) target;
                yx3 store = (yx3) owner.i;
                SQLiteDatabase db2 = store.e();
                // Both statements share one transaction. endTransaction in finally commits only if
                // setTransactionSuccessful was reached, so a failed update also undoes the delete.
                db2.beginTransaction();
                try {
                    db2.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The value of store.b.e() is written straight into the statement text and
                    // becomes the new last_metrics_upload_ms.
                    db2.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.e()).execute();
                    db2.setTransactionSuccessful();
                } finally {
                    db2.endTransaction();
                }
                return null;
            }
            default: {
                i24 params = (i24) target;
                SQLiteDatabase db = ((yx3) params.c).e();
                db.beginTransaction();
                ArrayList entries;
                try {
                    // The join keeps only contexts with at least one row in events, and distinct
                    // collapses a context that has several events into one row; no arguments are
                    // bound.
                    Cursor query = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        entries = new ArrayList();
                        while (query.moveToNext()) {
                            u28 builder = po.a();
                            builder.I(query.getString(1));
                            builder.d = uf3.b(query.getInt(2));
                            String extras = query.getString(3);
                            // The extras column holds Base64 text decoded with DEFAULT flags; a
                            // null column leaves the builder's field null.
                            builder.c = extras == null ? null : Base64.decode(extras, 0);
                            entries.add(builder.f());
                        }
                    } finally {
                        query.close();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // This loop runs after endTransaction, so each H call works on the collected list
                // outside the read transaction.
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    po ctx = (po) it.next();
                    ((u28) params.d).H(ctx, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void h(long time, h73 sink) {
        int kind = this.kind;
        y04 owner = (y04) this.target;
        switch (kind) {
            // Kind 2 goes to vb.b and every other kind to vb.c, both with the same time, sink and
            // owner.c.
            case 2:
                vb.b(time, sink, owner.c);
                break;
            default:
                vb.c(time, sink, owner.c);
                break;
        }
    }

    @Override
    public void i() {
        lb4 holder = (lb4) this.target;
        CheckableImageButton button = holder.d;
        CharSequence description = button.getContentDescription();
        du6.l(button, holder.F, description);
    }

    @Override
    public void onQueryChanged(String query) {
        ((zu3) this.target).X.I(query);
    }

    @Override
    public void onCancel() {
        ((FragmentRef) this.target).cancel();
    }

    @Override
    public e65 z(View view, e65 windowInsets) {
        yg4 initialState = (yg4) this.target;
        ArrayList originalPadding = initialState.b;
        a65 impl = windowInsets.a;
        j32 systemBars = j32.b(impl.f(519), impl.f(64));
        j32 ime = j32.b(impl.g(519), impl.g(64));
        // Work happens only when either computed value differs from the stored one; the stored
        // values are then replaced, so repeated identical insets pass straight through.
        if (!systemBars.equals(initialState.c) || !ime.equals(initialState.d)) {
            initialState.c = systemBars;
            initialState.d = ime;
            // Walks the list from its last element down. If any element's list a is non-empty, the
            // value from t14.k is thrown, so the method returns only when all those lists are
            // empty.
            int i2 = originalPadding.size() - 1;
            while (i2 >= 0) {
                xh3 listener = (xh3) originalPadding.get(i2);
                ArrayList views = listener.a;
                int j = views.size() - 1;
                if (j >= 0) {
                    throw t14.k(j, views);
                }
                i2--;
            }
        }
        return windowInsets;
    }
    @Override
    public void onComplete(Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19:
                ic6.c((Intent) target);
                break;
            // Kind 20 completes the source in b with null; trySetResult leaves it unchanged if it
            // already has a result.
            case 20:
                ((x65) target).b.trySetResult(null);
                return;
            // Every other kind cancels the stored future without interrupting it if it is already
            // running.
            default:
                ((ScheduledFuture) target).cancel(false);
                break;
        }
    }
}
