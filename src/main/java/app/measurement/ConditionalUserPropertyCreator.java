/*
 * Rebuilds a ConditionalUserProperty from a Parcel written by its writeToParcel. The loop reads
 * one field header at a time and dispatches on the field id to fill a local, stopping at the end
 * offset taken from the object header. The locals are then passed to the constructor in its
 * parameter order. Fields absent from the parcel keep their defaults of null, 0 or false, and
 * unknown ids are skipped, so a parcel carrying extra fields still parses.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        UserPropertyEvent userPropertyEvent = null;
        String str3 = null;
        Event event = null;
        Event event2 = null;
        Event event3 = null;
        long j10 = 0;
        long j11 = 0;
        long j12 = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which carry the field id; for
            // example, a header whose low bits are 5 selects the long read into j10, which becomes
            // the creation time.
            switch ((char) header) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Nested objects are read with their own CREATORs, and the casts rely on those
                    // creators returning these types.
                    userPropertyEvent = (UserPropertyEvent) SafeParcelReader.createParcelable(parcel, header, UserPropertyEvent.CREATOR);
                    break;
                case 5:
                    j10 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    event = (Event) SafeParcelReader.createParcelable(parcel, header, Event.CREATOR);
                    break;
                case '\t':
                    j11 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\n':
                    event2 = (Event) SafeParcelReader.createParcelable(parcel, header, Event.CREATOR);
                    break;
                case 11:
                    j12 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    event3 = (Event) SafeParcelReader.createParcelable(parcel, header, Event.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails the parse if the read position does not land exactly on the end offset, which
        // catches a field that read more or fewer bytes than the object declared.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConditionalUserProperty(str, str2, userPropertyEvent, j10, z, str3, event, j11, event2, j12, event3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Only allocates the array; every element starts null.
        return new ConditionalUserProperty[size];
    }
}
