/*
 * Holds one conditional user property and writes it to a Parcel in the layout that
 * ConditionalUserPropertyCreator reads back. The second constructor takes every value in the order
 * the creator passes them after parsing, and the first copies another instance. writeToParcel
 * emits field ids 2 through 12, and each id must keep matching the same case in the creator for a
 * round trip to restore the same values.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppUtils;
import app.parcelable.ParcelableBase;

import of.Preconditions;

public final class ConditionalUserProperty extends ParcelableBase {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();
    public String name;
    public String origin;
    public long creationTime;
    public boolean timeToLive;
    /**
     * Final, like expiredEvent and expiryTime, so these three are set only by a constructor; the
     * other fields can be reassigned later.
     */
    public final Event timedOutEvent;
    public String triggerName;
    public final Event expiredEvent;
    public long triggerTimeout;
    public final long expiryTime;
    public Event triggeredEvent;
    public UserPropertyEvent value;

    /**
     * Assigns references field by field, so the Event and UserPropertyEvent objects are shared
     * with the source instance and a change to one of them shows in both.
     */
    public ConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
        Preconditions.checkNotNull(conditionalUserProperty);
        this.name = conditionalUserProperty.name;
        this.origin = conditionalUserProperty.origin;
        this.value = conditionalUserProperty.value;
        this.creationTime = conditionalUserProperty.creationTime;
        this.timeToLive = conditionalUserProperty.timeToLive;
        this.triggerName = conditionalUserProperty.triggerName;
        this.timedOutEvent = conditionalUserProperty.timedOutEvent;
        this.triggerTimeout = conditionalUserProperty.triggerTimeout;
        this.triggeredEvent = conditionalUserProperty.triggeredEvent;
        this.expiryTime = conditionalUserProperty.expiryTime;
        this.expiredEvent = conditionalUserProperty.expiredEvent;
    }

    public ConditionalUserProperty(String str, String str2, UserPropertyEvent userPropertyEvent, long j10, boolean z, String str3, Event event, long j11, Event event2, long j12, Event event3) {
        this.name = str;
        this.origin = str2;
        this.value = userPropertyEvent;
        this.creationTime = j10;
        this.timeToLive = z;
        this.triggerName = str3;
        this.timedOutEvent = event;
        this.triggerTimeout = j11;
        this.triggeredEvent = event2;
        this.expiryTime = j12;
        this.expiredEvent = event3;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be passed to finishObject after every field has been
        // written.
        int start = AppUtils.beginObject(20293, parcel);
        AppUtils.writeString(parcel, 2, this.name);
        AppUtils.writeString(parcel, 3, this.origin);
        AppUtils.writeParcelable(parcel, 4, this.value, flags);
        // Primitive fields get an explicit header with their byte size, 8 for a long and 4 for the
        // boolean written as an int, followed by the raw value; these sizes match the readLong and
        // readBoolean calls in the creator.
        AppUtils.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.creationTime);
        AppUtils.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.timeToLive ? 1 : 0);
        AppUtils.writeString(parcel, 7, this.triggerName);
        AppUtils.writeParcelable(parcel, 8, this.timedOutEvent, flags);
        AppUtils.writeHeader(parcel, 9, 8);
        parcel.writeLong(this.triggerTimeout);
        AppUtils.writeParcelable(parcel, 10, this.triggeredEvent, flags);
        AppUtils.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.expiryTime);
        AppUtils.writeParcelable(parcel, 12, this.expiredEvent, flags);
        AppUtils.finishObject(start, parcel);
    }
}
