/*
 * RxJava function that returns its input cast to Optional. A non-Optional input throws
 * ClassCastException.
 */
package app.core2;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

public final class OptionalIdentity implements Function {
    public static final OptionalIdentity INSTANCE = new OptionalIdentity();

    public final Object apply(Object value) {
        return (Optional<?>) value;
    }
}
