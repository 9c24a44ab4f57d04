/*
 * Adapts one target object to many callback interfaces, such as IME content commits, model-file
 * loading, scroll fades, text dispatch, refresh actions and task continuations. Each instance
 * holds a target and an integer kind, and each interface method casts the target to the type it
 * expects. Methods that serve several callers (invoke, dispatchText, runAction and then) switch on
 * kind to pick the target type and action. Whoever builds an instance must pair the target with a
 * kind that matches the method that will later be called, or the cast fails.
 */
package unnamed;

import com.bumptech.glide.RequestBuilder;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.bnsingup.RegisterFragment;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.pops.Pop_WebPageLoader;
import com.example.hmo.bns.rooms.presentation.explore.ExploreRoomsActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Consumer2 implements CommitContentListener, InstanceSupplier, ResultCallback, ProviderHandler, ListenerInvoker, OnSuccessListener, FileCallback, Continuation, ContextProvider, ObjectCallback, TextListener, ScaleListener, WindowInsetsListener, AccessLookupListener, RefreshListener {
    /**
     * Chooses the branch in the methods that switch on it; the other methods ignore it.
     */
    public final int kind;
    /**
     * The object every callback acts on; a target whose type does not match the called method
     * throws ClassCastException at the cast.
     */
    public final Object target;

    public Consumer2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean commitContent(ProviderRegistry2 inputContent, int flags, Bundle opts) {
        ContentHolder view = (ContentHolder) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and later, when flag bit 1 is set, permission must be granted before the
        // content URI is read; a failure aborts with false and nothing is delivered.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentSource) inputContent.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable contentInfo = (Parcelable) ((InputContentSource) inputContent.impl).unwrap();
            // Copies a non-null opts so the caller's bundle is not changed, and creates a new
            // bundle when it is null.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        InputContentSource source = (InputContentSource) inputContent.impl;
        ClipData clip = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
        ContentInfoBuilder builder;
        // Both builder paths get the same clip and source value 2; only the builder class differs
        // between API 31+ and older versions.
        if (sdkInt >= 31) {
            builder = new CacheOwner(clip, 2);
        } else {
            LegacyClipDataBuilder legacyBuilder = new LegacyClipDataBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clip;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(source.getLinkUri());
        builder.setExtras(opts);
        return ViewPropertyCache.receiveContent(view, builder.build()) == null;
    }

    @Override
    public final void loadModelFile(File file) {
        ArrayList tasks = (ArrayList) this.target;
        HashMap<String, FloatTensor> tensors = null;
        if (!CrashGuard.disabledClasses.contains(ModelFiles.class)) {
            try {
                InputStream stream = new FileInputStream(file);
                // available() is taken as the file size, and the buffer is exactly that long.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] bytes = new byte[available];
                dataStream.readFully(bytes);
                dataStream.close();
                if (available >= 4) {
                    // A little-endian header length, then a JSON header of shapes, then the float data
                    ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, 4);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = buffer.getInt();
                    // The float data starts right after the 4-byte length and the header; for
                    // example, headerLength 20 puts the first tensor at byte 24.
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        String headerText = new String(bytes, 4, headerLength, TextCharsets.DEFAULT);
                        JSONObject header = new JSONObject(headerText);
                        JSONArray names = header.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int i = 0; i < length; i++) {
                            keys[i] = names.getString(i);
                        }
                        // Tensors are read in sorted key order, each directly after the previous
                        // one, so the data section must follow that same order.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap<String, FloatTensor> parsed = new HashMap<>();
                        boolean complete = true;
                        for (int i = 0; i < length; i++) {
                            String key = keys[i];
                            if (key != null) {
                                JSONArray shapeArray = header.getJSONArray(key);
                                int dimensions = shapeArray.length();
                                int[] shape = new int[dimensions];
                                // count is the product of the dimensions: shape [2,3] gives 6
                                // floats and 24 bytes, and an empty shape gives 1.
                                int count = 1;
                                for (int j = 0; j < dimensions; j++) {
                                    count *= shape[j] = shapeArray.getInt(j);
                                }
                                int byteCount = count * 4;
                                int end = offset + byteCount;
                                // If one tensor runs past the end of the file, the whole parse is
                                // dropped and tensors stays null.
                                if (end > available) {
                                    complete = false;
                                    break;
                                }
                                ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                FloatTensor tensor = new FloatTensor(shape);
                                data.asFloatBuffer().get(tensor.data, 0, count);
                                parsed.put(key, tensor);
                                offset = end;
                            }
                        }
                        if (complete) {
                            tensors = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable e) {
                // Exceptions leave tensors null without reporting; other Throwables are reported
                // to CrashGuard under ModelFiles.
                CrashGuard.handleThrowable(ModelFiles.class, e);
            }
        }
        HashMap<String, FloatTensor> renamed = null;
        if (tensors != null) {
            renamed = new HashMap<>();
            Map aliases;
            // When ModelWeights is disabled, or reading keyAliases throws, keys are kept as they
            // are.
            if (!CrashGuard.disabledClasses.contains(ModelWeights.class)) {
                try {
                    aliases = ModelWeights.keyAliases;
                } catch (Throwable e) {
                    CrashGuard.handleThrowable(ModelWeights.class, e);
                    aliases = null;
                }
            } else {
                aliases = null;
            }
            for (Map.Entry<String, FloatTensor> entry : tensors.entrySet()) {
                String key = entry.getKey();
                // Only keys listed in aliases are renamed, and an alias that maps to null drops
                // the whole map so no weights are built. If two keys end up with the same name,
                // the later one in HashMap iteration order wins.
                if (aliases != null && aliases.containsKey(entry.getKey())) {
                    key = (String) aliases.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }
        ModelWeights weights;
        if (renamed != null) {
            try {
                weights = new ModelWeights(renamed);
            } catch (Exception e) {
                weights = null;
            }
        } else {
            weights = null;
        }
        if (weights != null) {
            int size = tasks.size();
            int i = 0;
            while (i < size) {
                Object item = tasks.get(i);
                // The index moves forward before any continue, so a task that is sent to download
                // still lets the loop advance.
                i++;
                ModelTask task = (ModelTask) item;
                // The cached rule file name is built by StringHelpers.concat from useCase, '_',
                // versionId and "_rule".
                String fileName = StringHelpers.concat(new StringBuilder().append(task.useCase).append('_'), task.versionId, "_rule");
                String ruleUrl = task.ruleUrl;
                IndexedCallback callback = new IndexedCallback(21, task, weights);
                File ruleFile = new File(ModelFiles.getModelDirectory(), fileName);
                // Download the rule file first when it is not cached yet
                if (ruleUrl != null && !ruleFile.exists()) {
                    // The callback goes to the download task instead of being called here.
                    new FileDownloadTask(ruleUrl, ruleFile, callback).execute(new String[0]);
                    continue;
                }
                // Runs when there is no URL or the file is already cached; with no URL, the
                // callback gets the path even if the file does not exist.
                callback.loadModelFile(ruleFile);
            }
        }
    }

    @Override
    public final long getSampleIndex(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        return MathUtil.clamp((metadata.sampleRate * timeUs) / 1000000, 0L, metadata.totalSamples - 1);
    }

    @Override
    public final void onData(DeferredProvider provider) {
        // Adds the subscriber to the client's subscriber set, then starts or reuses the
        // stored-config load. On success, FollowOfferCallback (kind 14) runs on the client's
        // executor.
        RolloutsSubscriber rolloutsSubscriber = (RolloutsSubscriber) this.target;
        ClientBuilder builder = ((ComponentHolder) (ComponentRegistry) provider.get()).component("firebase").client;
        ((Set) builder.subscribers).add(rolloutsSubscriber);
        Task task = ((StoredConfigReader) builder.storedConfig).getOrStartLoad();
        task.addOnSuccessListener((Executor) builder.executor, new FollowOfferCallback(builder, task, rolloutsSubscriber, 14));
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    public final void loadBitmapInto(android.graphics.Bitmap bitmap) {
        RegisterFragment registerFragment = (RegisterFragment) this.target;
        int i = RegisterFragment.UNSET;
        // A null bitmap is ignored. Any exception, including the attach check failing when
        // getActivity() is null, is swallowed after avatarBitmap is already set.
        if (bitmap != null) {
            try {
                registerFragment.avatarBitmap = bitmap;
                Context activity = registerFragment.getActivity();
                DelayedRunner.requireAttached(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.a.h(activity.getApplicationContext()).l(bitmap).h(2131231676)).c()).J(registerFragment.avatarView);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onScrollChanged(NestedScrollView nestedScrollView, int i) {
        // Direction 1 means downward: the view fades to fully visible while there is more content
        // below and fades out at the bottom, over 150 ms.
        boolean canScrollVertically = nestedScrollView.canScrollVertically(1);
        ((View) this.target).animate().alpha(canScrollVertically ? 1.0f : 0.0f).setDuration(150L).start();
    }

    @Override
    public final void setScale(float f) {
        VideoRenderer videoRenderer = (VideoRenderer) this.target;
        FrameSettings frameSettings = videoRenderer.frameProcessor.settings;
        // The frame settings are updated and reapplied only when the scale actually changes.
        if (frameSettings.scale != f) {
            frameSettings.scale = f;
            frameSettings.apply(false);
        }
        // Runs even when the scale is unchanged, so the last frame is always redrawn.
        videoRenderer.invalidate(videoRenderer.lastFrame);
    }

    @Override
    public final Object get() {
        com.bumptech.glide.a glide = (com.bumptech.glide.a) this.target;
        // Creates a new GlideWrapper around the target instance on each call.
        return new GlideWrapper(glide);
    }

    @Override
    public final void schedule(long time, BackgroundScheduler scheduler) {
        // Posts the scheduler at the given time on the target's handler through ViewUtils.post.
        ViewUtils.post(time, scheduler, ((HandlerHolder) this.target).handler);
    }

    @Override
    public final void onConfigLoaded(Object result) {
        FirstRunActivity firstRunActivity = (FirstRunActivity) this.target;
        JSONObject config = (JSONObject) result;
        // A null result becomes an empty JSONObject, so townData is never null once loading is
        // marked done.
        if (config == null) {
            int i = FirstRunActivity.DEFAULT_FLAG;
            config = new JSONObject();
        }
        firstRunActivity.townData = config;
        firstRunActivity.townsLoaded = true;
        // Rebuilds the list only if the town screen is already visible.
        if (firstRunActivity.townShown) {
            firstRunActivity.loadTownList();
        }
        Runnable runnable = firstRunActivity.pendingTimeout;
        // The pending timeout is cleared before it runs, so a repeated callback does not run it a
        // second time.
        firstRunActivity.pendingTimeout = null;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.kind;
        Object value = this.target;
        // Kind 0 passes the Sketch, kind 1 passes the player's state, and any other kind passes
        // the value as a Record.
        switch (i) {
            case 0:
                ((Listener) listener).onSketch((Sketch) value);
                return;
            case 1:
                ((Listener) listener).onPlayer(((PlayerBundle) value).player.state);
                return;
            default:
                ((Listener) listener).onRecord((Record) value);
                return;
        }
    }

    @Override
    public final void dispatchText(String str) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 27 and 28 choose the input screen or the edit screen; any other kind is treated as
        // a TextComposeScreen.
        switch (i) {
            case 27:
                ((TextInputScreen) obj).textInput.setText(str);
                return;
            case 28:
                ((TextEditScreen) obj).textInput.setText(str);
                return;
            default:
                ((TextComposeScreen) obj).textInput.setText(str);
                return;
        }
    }

    @Override
    public final ScopeContext provideInstance() {
        // Returns whatever the target handler's delegate provides, cast to ContextProvider.
        return ((ContextProvider) ((NewsActionHandler) this.target).delegate).provideInstance();
    }

    @Override
    public final void onSuccess(Object result) {
        // Passes the target handler and the result to a static method of GetCredentialController.
        GetCredentialController.$r8$lambda$VpJuJ2CUiiSK4UYrH3k6NDY1DmI((ResultHandler) this.target, result);
    }

    @Override
    public final void runAction() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 4:
                ((ExploreActivity) obj).loadFeed(true);
                return;
            case 5:
                ExploreRoomsActivity exploreRoomsActivity = (ExploreRoomsActivity) obj;
                int i2 = ExploreRoomsActivity.DEFAULT_POSITION;
                // Clears the text buffer before starting a new rooms load.
                exploreRoomsActivity.textBuffer = new StringBuilder();
                new RoomsLoadTask(exploreRoomsActivity, 0).executeOn(BackgroundTask4.sharedExecutor, new Void[0]);
                // The refresh spinner stops as soon as the task is started, not when it finishes.
                exploreRoomsActivity.swipeRefresh.setRefreshing(false);
                return;
            case 16:
                Integer[] roomIds = new Integer[1];
                InviteFriendsActivity inviteFriendsActivity = (InviteFriendsActivity) obj;
                // Starts ActionTask2 (kind 3) with the activity's single room ID as its only
                // argument.
                BackgroundTask4 inviteTask = new ActionTask2(inviteFriendsActivity, 3);
                roomIds[0] = inviteFriendsActivity.roomId;
                inviteTask.execute(roomIds);
                inviteFriendsActivity.swipeRefresh.setRefreshing(false);
                return;
            case 17:
                int i3 = LiveBreakingActivity.DEFAULT_STATE;
                ((LiveBreakingActivity) obj).refresh(true);
                return;
            default:
                // Any kind other than 4, 5, 16 and 17 is treated as the web page loader: the error
                // view is hidden and the page reloads.
                Pop_WebPageLoader pop_WebPageLoader = (Pop_WebPageLoader) obj;
                int i4 = Pop_WebPageLoader.DEFAULT_STATE;
                pop_WebPageLoader.showError(false);
                pop_WebPageLoader.webView.reload();
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 12 checks a failed token task. If the error message contains FID_ALREADY_USED,
            // the persisted installation data file is deleted and a new token request replaces the
            // returned task; otherwise the original task is returned unchanged.
            case 12:
                HeaderViewHolder2 headerViewHolder2 = (HeaderViewHolder2) obj;
                headerViewHolder2.getClass();
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception != null && !TextUtils.isEmpty(exception.getMessage()) && exception.getMessage().contains("FID_ALREADY_USED:")) {
                        Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
                        ((InstallationsClient) (InstallationsApi) headerViewHolder2.installations).persistence.getDataFile().delete();
                        task = headerViewHolder2.requestToken();
                    }
                }
                return task;
            default:
                DependencyContainer dependencyContainer = (DependencyContainer) obj;
                dependencyContainer.getClass();
                // getResult rethrows an IOException failure directly; a null bundle is reported as
                // SERVICE_NOT_AVAILABLE.
                Bundle result = (Bundle) task.getResult(IOException.class);
                if (result != null) {
                    // Checks registration_id first, then unregistered, then error.
                    String string = result.getString("registration_id");
                    if (string != null) {
                        return string;
                    }
                    String string2 = result.getString("unregistered");
                    if (string2 != null) {
                        return string2;
                    }
                    String string3 = result.getString("error");
                    // Error "RST" is reported as INSTANCE_ID_RESET, any other error string is
                    // reported as it is, and a bundle with none of the three keys logs a warning
                    // and reports SERVICE_NOT_AVAILABLE. All error paths return null.
                    if (!"RST".equals(string3)) {
                        if (string3 != null) {
                            ErrorLogger.report(string3);
                            return null;
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: ".concat(String.valueOf(result)), new Throwable());
                        ErrorLogger.report("SERVICE_NOT_AVAILABLE");
                        return null;
                    }
                    ErrorLogger.report("INSTANCE_ID_RESET");
                    return null;
                }
                ErrorLogger.report("SERVICE_NOT_AVAILABLE");
                return null;
        }
    }
}
