/*
 * Stateless RxJava filter that passes an item exactly when it is Boolean true; a null or
 * non-Boolean item throws when unboxed.
 */
package app.coroutines;

import io.reactivex.rxjava3.functions.Predicate;

public final class TruePredicate implements Predicate {

    public static final TruePredicate INSTANCE = new TruePredicate();

    @Override
    public final boolean test(Object obj) {
        return (boolean) obj;
    }
}
