/*
 * Handles a click on the delete-account row. When the user renderer has a bike renderer, it opens
 * AccountDeletionActivity from the root context of the fragment's binding. Otherwise it shows the
 * delete-account dialog from the fragment's lazyDialogs. Kind 0 and every other kind value run the
 * same steps.
 */
package account.settings

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import app.auth.lambdas.UserRenderer
import bike.cowboy.app.features.settings.delete.AccountDeletionActivity
import app.accountdeletion.SettingsDialogs
import ui.view.getRootContext

class DeleteAccountClickListener(
    private val viewModel: UserRenderer,
    private val fragment: AccountSettingsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // A non-null bikeRenderer leads to the deletion activity, and a null one leads to
                // the dialog.
                when (viewModel.bikeRenderer != null) {
                    true -> {
                        // The intent is built on the application context but started from the
                        // view's root context.
                        getRootContext(fragment.binding).startActivity(
                            Intent(AppHolder.context, AccountDeletionActivity::class.java)
                        )
                    }

                    else -> (fragment.lazyDialogs.value as SettingsDialogs).run {
                        // The cast to SettingsDialogs throws a ClassCastException if lazyDialogs
                        // holds a value of any other type.
                        showDeleteAccountDialog()
                    }
                }
            }

            else -> {
                when (viewModel.bikeRenderer != null) {
                    true -> {
                        getRootContext(fragment.binding).startActivity(
                            Intent(AppHolder.context, AccountDeletionActivity::class.java)
                        )
                    }

                    else -> (fragment.lazyDialogs.value as SettingsDialogs).run {
                        showDeleteAccountDialog()
                    }
                }
            }
        }
    }
}
