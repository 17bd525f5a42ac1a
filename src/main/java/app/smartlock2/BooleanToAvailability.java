/*
 * Maps true to ConnectedRideStatus.AVAILABLE and false to HIDDEN. A null input throws
 * NullPointerException when it is unboxed.
 */
package app.smartlock2;

import io.reactivex.rxjava3.functions.Function;

import app.integrations.ConnectedRideStatus;

public final class BooleanToAvailability implements Function {
    public static final BooleanToAvailability INSTANCE = new BooleanToAvailability();

    public final Object apply(Object obj) {
        return ((Boolean) obj).booleanValue() ? ConnectedRideStatus.AVAILABLE : ConnectedRideStatus.HIDDEN;
    }
}
