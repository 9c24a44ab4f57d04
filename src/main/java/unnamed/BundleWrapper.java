/*
 * Wraps an Android Bundle as a Parcelable that can be iterated and read by key, with typed reads
 * for "value" and "currency". Iteration is handed to BundleKeyIterator over this wrapper, and
 * parceling writes a copy of the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class BundleWrapper extends AbstractParcelable implements Iterable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new ParcelableFactory(21);
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Iterator iterator() {
        return new BundleKeyIterator(this);
    }

    public final Object get(String key) {
        return this.bundle.get(key);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    public final Double getValue() {
        // Bundle.getDouble gives 0.0 for a missing key, so the boxed result is never null.
        return this.bundle.getDouble("value");
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    public final Bundle copyBundle() {
        // Bundle's copy constructor copies the mappings, not the objects they refer to.
        return new Bundle(this.bundle);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned offset must be passed to finishObjectHeader once the body is written; the
        // bundle goes in as field 2.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, this.copyBundle());
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
