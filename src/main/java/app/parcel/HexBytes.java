/*
 * Wraps a byte array as a Parcelable and offers static helpers for little-endian decoding and sign
 * extension. Writing to a parcel stores only the array, and reading it back is left to the CREATOR
 * built by ParcelCreatorFactory. toString gives a hex dump.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreatorFactory;

public class HexBytes implements Parcelable {
    public byte[] data;

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeByteArray(data);
    }

    public static final Creator<HexBytes> CREATOR = new ParcelCreatorFactory(18);

    public HexBytes() {
        data = null;
    }

    public HexBytes(byte[] data) {
        this.data = data;
    }

    /**
     * Both bytes are masked to 0–255 before weighting, so 0xFF, 0x01 gives 255 + 256 = 511.
     */
    public static int readShortLe(byte loByte, byte hiByte) {
        return ((int)loByte & 255) + ((int)hiByte & 255) * 256;
    }

    public static int readIntLe(byte loLow, byte loHigh, byte hiLow, byte hiHigh) {
        // The top byte is not masked, so its sign carries into the result: bytes 0, 0, 0, 0x80
        // give -2147483648.
        return ((int)loLow & 255) + ((int)loHigh & 255) * 256 + ((int)hiLow & 255) * 65536 + (int)hiHigh * 16777216;
    }

    /**
     * Bit bits-1 is the sign: signExtend(0xF, 4) finds mask 8 set, keeps 0xF & 7 = 7 and returns
     * -(8 - 7) = -1.
     */
    public static int signExtend(int data, int bits) {
        int mask = 1 << (bits - 1);
        if ((data&mask) != 0) {
            int lowerMask = mask - 1;
            data = -(mask - (data & lowerMask));
        }
        return data;
    }

    @Override
    public final String toString() {
        int size = data != null ? data.length : 0;
        if (size == 0) {
            return "";
        } else {
            // Each byte takes two digits and a dash, and the last dash is dropped: bytes 0A FF
            // become "(0x) 0A-FF".
            char[] hexChars = new char[size * 3 - 1];
            for (int i = 0; i < data.length; ++i) {
                int v = data[i] & 0xFF;
                int hexIndex = i * 3;
                hexChars[hexIndex] = HEX_DIGITS[v >>> 4];
                hexChars[hexIndex+1] = HEX_DIGITS[v & 0xF];
                if (i != data.length - 1) {
                    hexChars[hexIndex+2] = '-';
                }
            }
            return "(0x) " + new String(hexChars);
        }
    }

    public HexBytes(int ignored) {
    }
}
