/*
 * Wraps a Bundle of event parameters. It reads typed values by key, iterates over the key names,
 * and writes itself as a safe-parcel object whose only field, id 2, is a copy of the bundle;
 * EventParamsCreator reads it back.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import parcel.AbstractParcelable;

import java.util.Iterator;

public final class EventParams extends AbstractParcelable implements Iterable<String> {
    public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator();
    public final Bundle params;

    public EventParams(Bundle bundle) {
        this.params = bundle;
    }

    public final String getCurrency() {
        return this.params.getString("currency");
    }

    /**
     * Bundle.getDouble returns 0.0 for a missing key, so an absent value reads as 0.0, never null.
     */
    public final Double getValue() {
        return Double.valueOf(this.params.getDouble("value"));
    }

    @Override
    public final Iterator<String> iterator() {
        // Kind 0 of StringBundleIterator walks the bundle's key set and refuses remove.
        StringBundleIterator stringBundleIterator = new StringBundleIterator(0);
        stringBundleIterator.delegate = this.params.keySet().iterator();
        return stringBundleIterator;
    }

    public final Bundle copyBundle() {
        return new Bundle(this.params);
    }

    @Override
    public final String toString() {
        return this.params.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 2 must match the case in EventParamsCreator.createFromParcel.
        SafeParcelWriter.writeBundle(parcel, 2, copyBundle(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
