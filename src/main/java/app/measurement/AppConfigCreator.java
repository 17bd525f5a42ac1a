package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AppConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        Boolean bool = null;
        ArrayList arrayList = null;
        String str8 = null;
        String str9 = null;
        long j10 = 0;
        long j11 = 0;
        long j12 = 0;
        long j13 = 0;
        long j14 = 0;
        long j15 = 0;
        long j16 = 0;
        boolean z = true;
        boolean z10 = false;
        boolean z11 = true;
        int i9 = 0;
        boolean z12 = false;
        boolean z13 = false;
        int i10 = 0;
        long j17 = -2147483648L;
        String str10 = "";
        String str11 = "";
        String str12 = "";
        int i11 = 100;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    j10 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    j11 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\b':
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\n':
                    z10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    j17 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    str6 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    j12 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    j13 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u000f':
                    i10 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0010':
                    z11 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0012':
                    z12 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    str7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    int size = SafeParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        bool = null;
                        break;
                    } else {
                        if (size != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + size, parcel);
                        bool = Boolean.valueOf(parcel.readInt() != 0);
                        break;
                    }
                case 22:
                    j14 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    arrayList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 24:
                    str8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    str10 = SafeParcelReader.createString(parcel, header);
                    break;
                case 26:
                    str11 = SafeParcelReader.createString(parcel, header);
                    break;
                case 27:
                    str9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 28:
                    z13 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 29:
                    j15 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 30:
                    i11 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    str12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 32:
                    i9 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\"':
                    j16 = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppInfo(str, str2, str3, str4, j10, j11, str5, z, z10, j17, str6, j12, j13, i10, z11, z12, str7, bool, j14, arrayList, str8, str10, str11, str9, z13, j15, i11, str12, i9, j16);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AppInfo[size];
    }
}
