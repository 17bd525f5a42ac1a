/*
 * Serves as the initializer behind the fragment's lazy values and chooses what to build by id. Id
 * 0 builds SettingsDialogs, 1 the companion device manager, 2 and every unlisted id a
 * StatefulView, 3 a DialogManager, and 4 a StateHandler. The result is typed Any?, so each caller
 * casts it to the type its id builds. Ids 0 and 4 read other lazy values of the fragment, so
 * resolving them also resolves those.
 */
package app.accountdeletion

import account.settings.DashboardViewModel
import android.companion.CompanionDeviceManager
import android.content.Context
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import bike.cowboy.app.R.string as StringResources
import app.ui.widgets.StatefulView
import com.afollestad.materialdialogs.MaterialDialog
import app.state.StateHandler

/**
 * Each instance builds only one kind of object, chosen by id.
 */
class SettingsLazyFactory(private val fragment:AccountDeletionFragment,
                          private val id:Int):(() -> Any?){
    override fun invoke(): Any? {
       return when (id) {
            0 -> {
                // The dialog manager comes from the fragment's own lazy value, the same property
                // that case 4 reads.
                val dialogFactory = fragment.deleteObserverByDialogFactory.value as DialogManager

                SettingsDialogs(
                    fragment = fragment,
                    stateHandler = fragment.errorObserverByStatefulHandler.value as StateHandler,
                    userViewModel = fragment.observerByUserViewModelFactory.value as DashboardViewModel,
                    dialogInstanciator = dialogFactory,
                    onActionDone = {
                        fragment.onActionDone(it)
                    }
                )
            }

            1 -> {
                // Fetched from the system service. requireContext throws if the fragment is not
                // attached.
                fragment.requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
            }

            2 -> {
                // Reads fragment.binding, so this id must be resolved only while that binding is
                // available.
                val binding = fragment.binding.leftBinding
                StatefulView(binding, 2131951978, false).apply { setMultiline(true)
                    setIconRes(2131231324)
                    setIconTint(io.sentry.util.ContextHelpers.themeColor(2130968969, fragment.requireContext())) }
            }

            3 -> {
                // Builds a new DialogManager on each call of invoke.
                DialogManager(fragment)
            }

            // Uses the fragment's dialog factory and wraps ApiErrorHandler in ErrorHandler, with a
            // toast for a refused deletion as its interceptor.
            4 -> {
                // Handler that shows a progress dialog while a request is running
                StateHandler(
                    StatefulDialogController(
                        fragment.requireActivity(),
                        fragment.deleteObserverByDialogFactory.value as DialogManager,

                        // This is the dialog that is shown while the data is loading
                        loadingDialog = MaterialDialog(fragment.requireActivity())
                            .message(res = StringResources.cby_common_progress)
                            .message(res = 2131952453),
                        errorDialog = null,
                    ),
                    ErrorHandler(
                        ApiErrorHandler(
                            fragment=fragment,
                            dialogInstanciator=fragment.deleteObserverByDialogFactory.value as DialogManager,
                        ),

                        AccountDeletionErrorToast(fragment.requireContext())
                    )
                )
            }

            else -> {
               // Same setup as id 2, but on the right binding with its own text and icon. Ids
               // below 0 or above 4 also end up here.
               val binding = fragment.binding.rightBinding
               StatefulView(binding, 2131951984, false).apply { setMultiline(true)
                   setIconRes(2131231015)
                   setIconTint(io.sentry.util.ContextHelpers.themeColor(2130968969, fragment.requireContext())) }
            }
        }
    }

}
