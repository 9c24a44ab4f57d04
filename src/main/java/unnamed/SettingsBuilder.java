/*
 * Builds a mutable SettingsMessage held by BaseWrapper in instance. Every method that changes
 * state calls ensureMutable first and then passes the change to the message. The read methods
 * getItems, getCount, getEntry and getValue skip that call and read the current instance directly.
 * Arguments passed as builders are built into messages at call time, and the built message is
 * stored.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsBuilder extends BaseWrapper
{
    public SettingsBuilder(final CallArgs jr) {
        // The CallArgs go straight to BaseWrapper, which sets up instance.
        super(jr);
    }
    
    public final void clearAll() {
        // Every setter first calls ensureMutable and only then reads instance, so the write goes
        // to whatever instance ensureMutable leaves in place; new setters should keep this order.
        this.ensureMutable();
        ((SettingsMessage)this.instance).clearAll();
    }
    
    public final void setTitle(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setTitle(s);
    }
    
    public final void addTag(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).addTag(s);
    }
    
    public final void setItems(final ArrayList list) {
        // Passes the caller's list to the message as it is.
        this.ensureMutable();
        ((SettingsMessage)this.instance).setItems(list);
    }
    
    public final void setSource(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setSource(s);
    }
    
    public final void setLevel(final int n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setLevel(n);
    }
    
    public final void resetState() {
        this.ensureMutable();
        ((SettingsMessage)this.instance).resetState();
    }
    
    public final void setStartTime(final long n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setStartTime(n);
    }
    
    public final void setOwner(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setOwner(s);
    }
    
    public final void setKey(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setKey(s);
    }
    
    public final void setEndTime(final long n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setEndTime(n);
    }
    
    public final List getItems() {
        // Returns an unmodifiable view, so callers cannot add or remove items through it; changes
        // must go through the builder's setters.
        return Collections.unmodifiableList(((SettingsMessage)this.instance).getItems());
    }
    
    public final int getCount() {
        return ((SettingsMessage)this.instance).getCount();
    }
    
    public final SyncStatusMessage getEntry(final int n) {
        // Passes the index unchanged; any range check belongs to the message.
        return ((SettingsMessage)this.instance).getEntry(n);
    }
    
    public final void setEntry(final int n, final SyncStatusMessage syncStatusMessage) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setEntry(n, syncStatusMessage);
    }
    
    public final void setEntryFromBuilder(final int n, final SyncStatusBuilder builder) {
        // Calls ensureMutable before build(), then stores the built message at position n rather
        // than the builder.
        this.ensureMutable();
        ((SettingsMessage)this.instance).setEntry(n, (SyncStatusMessage)builder.build());
    }
    
    public final void addEntry(final SyncStatusBuilder builder) {
        // Appends the built entry, so calling this twice with one builder adds two entries.
        this.ensureMutable();
        ((SettingsMessage)this.instance).addEntry((SyncStatusMessage)builder.build());
    }
    
    public final void removeEntry(final int n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).removeEntry(n);
    }
    
    public final void setRecord(final DelegatingCall delegatingCall) {
        // The built object is cast to RecordMessage, so a builder that produces another type
        // throws ClassCastException here.
        this.ensureMutable();
        ((SettingsMessage)this.instance).setRecord((RecordMessage)delegatingCall.build());
    }
    
    public final void setTimestamp(final long n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setTimestamp(n);
    }
    
    public final void clearEntries() {
        this.ensureMutable();
        ((SettingsMessage)this.instance).clearEntries();
    }
    
    public final void setId(final long n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setId(n);
    }
    
    public final void finishBuild() {
        this.ensureMutable();
        ((SettingsMessage)this.instance).finishBuild();
    }
    
    public final void clearCache() {
        this.ensureMutable();
        ((SettingsMessage)this.instance).clearCache();
    }
    
    public final void setDeviceModel() {
        // Build.MODEL is read into a local, but the message's setDeviceModel takes no argument.
        final String model = Build.MODEL;
        this.ensureMutable();
        ((SettingsMessage)this.instance).setDeviceModel();
    }
    
    public final void setRegion(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setRegion(s);
    }
    
    public final void setVersion(final int n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setVersion(n);
    }
    
    public final void setLabel(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setLabel(s);
    }
    
    public final String getValue() {
        // Reads directly from instance without calling ensureMutable.
        return ((SettingsMessage)this.instance).getValue();
    }
    
    public final void setHost(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setHost(s);
    }
    
    public final void setPath(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setPath(s);
    }
    
    public final void setSize(final long n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setSize(n);
    }
    
    public final void setType(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setType(s);
    }
    
    public final void setEnabled(final boolean b) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setEnabled(b);
    }
    
    public final void setName(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setName(s);
    }
    
    public final void setDuration(final long n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setDuration(n);
    }
    
    public final void setCount(final int n) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setCount(n);
    }
    
    public final void setDescription(final String s) {
        this.ensureMutable();
        ((SettingsMessage)this.instance).setDescription(s);
    }
    
    public final void clearDescription() {
        this.ensureMutable();
        ((SettingsMessage)this.instance).clearDescription();
    }
}
