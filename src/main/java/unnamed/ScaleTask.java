/*
 * Supplies a ListenableFuture whose work is chosen by kind, and a fixed per-kind order value
 * through getOrder. Most kinds build a DeferredCall or LoadTask around this instance and submit it
 * to the ConfigValue held in host, so that task reads the other fields later. Kind 1 instead
 * transforms a ValueSource's fetch, and kind 2 may answer at once from cached or empty results.
 * Two constructors fix kind 6 or 4, and the other two take the kind from the caller. The static
 * rounding helpers use no instance state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;

public final class ScaleTask implements FutureSource {
    public final int kind;
    public final Object host;
    public final Object source;
    public final Object context;
    public final Object options;

    public ScaleTask(Context context, ConfigValue host, ResultValue source,
                     DataSupplier options) {
        // This constructor always makes kind 6, which load() submits as DeferredCall kind 28.
        this.kind = 6;
        this.host = host;
        this.source = source;
        this.context = context;
        this.options = options;
    }

    public ScaleTask(ConfigValue host,
                     Object context,
                     Object source,
                     Object options,
                     int kind) {
        this.kind = kind;
        this.host = host;
        this.source = source;
        this.context = context;
        this.options = options;
    }

    /**
     * This constructor makes kind 4. The ViewGroup is stored in options and the Set in source.
     */
    public ScaleTask(ConfigValue host, ViewGroup options,
                     Context context, Set source) {
        this.kind = 4;
        this.host = host;
        this.source = source;
        this.options = options;
        this.context = context;
    }

    public ScaleTask(Object host, ResultValue source,
                     Object context, Object options, int kind) {
        this.kind = kind;
        this.host = host;
        this.source = source;
        this.context = context;
        this.options = options;
    }

    /**
     * Returns the size divided by the scale, rounded up, or 0 when the scale is 0.
     */
    public static final int ceilDivide(int size, float scale) {
        // Only an exact zero is caught. A tiny nonzero scale gives a huge quotient, which the int
        // cast clamps to Integer.MAX_VALUE.
        if (scale == 0f) {
            return 0;
        }
        // For example, size 10 at scale 3 gives 3.33, which rounds up to 4. Size -10 gives -3,
        // because ceil rounds toward positive infinity.
        return (int) Math.ceil(size / scale);
    }

    /**
     * Returns the insets divided by the scale, each side rounded up, or empty insets when the scale is 0.
     */
    public static final Insets scaleRectCeil(Insets insets, float scale) {
        if (scale == 0f) {
            return Insets.NONE;
        } else {
            // Each side is rounded on its own. For example, insets (5, 0, 7, 1) at scale 2 become
            // (3, 0, 4, 1).
            return Insets.of((int) Math.ceil(insets.left / scale),
                    (int) Math.ceil(insets.top / scale), (int) Math.ceil(insets.right / scale),
                    (int) Math.ceil(insets.bottom / scale));
        }
    }

    @Override
    public final ListenableFuture load() {
        switch (kind) {
            case 0: {
                ConfigValue config = (ConfigValue) host;
                Context context = (Context) this.context;
                // Initialization runs on the calling thread before the deferred call is submitted.
                ConfigKeys.initialize(context);
                DeferredCall taskQueue = new DeferredCall(this, 12);
                return config.submit(taskQueue);
            }
            case 1: {
                ValueSource valueSource = (ValueSource) host;
                ResultTransform transform = new ResultTransform(this, 4);
                // The ResultTransform runs on Qualifiers.executor, not on the thread that finishes
                // the fetch.
                return FutureUtils.transform(valueSource.fetch(), transform, Qualifiers.executor);
            }
            case 2: {
                SignalState settings = (SignalState) this.options;
                AdSdkKey key = ConfigKeys.cachedResultFlag;
                ServiceLocator serviceLocator = ServiceLocator.instance;
                DiskStore diskStore = serviceLocator.diskStore;
                DiskStore diskStore2 = serviceLocator.diskStore;
                // When the cached-result flag is on and a result is already cached, that result is
                // returned without any new work.
                if (((Boolean) diskStore.get(key)).booleanValue()) {
                    SignalResult cached = settings.cachedResult;
                    if (cached != null) {
                        return FutureUtils.immediateFuture(cached);
                    }
                }
                final ListenableFuture result;
                final ListenableFuture list;
                // With no required id stored, every call gets an empty SignalResult with code 0
                // and an empty Bundle.
                if (!(GuestCommentHelper.isEmpty((String) diskStore2.get(ConfigKeys.requiredIdKey)))) {
                    Boolean useCached = (Boolean) diskStore2.get(key);
                    // Submits when the flag is on, or on the first request while
                    // RequestFlags.enabled. For example, with the flag off, an id present and
                    // enabled true, the first call sets requested and submits; a second call then
                    // gets the empty result.
                    if (useCached || (!settings.requested.get() && ((RequestFlags) source).enabled)) {
                        settings.requested.set(true);
                        list = ((ConfigValue) host).submit(new DeferredCall(this, 14));
                        return list;
                    }
                    result = FutureUtils.immediateFuture(new SignalResult(0, new Bundle()));
                    return result;
                }
                result = FutureUtils.immediateFuture(new SignalResult(0, new Bundle()));
                return result;
            }
            case 3: {
                ConfigValue storage = (ConfigValue) host;
                DeferredCall dataSource = new DeferredCall(this, 20);
                return storage.submit(dataSource);
            }
            case 4: {
                ConfigValue storage = (ConfigValue) host;
                DeferredCall dataSource = new DeferredCall(this, 24);
                return storage.submit(dataSource);
            }
            case 5: {
                ConfigValue storage = (ConfigValue) host;
                DeferredCall dataSource = new DeferredCall(this, 26);
                return storage.submit(dataSource);
            }
            case 6: {
                ConfigValue storage = (ConfigValue) host;
                DeferredCall dataSource = new DeferredCall(this, 28);
                return storage.submit(dataSource);
            }
            case 7: {
                ConfigValue storage = (ConfigValue) host;
                LoadTask dataSource = new LoadTask(this, 0);
                return storage.submit(dataSource);
            }
            default: {
                // Any kind other than 0 to 7 lands here, negatives included.
                ConfigValue storage = (ConfigValue) host;
                LoadTask dataSource = new LoadTask(this, 3);
                return storage.submit(dataSource);
            }
        }
    }

    @Override
    public final int getOrder() {
        // Each kind maps to a fixed number. Kinds above 7 or below 0 all return 38.
        switch (kind) {
            case 0:
                return 3;
            case 1:
                return 7;
            case 2:
                return 1;
            case 3:
                return 17;
            case 4:
                return 22;
            case 5:
                return 26;
            case 6:
                return 53;
            case 7:
                return 35;
            default:
                return 38;
        }
    }
}
