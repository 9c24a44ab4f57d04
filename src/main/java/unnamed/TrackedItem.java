/*
 * Protocol message with a title, label, timestamp, ratio, score and a repeated list of nested
 * TrackedItems. Bits in zzb record which singular fields are set: 1 for title, 2 for label, 4 for
 * timestamp, 8 for ratio and 16 for score. Setters set a bit, and clear methods reset both the bit
 * and the value. The item list starts as the shared empty list and is swapped for a mutable copy
 * before adding whenever it is not mutable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TrackedItem extends ProtoMessageBase {
    private static final TrackedItem DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema
    private int zzb;
    private String zzd = "";
    private String zze = "";
    private long zzf;
    private float zzg;
    private double zzh;
    private ProtoList zzi;

    static {
        TrackedItem trackedItem = new TrackedItem();
        DEFAULT_INSTANCE = trackedItem;
        ProtoMessageBase.registerDefaultInstance(TrackedItem.class, trackedItem);
    }

    public TrackedItem() {
        // Starting with the shared empty list rather than null lets getItemsCount and getItemsList
        // work before any add.
        this.zzi = EmptyList.EMPTY;
    }

    public static TrackedItemBuilder newBuilder() {
        // Builders are always created from the shared default instance.
        return (TrackedItemBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final long getTimestamp() {
        return this.zzf;
    }

    public final boolean hasRatio() {
        return (this.zzb & 8) != 0;
    }

    public final float getRatio() {
        return this.zzg;
    }

    public final boolean hasScore() {
        return (this.zzb & 16) != 0;
    }

    public final double getScore() {
        return this.zzh;
    }

    public final List getItemsList() {
        return this.zzi;
    }

    public final int getItemsCount() {
        return this.zzi.size();
    }

    public final void setTitle(String value) {
        Objects.requireNonNull(value);
        this.zzb |= 1;
        this.zzd = value;
    }

    public final void setLabel(String value) {
        Objects.requireNonNull(value);
        this.zzb |= 2;
        this.zze = value;
    }

    public final void clearLabel() {
        // -3 is ~2, so only the label bit is cleared: zzb 7 (title, label and timestamp set)
        // becomes 5.
        this.zzb &= -3;
        this.zze = DEFAULT_INSTANCE.zze;
    }

    public final void setTimestamp(long time) {
        this.zzb |= 4;
        this.zzf = time;
    }

    public final void clearTimestamp() {
        // -5 is ~4: zzb 7 becomes 3, leaving title and label set.
        this.zzb &= -5;
        this.zzf = 0;
    }

    public final void setScore(double value) {
        this.zzb |= 16;
        this.zzh = value;
    }

    public final void clearScore() {
        // -17 is ~16, so only the score bit is cleared.
        this.zzb &= -17;
        this.zzh = 0.0;
    }

    public final void addItem(TrackedItem value) {
        ProtoList list = this.zzi;
        // isMutable is read through a cast, so the list must be a ProtoListBase.
        if (!((ProtoListBase) list).isMutable) {
            this.zzi = NameFormatter.mutableCopy(list);
        }
        this.zzi.add(value);
    }

    public final void addAllItems(ArrayList entries) {
        ProtoList items = this.zzi;
        if (!((ProtoListBase) items).isMutable) this.zzi = NameFormatter.mutableCopy(items);
        ProtoLists.addAll(entries, this.zzi);
    }

    public final void clearItems() {
        // zzb is left untouched, because the list has no presence bit.
        this.zzi = EmptyList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request numbers are shifted down by one: 3 returns the schema info, 4 a new message, 5 a
        // builder, 6 the default instance and 7 a parser; any other number, including 1 and 2,
        // returns null.
        int i = method - 1;
        if (i == 2) {
            Object[] objects = {"", "", "", "", "", "", "", TrackedItem.class};
            TrackedItem defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(defaultInstance, "", objects);
        }
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    if (i != 6) return null;
                    return ProtoMessageBase.newParser(TrackedItem.class);
                }
                return DEFAULT_INSTANCE;
            }
            return new TrackedItemBuilder(DEFAULT_INSTANCE);
        }
        return new TrackedItem();
    }

    public final boolean hasTitle() {
        return (this.zzb & 1) != 0;
    }

    public final String getTitle() {
        return this.zzd;
    }

    public final boolean hasLabel() {
        return (this.zzb & 2) != 0;
    }

    public final String getLabel() {
        return this.zze;
    }

    public final boolean hasTimestamp() {
        return (this.zzb & 4) != 0;
    }
}
