package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import app.drawing.LiveDataObserver;

public final class BooleanParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = LiveDataObserver.validateHeader(parcel);
        int code = 0;
        boolean flag = false;
        // Ids 1 and 2 carry code and flag, as BooleanParcel writes them; other ids are skipped,
        // and absent fields stay 0 and false.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits.
            char c = (char) header;
            if (c == 1) {
                code = LiveDataObserver.readInt(header, parcel);
            } else if (c != 2) {
                LiveDataObserver.skipField(header, parcel);
            } else {
                flag = LiveDataObserver.readBoolean(header, parcel);
            }
        }
        LiveDataObserver.ensureAtEnd(end, parcel);
        return new BooleanParcel(code, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BooleanParcel[i];
    }
}
