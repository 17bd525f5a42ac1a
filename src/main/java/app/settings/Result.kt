/*
 * A sealed result with an optional value; Success requires a non-null one.
 */
package app.settings

sealed class Result(
    open val value: Any?
) {
    class Success(
        override val value: Any
    ) : Result(value)
}
