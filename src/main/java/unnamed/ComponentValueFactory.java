/*
 * Maps an integer type code, fixed at construction, to a value that get returns on each call. The
 * values are label strings, an AdComponentType constant, new tracker and loader objects,
 * event-code triples, named values, a random ID, or a list read from the disk store. Most cases
 * build a fresh object per call, so repeated get calls on one factory do not share instances.
 * Cases 3, 5, 6 and 7 yield null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class ComponentValueFactory implements Supplier {
    /**
     * Chooses the branch in get; any value outside 0 to 28, negatives included, falls to the
     * default branch.
     */
    public final int type;

    public ComponentValueFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return "interstitial";
            case 1:
                return AdComponentType.AD_LOADER;
            case 2:
                return "native";
            case 3:
                return null;
            case 4:
                return new NoOpSignalSource();
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return new ClickEventRecorder();
            case 9:
                return new ImpressionRecorder();
            case 10:
                return new EntryRegistry();
            case 11:
                // The loader-building cases 11, 24, 27 and the default all take
                // Qualifiers.defaultValue and pass it through ReviewPrompter.checkProvided before
                // using it.
                ConfigValue context = Qualifiers.defaultValue;
                ReviewPrompter.checkProvided(context);
                return new ExecutorSignalTask(context);
            case 12:
                return new EventCodeSet(11, 12, 1007);
            case 13:
                return new EventCodeSet(19, 20, 1008);
            case 14:
                return new EventCodeSet(13, 14, 1004);
            case 15:
                return new EventCodeSet(1001, 1002, 1003);
            case 16:
                return new EventCodeSet(15, 16, 1005);
            case 17:
                return new EventCodeSet(17, 18, 1006);
            case 18:
                return new NamedValue("", Value.SIGNALS);
            case 19:
                return new NamedValue("t_load_as", Value.PRELOADED_LOADER);
            case 20:
                return new RequestTimingTracker();
            case 21:
                return new AdMetadataHolder();
            case 22:
                BrowserLog browser1 = BrowserLog.instance;
                DeviceUtilities deviceUtilities = browser1.deviceUtilities;
                // A fresh random version-4 UUID string is produced on every call.
                String uuid = UUID.randomUUID().toString();
                ReviewPrompter.checkProvided(uuid);
                return uuid;
            case 23:
                return new ResponseParser();
            case 24:
                ConfigValue context3 = Qualifiers.defaultValue;
                ReviewPrompter.checkProvided(context3);
                return new BackgroundSignalLoader(context3);
            case 25:
                return new SignalCache();
            case 26:
                return new ViewabilityTracker();
            case 27:
                ConfigValue context1 = Qualifiers.defaultValue;
                ReviewPrompter.checkProvided(context1);
                return new ModeSignalLoader(context1, 0);
            case 28: {
                List<String> emptyList = new ArrayList<>();
                AdSdkKey key = ConfigKeys.delimitedListKey;
                ServiceLocator locator = ServiceLocator.instance;
                // The stored string is read twice and cast to String. An empty value keeps the
                // mutable empty ArrayList, while a non-empty one becomes a fixed-size list backed
                // by the split array. For example "a,b" gives [a, b], and "a,b," also gives [a, b]
                // because split drops trailing empty strings, while ",a" gives ["", a].
                if (!((String) locator.diskStore.get(key)).isEmpty()) {
                    emptyList = Arrays.asList(((String) locator.diskStore.get(key)).split(","));
                }
                ReviewPrompter.checkProvided(emptyList);
                return emptyList;
            }
            default:
                ConfigValue context2 = Qualifiers.defaultValue;
                ReviewPrompter.checkProvided(context2);
                return new ModeSignalLoader(context2, 1);
        }
    }
}
