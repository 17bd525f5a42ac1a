/*
 * Dismisses the association-error banner through the controller's presenter, then runs the retry
 * callback.
 */
package app.cybenia

class AssociationErrorAction(
    private val controller: PairingController,
    private val onRetry: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        controller.snickersInstanciator.removeSnickers("tag_association_error")
        onRetry()
    }
}
