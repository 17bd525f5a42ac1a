package app.accountdeletion

import android.view.View
import app.ui.binding.CoordinatorButtonsBinding as CbyFragmentAccountDeletionBinding

/**
 * Binds the views of the account deletion fragment.
 */
class AccountDeletionBinder {
    companion object{
        /**
         * A reference to the generated bind, usable wherever a function from View to the binding
         * is expected.
         */
        @JvmField
        val BINDER:(view:View)-> CbyFragmentAccountDeletionBinding = CbyFragmentAccountDeletionBinding::bind
    }
}
