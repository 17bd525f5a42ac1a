/*
 * Holds one named, typed value in the int, float, String or boolean field that its type code
 * selects, with colors kept in intValue. setValue and toString use the same code-to-field mapping.
 * Constructors either assign one field directly or route an Object through setValue, and toString
 * renders the name, a colon and the value for the type.
 */
package app.metadata;

import N2.StringUtils;

// Type codes: 900 and 906 int, 901 and 905 float, 902 color, 903 string, 904 boolean.
public class TagValue {
    public final String name;
    public final int type;
    /**
     * Until assigned, intValue stays Integer.MIN_VALUE and floatValue NaN, and toString prints
     * those as they are.
     */
    public int intValue = Integer.MIN_VALUE;
    public float floatValue = Float.NaN;
    public String stringValue = null;
    public boolean boolValue;

    public TagValue (String name, int type) {
        this.name = name;
        this.type = type;
    }

    public TagValue (String name, int type, Object value) {
        this.name = name;
        this.type = type;
        setValue(value);
    }

    /**
     * Only type 901 widens the int into floatValue; every other code, 905 included, stores it in
     * intValue.
     */
    public TagValue(String name, int type, int value) {
        this.name = name;
        this.type = type;
        if (type == 901) {
            floatValue = value;
        } else {
            intValue = value;
        }
    }

    public TagValue (String name, int type, float value) {
        this.name = name;
        this.type = type;
        this.floatValue = value;
    }

    public TagValue (String name, int type, boolean value) {
        this.name = name;
        this.type = type;
        this.boolValue = value;
    }

    public TagValue (String name, int type, String value) {
        this.name = name;
        this.type = type;
        this.stringValue = value;
    }

    /** Cloning */
    public TagValue (TagValue value) {
        this.name = value.name;
        this.type = value.type;
        this.intValue = value.intValue;
        this.floatValue = value.floatValue;
        this.stringValue = value.stringValue;
        this.boolValue = value.boolValue;
    }

    /** Cloning and overwrite attribute */
    public TagValue (TagValue value, Object in) {
        // Only the field that the type selects comes from in; the other fields keep their defaults
        // rather than being copied from value.
        this.name = value.name;
        this.type = value.type;
        setValue(in);
    }

    /**
     * Unboxes in by casting, so a value of the wrong boxed type throws ClassCastException, and
     * null throws NullPointerException for every code but 903. Unknown codes change nothing.
     */
    public final void setValue(Object in) {
        switch (type) {
            case 900:
            case 906:
                intValue = (int) in;
                break;
            case 902:
                intValue = (int) in;
                break;
            case 901:
            case 905:
                floatValue = (float) in;
                break;
            case 904:
                boolValue = (boolean) in;
                break;
            case 903:
                stringValue = (String) in;
                break;
            default:
                break;
        }
    }

    @Override public final String toString() {
        final String sb = StringUtils.join(new StringBuilder(), name, ':');
        switch (type) {
            case 900:
            case 906:
                return StringUtils.builderOf(sb).append(intValue).toString();
            case 902:
                // Pads to at least 8 hex digits and keeps the last 8: intValue 255 gives "ff",
                // then "00000000ff", then "#000000ff". A negative value such as -1 already yields
                // 8 digits, "#ffffffff".
                String zeroPadded = "00000000" + Integer.toHexString(intValue);
                return StringUtils.builderOf(sb).append("#" + zeroPadded.substring(zeroPadded.length() - 8)).toString();
            case 901:
            case 905:
                return StringUtils.builderOf(sb).append(floatValue).toString();
            case 904:
                return StringUtils.builderOf(sb).append(boolValue).toString();
            case 903:
                return StringUtils.builderOf(sb).append(stringValue).toString();
            default:
                // Any code outside the known set prints "????" after the prefix.
                return StringUtils.concat(sb, "????");
        }
    }
}
