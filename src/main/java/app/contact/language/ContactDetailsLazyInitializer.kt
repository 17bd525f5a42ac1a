/*
 * Builds the collaborators the contact details fragment needs, with kind choosing which one to
 * create. Each call builds new objects from the fragment's current activity, dialog host and
 * binding, so it must run while the fragment is attached and, for kinds 4 and 5, after its view
 * binding exists. The return type is Any, and callers cast the result to the type that matches
 * their kind.
 */
package app.contact.language

import app.contacts.DialogHelper
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandling.ErrorHandler
import app.errorhandler.ApiErrorHandler
import app.state.StateHandler as DialogStateObserver
import app.ui.rows.CellCoordinator
import app.fendetro.ApiErrorDialogHandler as DialogLauncher
import bike.cowboy.app.features.safety.OnContactActionCompletedListener
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment

class ContactDetailsLazyInitializer(
    val fragment: SafetyContactLanguageFragment,
    val kind: Int
) : (() -> Any) {

    override fun invoke(): Any {
        val fragment: SafetyContactLanguageFragment = this.fragment
        when (kind) {
            0 -> {
                // The host activity must implement OnContactActionCompletedListener; otherwise the
                // cast throws ClassCastException.
                val activity = fragment.requireActivity()
                return activity as OnContactActionCompletedListener

            }
            1 -> {
                val activity2 = fragment.requireActivity()
                val dialogHost = fragment.dialogHost
                return DialogHelper(activity2, dialogHost)

            }
            2 -> {
                val activity3 = fragment.requireActivity()
                val dialogHost = fragment.dialogHost
                // Failures are routed first to the fragment's errorHandler value and then to a
                // launcher that shows a dialog. Both are combined in an ErrorHandler and paired
                // with a dialog controller in the state handler.
                val controller = StatefulDialogController(activity3, dialogHost)
                val value = fragment.errorHandlerLazy.value
                val dialogHost2 = fragment.dialogHost
                val activity4 = fragment.requireActivity()
                val launcher = DialogLauncher(dialogHost2, activity4)
                return DialogStateObserver(controller, ErrorHandler(value, *arrayOf<(Throwable) -> Boolean>(launcher)))

            }
            3 -> return DialogManager(fragment)
            4 -> {
                val infoCell = fragment.binding.info
                // The background colour comes from a theme attribute resolved with the info cell's
                // own context.
                infoCell.root.setBackgroundColor(io.sentry.util.ContextHelpers.themeColor(2130968813, infoCell.root.context))

                val coordinator = CellCoordinator(infoCell, 2131952675)
                // NoOpAction makes a tap on the info cell do nothing.
                coordinator.setOnClickListener(NoOpAction)
                return coordinator

            }
            5 -> {
                val removeCell = fragment.binding.removeLayout
                removeCell.root.setBackgroundColor(io.sentry.util.ContextHelpers.themeColor(2130968813, removeCell.root.context))

                // Unlike kind 4, no click listener is set on the remove cell here.
                return CellCoordinator(removeCell, 2131951996)

            }
            else -> {
                // Any kind above 5 returns an ApiErrorHandler bound to this fragment.
                val owner = this.fragment
                val dialogHost = owner.dialogHost
                return ApiErrorHandler(owner, dialogHost)

            }
        }
    }
}
