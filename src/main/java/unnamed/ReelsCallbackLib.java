package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.WeatherActivity;
import com.example.hmo.bns.bnsingup.RegisterFragment;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.pops.WallSuggestSheet;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateActivity;
import com.example.hmo.bns.rooms.presentation.form.update.RoomUpdateActivity;
import com.example.hmo.bns.rooms.presentation.section.SheetMenuTopicsFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The library jobs that R8 merged into ReelsCallback: the process lifecycle's pause/stop dispatch
 * (3), a shared-preferences queue sync (11), a side sheet's settle step (13), a spherical video
 * surface release (16), a view detach (18), a text field relayout (19), the Facebook SDK's
 * codeless popup and view scanning (20, 23, default), crash-report metadata writing (21), a vsync
 * runner (22), the messaging service's bind timeout (26) and an ad request dispatch (27). Only the
 * libraries build them; the real libraries serve them, so this file stays out of the build
 * (.ci/left-out.txt).
 */
public final class ReelsCallbackLib implements Runnable {
    public final Object target;
    public final int type;

    public ReelsCallbackLib(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 3: {
                ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) this.target;
                LifecycleDispatcher dispatcher = tracker.lifecycle;
                int pauseCount = tracker.pauseCount;
                // Counts are read when this runs, not when it was posted, so a resume in the
                // meantime leaves the count nonzero and nothing is dispatched.
                if (pauseCount == 0) {
                    tracker.paused = true;
                    dispatcher.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                // A stop is dispatched only after a pause has been dispatched.
                if (tracker.stopCount == 0 && tracker.paused) {
                    dispatcher.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopped = true;
                    return;
                }
                return;
            }
            case 11: {
                HeaderViewHolder2 headerViewHolder2 = (HeaderViewHolder2) this.target;
                // Holding the deque's lock keeps it from changing during iteration.
                synchronized ((ArrayDeque) headerViewHolder2.items) {
                    SharedPreferences.Editor edit = ((SharedPreferences) headerViewHolder2.prefs).edit();
                    String str2 = (String) headerViewHolder2.key;
                    StringBuilder sb2 = new StringBuilder();
                    Iterator iterator = ((ArrayDeque) headerViewHolder2.items).iterator();
                    while (iterator.hasNext()) {
                        sb2.append((String) iterator.next());
                        // Every item, including the last, is followed by the separator. An empty
                        // deque stores an empty string.
                        sb2.append((String) headerViewHolder2.separator);
                    }
                    edit.putString(str2, sb2.toString()).apply();
                }
                return;
            }
            case 13: {
                SheetSettleRunnable settleRunnable = (SheetSettleRunnable) this.target;
                // posted is cleared before anything else, so it is false whichever branch runs.
                settleRunnable.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleRunnable.sheet;
                DragHelper dragHelper = sideSheetBehavior.F;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.settle(settleRunnable.targetState);
                    return;
                } else if (sideSheetBehavior.E == 2) {
                    sideSheetBehavior.x(settleRunnable.targetState);
                    return;
                } else {
                    return;
                }
            }
            case 16: {
                SurfaceHolderState surfaceHolderState = (SurfaceHolderState) this.target;
                Surface surface = surfaceHolderState.surface;
                if (surface != null) {
                    // Every player lets go of the surface before the texture and surface are
                    // released. The copy-on-write list iterates over a snapshot, so listeners
                    // added or removed meanwhile do not break the loop.
                    Iterator<PlayerBundle> it = ((CopyOnWriteArrayList<PlayerBundle>) surfaceHolderState.listeners).iterator();
                    while (it.hasNext()) {
                        it.next().player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceHolderState.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a second run a no-op, because both null checks then
                // fail.
                surfaceHolderState.surfaceTexture = null;
                surfaceHolderState.surface = null;
                return;
            }
            case 18:
                View view = ((DetachableView) this.target).view;
                ViewParent parent = view.getParent();
                // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 19:
                ((TextInputLayout) this.target).e.requestLayout();
                return;
            case 20:
                AdRequestHandler adRequestHandler = (AdRequestHandler) this.target;
                Class cls = AdRequestHandler.class;
                // Once AdRequestHandler is in the disabled set, hidePopup is skipped entirely.
                if (DisabledClasses.disabled.contains(cls)) {
                    return;
                }
                try {
                    adRequestHandler.hidePopup();
                    return;
                } catch (Throwable th) {
                    DisabledClasses.record(cls, th);
                    return;
                }
            case 21: {
                Editor editor = (Editor) this.target;
                ((AtomicReference) editor.pending).set(null);
                Map map = null;
                synchronized (editor) {
                    if (((AtomicMarkableReference) editor.cache).isMarked()) {
                        KeyValueStore store = (KeyValueStore) ((AtomicMarkableReference) editor.cache).getReference();
                        synchronized (store) {
                            // Entries are copied under the store's own lock, so the write below
                            // works on a frozen map outside both locks.
                            map = Collections.unmodifiableMap(new HashMap(store.entries));
                        }
                        ((AtomicMarkableReference) editor.cache).set((KeyValueStore) ((AtomicMarkableReference) editor.cache).getReference(), false);
                    }
                }
                // The mark is reset together with taking the copy, so the same changes are not
                // written twice. When the mark was not set, map stays null and nothing is written.
                if (map != null) {
                    SessionMetadata metadata = (SessionMetadata) editor.target;
                    ((MetadataStore) metadata.store).writeKeyData((String) metadata.sessionId, map, editor.key);
                    return;
                }
                return;
            }
            case 22: {
                VsyncRunner vsyncRunner = (VsyncRunner) this.target;
                // The runner posts itself again, so it keeps running once per vsync.
                vsyncRunner.choreographer.postVsyncCallback(vsyncRunner);
                return;
            }
            case 23: {
                ViewTreeListener viewTreeListener = (ViewTreeListener) this.target;
                if (!DisabledClasses.disabled.contains(ViewTreeListener.class)) {
                    try {
                        Reference activityRef = viewTreeListener.activityRef;
                        View rootView = ActivityViews.rootViewOf((Activity) activityRef.get());
                        // The reference is read twice, and both reads are null-checked, because it
                        // can be cleared in between.
                        Activity activity = (Activity) activityRef.get();
                        if (rootView != null && activity != null) {
                            ArrayList children = ViewHierarchyUtil.clickableChildren(rootView);
                            int size = children.size();
                            int index = 0;
                            while (index < size) {
                                Object item = children.get(index);
                                index++;
                                View child = (View) item;
                                if (ViewFilter.isExcluded(child)) {
                                    continue;
                                }
                                String text = ViewHierarchyUtil.textOf(child);
                                // only views with a short, non-empty text get a listener
                                if (text.length() > 0 && text.length() <= 300) {
                                    String localClassName = activity.getLocalClassName();
                                    ViewClickAttacher.attach(child, rootView, localClassName);
                                }
                            }
                        }
                    } catch (Exception e) {
                    } catch (Throwable e) {
                        DisabledClasses.record(ViewTreeListener.class, e);
                    }
                }
                return;
            }
            case 26: {
                BindRequest bindRequest = (BindRequest) this.target;
                StringBuilder sb = new StringBuilder("Service took too long to process intent: ");
                sb.append(bindRequest.intent.getAction());
                sb.append(" finishing.");
                Log.w("FirebaseMessaging", sb.toString());
                // trySetResult does not throw if the task is already complete, so a late normal
                // finish and this timeout can both run.
                bindRequest.completionSource.trySetResult(null);
                return;
            }
            case 27: {
                AdRequestParams adRequestParams = (AdRequestParams) this.target;
                ((TaskDispatcher) adRequestParams.dispatcher).post(new ActionDispatcher2(adRequestParams, 23));
                return;
            }
            default:
                ((com.facebook.i) this.target).a();
        }
    }
}
