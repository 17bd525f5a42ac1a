/*
 * Sealed result type: a success or a failure, each carrying an untyped value.
 */
package app.core2

sealed class Outcome {
    class Success(val value: Any?) : Outcome()
    class Failure(val value: Any?) : Outcome()
}
