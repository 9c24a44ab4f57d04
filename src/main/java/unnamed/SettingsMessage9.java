/*
 * Protocol buffer lite message holding a setting: a type enum with a presence bit, a repeated
 * entries list, and a value that is either a TextValue or a NumericValue. A single default
 * instance is made and registered in the static block. It backs parsing, newBuilder and
 * dynamicMethod, which returns schema info, new instances and builders on request. Both parse
 * methods pass the parsed message to checkInitialized before returning it.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SettingsMessage9 extends GeneratedMessageLite {

    private static final SettingsMessage9 DEFAULT_INSTANCE;
    private int bitField0;
    private RepeatedList entries;
    private Object value;
    private int type;

    /**
     * valueCase says which value is set: 0 means none, 1 a TextValue and 2 a NumericValue, and
     * value holds that one object.
     */
    private int valueCase = 0;

    static {
        SettingsMessage9 instance = new SettingsMessage9();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage9.class, instance);
    }

    public SettingsMessage9() {
        // Entries start as the shared empty list, which is not mutable and is copied on the first
        // add.
        this.entries = RepeatedArrayList.EMPTY;
    }

    public static SettingsMessage9 parseFrom(LiteralByteString data) {
        GeneratedMessageLite message = GeneratedMessageLite.parsePartialFrom(
                DEFAULT_INSTANCE,
                data,
                ExtensionRegistry3.EMPTY
        );
        GeneratedMessageLite.checkInitialized(message);
        return (SettingsMessage9) message;
    }

    public static SettingsMessage9 parseFrom(byte[] bArr, ExtensionRegistry3 registry) throws InvalidProtocolBufferException2 {
        GeneratedMessageLite message = GeneratedMessageLite.parsePartialFromBytes(
                DEFAULT_INSTANCE,
                bArr,
                bArr.length,
                registry
        );
        GeneratedMessageLite.checkInitialized(message);
        return (SettingsMessage9) message;
    }

    public static SettingsMessage9Builder newBuilder() {
        return (SettingsMessage9Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage9 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final NumericValue getNumericValue() {
        // A mismatched case yields the default NumericValue, never null or the text value.
        return this.valueCase == 2 ? (NumericValue) this.value : NumericValue.getDefaultInstance();
    }

    public final SettingType getType() {
        SettingType settingType = SettingType.forNumber(this.type);
        // Numbers with no matching constant read as UNSUPPORTED instead of null.
        return settingType == null ? SettingType.UNSUPPORTED : settingType;
    }

    public final List getEntries() {
        return this.entries;
    }

    public final void setTextValue(TextValue value) {
        Objects.requireNonNull(value);
        // Both setters share value, so setting one case drops the other.
        this.value = value;
        this.valueCase = 1;
    }

    public final void setNumericValue(NumericValue value) {
        Objects.requireNonNull(value);
        this.value = value;
        this.valueCase = 2;
    }

    public final void setType(SettingType type) {
        this.type = type.number;
        // Bit 1 of bitField0 records that type was set.
        this.bitField0 |= 1;
    }

    public final void addAllEntries(RepeatedList ts) {
        RepeatedList list = this.entries;
        // A list that is not mutable, such as the shared empty default, is replaced by a mutable
        // copy with twice its count as capacity before adding, so the shared list itself is never
        // changed.
        if (!((AbstractRepeatedList) list).isMutable) {
            RepeatedArrayList arrayList = (RepeatedArrayList) list;
            int i = arrayList.count;
            this.entries = arrayList.mutableCopyWithCapacity(i + i);
        }
        RepeatedLists.addAll(ts, this.entries);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite other) {
        // Code 2 builds the schema info, 3 a new empty message and 4 a builder; any other code
        // returns null.
        int method = StringUtils.toOrdinal(i);
        if (method == 2) {
            Object[] items = new Object[]{
                    "",
                    "",
                    "",
                    TextValue.class,
                    NumericValue.class,
                    "",
                    EnumVerifiers.SETTING_TYPE,
                    ""
            };
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", items);
        } else if (method == 3) {
            return new SettingsMessage9();
        } else if (method != 4) {
            return null;
        } else {
            return new SettingsMessage9Builder(DEFAULT_INSTANCE);
        }
    }

    public final TextValue getTextValue() {
        return this.valueCase == 1 ? (TextValue) this.value : TextValue.getDefaultInstance();
    }
}
