/*
 * Groups independent static helpers: doubling of 16-byte blocks, BigInteger-to-byte conversions,
 * type-descriptor utilities (string form, hashing, inline unwrapping, kind classification), tab
 * and preference setup, and view-path matching. parseEventBinding turns a JSON rule into an
 * EventBinding whose PathStep list is what findMatchingViews consumes. findMatchingViews walks the
 * view hierarchy one path level per tree level, using visibleChildren, and returns ViewMatch
 * entries keyed by dotted index strings. The static initializer builds the shared ModuleVersion
 * constants and the two pools once at class load; none of the methods shown read them.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.internal.l0;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, and the abstract modifier keeps the class itself from being instantiated
 * directly.
 */
public abstract class CodelessUtils implements AdCallback2 {

    //////// Static
    public static final CacheBufferPool cacheBuffer;
    public static final BitmaskFlags lookupTable;
    public static final int DEFAULT_FLAGS;
    public static final ModuleVersion commitConfigApi;
    public static final ModuleVersion registerListenerApi;
    public static final ModuleVersion storageInfoApi;
    /**
     * Holds ten versions; commitConfigApi, registerListenerApi and storageInfoApi are the same
     * instances stored at indexes 0, 3 and 8.
     */
    public static final ModuleVersion[] allApis;

    /**
     * Shifts the 16-byte block left by one bit as a single big-endian 128-bit value, then folds
     * the lost top bit back in with 0x87. A length other than 16 goes to Logger2.illegalArgument,
     * and null is returned only if that call returns.
     */
    public static byte[] doubleBlock(byte[] value) {
        if(value.length != 16) {
            Logger2.illegalArgument("value must be a block.");
            return null;
        }

        final byte[] output = new byte[16];

        // Each byte is doubled and masked so that its low bit is clear, and then receives the top
        // bit of the following byte. The signed shift yields -1 or 0, and & 1 reduces that to 1 or
        // 0; byte 15 has no successor.
        for(int i = 0; i < 16; i++) {
            output[i] = (byte) ((value[i] + value[i]) & 0xfe);
            if(i < 15) {
                output[i] |= (value[i + 1] >> 7) & 0b1;
            }
        }

        // The shift of value[0] is -1 when its top bit is set, so 0x87 is XORed in, and 0
        // otherwise. Example: input 0x80 followed by fifteen 0x00 bytes gives fifteen 0x00 bytes
        // followed by 0x87.
        output[15] ^= (byte) ((value[0] >> 7) & 0x87);

        return output;
    }

    /**
     * The result is BigInteger's minimal two's-complement form, so it keeps a leading zero byte
     * when the top bit would otherwise be set. Example: 255 gives {0x00, 0xFF}, while 127 gives
     * {0x7F}. A negative input goes to Logger2.illegalArgument.
     */
    public static byte[] toUnsignedBytes(BigInteger n){
        if (n.signum() == -1) {
            Logger2.illegalArgument("n must not be negative");
            return null;
        }
        return n.toByteArray();
    }

    /**
     * Returns exactly length bytes, big-endian, by padding with leading zeros or dropping a single
     * zero sign byte. A negative input goes to Logger2.illegalArgument, and values that do not fit
     * go to AdLogger.fail; either way null is returned if the call returns.
     */
    public static byte[] toFixedBytes(BigInteger n, int length) {
        if(n.signum() == -1) {
            Logger2.illegalArgument("integer must be nonnegative");
            return null;
        }

        byte[] array = n.toByteArray();
        int arrayLength = array.length;

        if(arrayLength == length) {
            return array;
        }

        // Example with length 4: 255 becomes {0x00, 0xFF} and is left-padded to {0, 0, 0, 0xFF}.
        // 2^31 becomes {0x00, 0x80, 0, 0, 0}, and its zero byte is stripped. 2^32 becomes {0x01,
        // 0, 0, 0, 0}, which is too large.
        if(arrayLength <= length + 1) {
            if(arrayLength == length + 1) {
                // make sure the extra byte is 0
                if(array[0] == 0) {
                    return Arrays.copyOfRange(array, 1, arrayLength);
                } else {
                    AdLogger.fail("integer too large");
                    return null;
                }
            } else {
                // Pad to the required length.
                byte[] out = new byte[length];
                System.arraycopy(array, 0, out, length - array.length, array.length);
                return out;
            }
        } else {
            AdLogger.fail("integer too large");
            return null;
        }
    }

    /**
     * Resolves through the application context, so the same private "bn_tab_dots" file is returned
     * whichever Context is passed.
     */
    public static SharedPreferences getDotsPrefs(Context context){
        Context cxt = context.getApplicationContext();
        String name = "bn_tab_dots";
        SharedPreferences prefs = cxt.getSharedPreferences(name, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Produces text of the form "name(a, b, ...)" by joining what IndexedTransform yields for each
     * index in RangeUtil.until(0, count). The limit of -1 means the "..." truncation marker is
     * never used.
     */
    public static final String typeToString(MemberDescriptor type) {
        String header = type.getName() + "(";
        String trailer = ")";

        return CollectionsKt.joinToString(RangeUtil.until(0, type.getElementCount()), ", ", header, trailer, -1, "...", new IndexedTransform(type, 12));
    }

    /**
     * Nulls out the slots from fromIndex inclusive up to toIndex exclusive. If fromIndex is not
     * below toIndex, nothing changes; the getClass call throws on a null array before any slot is
     * touched.
     */
    public static final void clearRange(Object[] receiver, int fromIndex, int toIndex) {
        receiver.getClass();
        while(fromIndex < toIndex) {
            receiver[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * Combines the type name, the args array, every element name and every element kind, in
     * element order, using the usual 31-multiplier scheme. The getClass call makes a null args
     * array fail immediately.
     */
    public static final int hashOfType(MemberDescriptor type, MemberDescriptor[] args) {
        args.getClass();
        int header = 31 * type.getName().hashCode() + Arrays.hashCode(args);
        int result = 1;
        // count minus remaining runs from 0 up to count - 1, so elements are hashed in index
        // order. A null element name contributes 0.
        for (int remaining = type.getElementCount(); remaining > 0; remaining--) {
            String name = type.getElement(type.getElementCount() - remaining).getName();
            result = 31 * result + (name != null ? name.hashCode() : 0);
        }
        int result1 = 1;
        for (int remaining = type.getElementCount(); remaining > 0; remaining--) {
            result1 = 31 * result1 + Objects.hashCode(type.getElement(type.getElementCount() - remaining).getKind());
        }
        // With zero elements both partial hashes stay 1, so the result is 31 * (31 * header + 1) +
        // 1.
        return 31 * (31 * header + result) + result1;
    }

    /**
     * Follows element 0 of each inline descriptor until the descriptor is no longer inline. A
     * contextual descriptor is passed to PushHelper.lookupContextual and returned unchanged.
     * module is only null-checked and passed down.
     */
    public static final MemberDescriptor unwrapInline(MemberDescriptor type, EventLogger module) {
        type.getClass();
        module.getClass();
        // Contextual kinds are checked before inline ones, so a contextual descriptor is never
        // unwrapped.
        if (ErrorReporter.areEqual(type.getKind(), PrimitiveKind.CONTEXTUAL)) {
            PushHelper.lookupContextual(type);
            return type;
        }
        if (type.isInline()) {
            return unwrapInline(type.getElement(0), module);
        }
        return type;
    }

    /**
     * Classifies a descriptor by its kind, testing polymorphic first, then list, then map. Any
     * other kind falls through to OBJ.
     */
    public static final ElementKind getKind(ClassDescriptor descriptor, MemberDescriptor desc) {
        desc.getClass();
        DescriptorKind category = desc.getKind();
        if (category instanceof PolymorphicKind) {
            return ElementKind.POLY_OBJ;
        }
        if (ErrorReporter.areEqual(category, KnownTypes.LIST)) {
            return ElementKind.LIST;
        }
        if (ErrorReporter.areEqual(category, KnownTypes.MAP)) {
            // Element 0 of a map descriptor is its key; unwrapping it first lets an inline wrapper
            // around a primitive or enum key be accepted as a map key.
            MemberDescriptor keyDesc = unwrapInline(desc.getElement(0), descriptor.module);
            DescriptorKind keyKind = keyDesc.getKind();
            if (keyKind instanceof PrimitiveDescriptorKind || ErrorReporter.areEqual(keyKind, PrimitiveKind.ENUM)) {
                return ElementKind.MAP;
            }
            descriptor.configuration.getClass();
            // Reached for every non-primitive, non-enum key, such as an object key. The
            // configuration getClass call only forces a null check before the error built by
            // keyKindError is thrown.
            throw PrayerAlarmScheduler.keyKindError(keyDesc);
        }
        return ElementKind.OBJ;
    }

    /**
     * endIndex is used as a count of elements read from startIndex onward, not as an end position.
     * Example: for {a, b, c} with startIndex 1 and endIndex 2, the result is "[b, c]".
     */
    public static final String toStringWithSelf(Object[] receiver, int startIndex, int endIndex, ViewTreeNode self) {
        // Capacity estimate is three characters per element plus the two brackets; StringBuilder
        // grows if longer elements need more space.
        StringBuilder buf = new StringBuilder((endIndex * 3) + 2);
        buf.append("[");
        for (int i = 0; i < endIndex; i++) {
            if (i > 0) {
                buf.append(", ");
            }
            Object e = receiver[startIndex + i];
            // Compares by identity and prints a placeholder instead of the element, so a
            // collection that contains itself does not recurse forever through its own toString.
            if (e == self) {
                buf.append("(this Collection)");
            } else {
                buf.append(e);
            }
        }
        buf.append("]");
        return buf.toString();
    }

    /**
     * Keeps list order and maps each placeholder spec to the shared TabItem.PLACEHOLDER instance
     * instead of a new item. An element that is not a TabSpec throws ClassCastException.
     */
    public static TabAdapter buildTabItems(Context context, List list) {
        ArrayList out = new ArrayList();
        for (Object item : list) {
            TabSpec spec = (TabSpec) item;
            if (spec.placeholder) {
                out.add(TabItem.PLACEHOLDER);
            } else {
                TabItem tabItem = new TabItem(spec.id, spec.label);
                out.add(tabItem);
            }
        }

        TabItem[] listTabItems = (TabItem[]) out.toArray(new TabItem[out.size()]);
        TabAdapter adapter = new TabAdapter(context, listTabItems);
        return adapter;
    }

    /**
     * Returns the children in their layout order. Positions in the returned list are the indexes
     * that findMatchingViews compares against step.index, so hidden children do not take up an
     * index.
     */
    public static ArrayList visibleChildren(ViewGroup group) {
        ArrayList children = new ArrayList();
        int childCount = group.getChildCount();
        if(childCount > 0) {
            int i = 0;

            do {
                View child = group.getChildAt(i);
                // 0 is View.VISIBLE; both INVISIBLE and GONE children are skipped.
                if(child.getVisibility() == 0) {
                    children.add(child);
                }

                ++i;
            } while(i < childCount);
        }

        return children;
    }

    /**
     * Matches the path step at position level against view, and passes level + 1 to each visible
     * child or sibling. level is the current step, index is view's position among its parent's
     * visible children, and parentKey is the key built so far. A null view yields an empty list.
     */
    public static ArrayList findMatchingViews(View view, List path, int level, int index, String parentKey) {
        path.getClass();
        parentKey.getClass();
        // Example: parentKey "root" with index 0 gives "root.0", and that view's third visible
        // child is keyed "root.0.2".
        String mapKey = parentKey + "." + index;
        ArrayList matches = new ArrayList();
        if(view == null) {
            return matches;
        } else {
            // Once the path is exhausted, this view is added and the descent below still runs with
            // ever larger levels. So every visible descendant of a view past the last step is also
            // returned.
            if(level >= path.size()) {
                matches.add(new ViewMatch(view, mapKey));
            } else {
                PathStep step = (PathStep)path.get(level);
                // A ".." step restarts matching from view's parent. The next step is tried on each
                // visible child of that parent, view itself included, and view's own children are
                // not searched.
                if(ErrorReporter.areEqual(step.className, "..")) {
                    ViewParent parent = view.getParent();
                    if(!(parent instanceof ViewGroup)) {
                        return matches;
                    }

                    ArrayList siblings = visibleChildren((ViewGroup)parent);
                    int siblingCount = siblings.size();
                    for(int i = 0; i < siblingCount; i++) {
                        matches.addAll(findMatchingViews((View)siblings.get(i), path, level + 1, i, mapKey));
                    }

                    return matches;
                }

                // A "." step accepts the current view and returns at once, ignoring any later
                // steps and all children.
                if(ErrorReporter.areEqual(step.className, ".")) {
                    matches.add(new ViewMatch(view, mapKey));
                    return matches;
                }

                // An index of -1 matches any position; otherwise the view must sit at exactly that
                // visible-child position.
                if(step.index != -1 && index != step.index) {
                    return matches;
                }

                // When the canonical name differs, a step class containing "android." can still
                // match by its last dot-separated segment against the view's simple name. Any
                // other step class must match the canonical name exactly.
                if(!ErrorReporter.areEqual(view.getClass().getCanonicalName(), step.className)) {
                    Pattern pattern = Pattern.compile(".*android\\..*");
                    pattern.getClass();
                    String className = step.className;
                    className.getClass();
                    if(!pattern.matcher(className).matches()) {
                        return matches;
                    }

                    // Example: the step class "android.widget.TextView" splits into segments
                    // ending in "TextView", which is compared with getSimpleName.
                    List parts = StringSplitter.split(step.className, new String[]{"."}, 0, 6);
                    if(parts.isEmpty()) {
                        return matches;
                    }

                    String simpleName = (String)parts.get(parts.size() - 1);
                    if(!view.getClass().getSimpleName().equals(simpleName)) {
                        return matches;
                    }
                }

                // Each bit of the step's bitmask selects one attribute to compare,
                // either as plain text or as its hash
                if((step.matchBitmask & 1) > 0 && step.id != view.getId()) {
                    return matches;
                }

                // Bit 2 checks text, bit 8 the content description, bit 16 the hint and bit 4 the
                // tag. Each check passes if the expected value equals either the raw string or its
                // l0-derived form.
                if((step.matchBitmask & 2) > 0) {
                    String expectedText = step.text;
                    String text = ViewTagHelper.getText(view);
                    String textHash = l0.d(l0.R(text));
                    if(!ErrorReporter.areEqual(expectedText, text) && !ErrorReporter.areEqual(expectedText, textHash)) {
                        return matches;
                    }
                }

                if((step.matchBitmask & 8) > 0) {
                    String expectedDescription = step.description;
                    String description;
                    // A missing content description is compared as an empty string, and the tag
                    // check below does the same for a null tag.
                    if(view.getContentDescription() == null) {
                        description = "";
                    } else {
                        description = view.getContentDescription().toString();
                    }

                    String descriptionHash = l0.d(l0.R(description));
                    if(!ErrorReporter.areEqual(expectedDescription, description) && !ErrorReporter.areEqual(expectedDescription, descriptionHash)) {
                        return matches;
                    }
                }

                if((step.matchBitmask & 16) > 0) {
                    String expectedHint = step.hint;
                    String hint = ViewTagHelper.getHint(view);
                    String hintHash = l0.d(l0.R(hint));
                    if(!ErrorReporter.areEqual(expectedHint, hint) && !ErrorReporter.areEqual(expectedHint, hintHash)) {
                        return matches;
                    }
                }

                if((step.matchBitmask & 4) > 0) {
                    String expectedTag = step.tag;
                    String tag;
                    if(view.getTag() == null) {
                        tag = "";
                    } else {
                        tag = view.getTag().toString();
                    }

                    String tagHash = l0.d(l0.R(tag));
                    if(!ErrorReporter.areEqual(expectedTag, tag) && !ErrorReporter.areEqual(expectedTag, tagHash)) {
                        return matches;
                    }
                }

                // Only the final step records a match; earlier steps that pass only let the search
                // continue into the children.
                if(level == path.size() - 1) {
                    matches.add(new ViewMatch(view, mapKey));
                }
            }

            // Reached by every view that passes all checks, and by every view once the path is
            // exhausted; it recurses into visible children only.
            if(view instanceof ViewGroup) {
                ArrayList children = visibleChildren((ViewGroup)view);
                int childCount = children.size();
                for(int i = 0; i < childCount; i++) {
                    matches.addAll(findMatchingViews((View)children.get(i), path, level + 1, i, mapKey));
                }
            }

            return matches;
        }
    }

    /**
     * Builds an EventBinding from one JSON rule. event_name, method, event_type, app_version and
     * path are required, and getString or getJSONArray throws JSONException when one of them is
     * missing. method and event_type are turned into small integer codes.
     */
    public static EventBinding parseEventBinding(JSONObject json) throws JSONException {
        String eventName = json.getString("event_name");
        String method = json.getString("method");
        method.getClass();
        Locale locale = Locale.ENGLISH;
        locale.getClass();
        // Upper-casing with Locale.ENGLISH keeps the comparison independent of the device locale.
        // Example: "manual" becomes "MANUAL" and maps to 1.
        String methodName = method.toUpperCase(locale);
        methodName.getClass();
        int mappingMethod;

        // MANUAL maps to 1 and INFERENCE to 2. Any other value goes to Logger2.illegalArgument and
        // yields 0 if that call returns.
        if ( methodName != null )
        {
            if ( methodName.equals("MANUAL") )
            {
                mappingMethod = 1;
            }
            else if ( methodName.equals("INFERENCE") )
            {
                mappingMethod = 2;
            }
            else
            {
                Logger2.illegalArgument("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.".concat(methodName));
                mappingMethod = 0;
            }
        }
        else
        {
            NullCheckHelper.nullPointer( "Name is null" );
            mappingMethod = 0;
        }

        // CLICK maps to 1, SELECTED to 2 and TEXT_CHANGED to 3; unknown names are handled the same
        // way as an unknown method.
        String eventType = json.getString("event_type");
        eventType.getClass();
        String typeName = eventType.toUpperCase(locale);
        typeName.getClass();
        int actionType;

        if ( typeName != null )
        {
            if ( typeName.equals("CLICK") )
            {
                actionType = 1;
            }
            else if ( typeName.equals("SELECTED") )
            {
                actionType = 2;
            }
            else if ( typeName.equals("TEXT_CHANGED") )
            {
                actionType = 3;
            }
            else
            {
                Logger2.illegalArgument("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.".concat(typeName));
                actionType = 0;
            }
        }
        else
        {
            NullCheckHelper.nullPointer( "Name is null" );
            actionType = 0;
        }

        String appVersion = json.getString("app_version");
        JSONArray pathArray = json.getJSONArray("path");
        ArrayList path = new ArrayList();

        for(int i = 0; i < pathArray.length(); ++i) {
            JSONObject stepJson = pathArray.getJSONObject(i);
            PathStep step = new PathStep(Objects.requireNonNull(stepJson));
            path.add(step);
        }

        // path_type falls back to "absolute" when the key is missing.
        String pathType = json.optString("path_type", "absolute");
        // parameters is optional; without it the binding gets an empty list, not null.
        JSONArray parameterArray = json.optJSONArray("parameters");
        ArrayList parameters = new ArrayList();
        if(parameterArray != null) {
            for(int i = 0; i < parameterArray.length(); ++i) {
                JSONObject parameterJson = parameterArray.getJSONObject(i);
                EventParameter parameter = new EventParameter(Objects.requireNonNull(parameterJson));
                parameters.add(parameter);
            }
        }

        // optString returns an empty string for a missing key, so the requireNonNull calls below
        // do not fail on these two.
        String componentId = json.optString("component_id");
        String activityName = json.optString("activity_name");
        EventBinding binding = new EventBinding(Objects.requireNonNull(eventName), mappingMethod, actionType, Objects.requireNonNull(appVersion), path, parameters, Objects.requireNonNull(componentId), Objects.requireNonNull(pathType), Objects.requireNonNull(activityName));
        return binding;
    }

    static {
        // The named versions are assigned before allApis is built, so the array holds those same
        // instances rather than copies.
        commitConfigApi = new ModuleVersion("commit_to_configuration_v2_api", -1, 1L, true);
        registerListenerApi = new ModuleVersion("register_flag_update_listener_api", -1, 2L, true);
        storageInfoApi = new ModuleVersion("get_storage_info_api", -1, 1L, true);
        allApis = new ModuleVersion[] {
                commitConfigApi,
                new ModuleVersion("get_serving_version_api", -1, 1L, true),
                new ModuleVersion("get_experiment_tokens_api", -1, 1L, true),
                registerListenerApi,
                new ModuleVersion("sync_after_api", -1, 1L, true),
                new ModuleVersion("sync_after_for_application_api", -1, 1L, true),
                new ModuleVersion("set_app_wide_properties_api", -1, 1L, true),
                new ModuleVersion("set_runtime_properties_api", -1, 1L, true),
                storageInfoApi,
                new ModuleVersion("get_registered_packages_api", -1, 1L, true)
        };
        lookupTable = new BitmaskFlags(13);
        cacheBuffer = new CacheBufferPool(7);
        DEFAULT_FLAGS = 0;
    }
}
