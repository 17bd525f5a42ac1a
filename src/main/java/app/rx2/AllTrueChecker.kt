package app.rx2

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * A class that provides functions to check if all elements in an array are true or if boolean is not true.
 */
class AllTrueChecker : Function<Array<Any>, Boolean>, Predicate<Boolean> {

    /**
     * Checks if all elements in the given array are true.
     * @param t The array of booleans to check.
     * @return `true` if all elements in the array are `true`, `false` otherwise.
     */
    override fun apply(t: Array<Any>): Boolean {
        // Every element is cast to Boolean, so a non-Boolean element throws ClassCastException; an
        // empty array yields true.
        for (b in t) {
            if (!(b as Boolean)) {
                return false
            }
        }
        return true
    }

    /**
     * Inverts the given boolean value.
     * @param t The boolean value to invert.
     * @return `true` if the input is `false`, `false` if the input is `true`.
     */
    override fun test(t: Boolean): Boolean {
        // Used as a filter predicate, this passes only false values.
        return !t
    }

    /**
     * ALL_TRUE and NEGATE are separate instances of the same class; each offers both apply and
     * test.
     */
    companion object {
        /**
         * Instance of [AllTrueChecker] for use in RxJava operations.
         */
        val ALL_TRUE = AllTrueChecker()

        /**
         * Instance of [AllTrueChecker] for use in RxJava filtering operations.
         */
        val NEGATE = AllTrueChecker()

    }
}
