/*
 * Protocol-buffer style message holding a name, timings, a status, a size and a repeated list of
 * TrackedItem. Scalar setters store the value and set a presence bit in zzb, which the has methods
 * test. The item list starts as a shared empty list and is replaced by a mutable copy before its
 * first change. One default instance is registered when the class loads, and it backs both
 * newBuilder and dispatchMethod.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SyncStatusMessage extends ProtoMessageBase {
    private static final SyncStatusMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 name, 0x2 start, 0x4 end, 0x8 status, 0x10 duration, 0x20 last updated,
     * 0x40 size. After setStartTime and setEndTime the value is 0x6, so hasStatus is false.
     */
    private int zzb;
    private long zzf;
    private long zzg;
    private int zzh;
    private long zzi;
    private long zzj;
    private long zzk;
    /**
     * Starts as the shared EmptyList.EMPTY and must pass through ensureItemsMutable before any
     * change.
     */
    private ProtoList zzd = EmptyList.EMPTY;
    private String zze = "";

    public static SyncStatusMessageBuilder newBuilder() {
        return (SyncStatusMessageBuilder) SyncStatusMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final String getName() {
        return this.zze;
    }

    public final boolean hasStartTime() {
        return (0x2 & this.zzb) != 0;
    }

    public final long getStartTime() {
        return this.zzf;
    }

    public final boolean hasEndTime() {
        return (0x4 & this.zzb) != 0;
    }

    public final long getEndTime() {
        return this.zzg;
    }

    public final boolean hasStatus() {
        return (0x8 & this.zzb) != 0;
    }

    public final int getStatus() {
        return this.zzh;
    }

    public final boolean hasLastUpdated() {
        return (0x20 & this.zzb) != 0;
    }

    public final long getLastUpdated() {
        return this.zzj;
    }

    public final boolean hasSizeBytes() {
        return (0x40 & this.zzb) != 0;
    }

    public final long getSizeBytes() {
        return this.zzk;
    }

    public final void setItem(final int n, final TrackedItem trackedItem) {
        this.ensureItemsMutable();
        this.zzd.set(n, trackedItem);
    }

    public final void addItem(final TrackedItem trackedItem) {
        Objects.requireNonNull(trackedItem);
        this.ensureItemsMutable();
        this.zzd.add(trackedItem);
    }

    public final void addAllItems(final Iterable iterable) {
        this.ensureItemsMutable();
        ProtoLists.addAll(iterable, this.zzd);
    }

    public final void clearItems() {
        // Restores the shared empty list without copying; the next change makes a fresh mutable
        // copy.
        this.zzd = EmptyList.EMPTY;
    }

    public final void removeItem(final int n) {
        this.ensureItemsMutable();
        this.zzd.remove(n);
    }

    /**
     * Rejects null, then marks the name as present with bit 0x1.
     */
    public final void setName(final String name) {
        Objects.requireNonNull(name);
        this.zzb |= 0x1;
        this.zze = name;
    }

    public final void setStartTime(final long startTime) {
        this.zzb |= 0x2;
        this.zzf = startTime;
    }

    public final void setEndTime(final long endTime) {
        this.zzb |= 0x4;
        this.zzg = endTime;
    }

    public final void setDuration(final long duration) {
        this.zzb |= 0x10;
        this.zzi = duration;
    }

    public final void setLastUpdated(final long lastUpdated) {
        this.zzb |= 0x20;
        this.zzj = lastUpdated;
    }

    @Override
    public final Object dispatchMethod(final int n) {
        // The shift by one maps n = 3 to message info, 4 to a new instance, 5 to a builder, 6 to
        // the default instance and 7 to a parser. Any other n returns null.
        switch (n - 1) {
            case 2: {
                final Object[] objects = {"", "", TrackedItem.class, "", "", "", "", "", "", ""};
                return new ProtoMessageInfo(SyncStatusMessage.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new SyncStatusMessage();
            }
            case 4: {
                return new SyncStatusMessageBuilder(SyncStatusMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return SyncStatusMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                return ProtoMessageBase.parserFor(SyncStatusMessage.class);
            }
            default: {
                return null;
            }
        }
    }

    public final void setSizeBytes(final long sizeBytes) {
        this.zzb |= 0x40;
        this.zzk = sizeBytes;
    }

    /**
     * Copy-on-write: a list not flagged mutable is replaced by a mutable copy, so the shared empty
     * list itself is never changed.
     */
    public final void ensureItemsMutable() {
        final ProtoList items = this.zzd;
        if (!((ProtoListBase) items).isMutable) {
            this.zzd = NameFormatter.mutableCopy(items);
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List getItemsList() {
        return this.zzd;
    }

    public final int getItemsCount() {
        return this.zzd.size();
    }

    public final TrackedItem getItem(final int n) {
        return (TrackedItem) this.zzd.get(n);
    }

    static {
        // Creates and registers the default instance once, when the class is loaded.
        ProtoMessageBase.registerDefaultInstance(SyncStatusMessage.class, DEFAULT_INSTANCE = new SyncStatusMessage());
    }
}
