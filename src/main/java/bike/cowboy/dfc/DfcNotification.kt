/*
 * Carries one DFC's id, message, question id and resolved flag.
 */
package bike.cowboy.dfc

data class DfcNotification(
    val dfcId: Int,
    val message: String,
    val questionId: Int,
    val isResolved: Boolean
)
