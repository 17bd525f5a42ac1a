package app.dialog3

import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.afollestad.materialdialogs.MaterialDialog

class DialogManager(lifecycleOwner: LifecycleOwner) : LifecycleObserver {

    /**
     * A Fragment is tracked through its view lifecycle, so dialogs close when the view is
     * destroyed. Reading viewLifecycleOwner requires the view to exist at construction.
     */
    private var lifecycleOwner: LifecycleOwner? = if (lifecycleOwner is Fragment) {
        lifecycleOwner.viewLifecycleOwner
    } else {
        lifecycleOwner
    }

    private val dialogs = HashMap<String, MaterialDialog>()

    init {
        this.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Shows dialog only on INITIALIZED lifecycle state and only one in the same
     * time for each tag
     *
     * @param dialog
     * dialog instance
     * @param tag
     * tag for dialog
     * @param dialogExtra
     * callback for pre showing dialog action
     */
    @UiThread
    fun showDialog(
        dialog: MaterialDialog,
        tag: String = "default",
        dialogExtra: ((MaterialDialog) -> Unit?)? = null
    ) {
        // Every state except DESTROYED passes this check. Once cancelAll clears the owner, the
        // check fails and calls are ignored.
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == true) {
            // Any dialog already held under this tag is dismissed first, keeping at most one per
            // tag.
            dialogs[tag]?.dismiss()
            dialogs[tag] = dialog
            if (dialogExtra != null) {
                // The callback runs before show, so changes it makes apply before display.
                dialogExtra.invoke(dialog)
                dialog.show()
            } else {
                dialog.show()
            }
        }
    }

    @UiThread
    fun dismiss(tag: String) {
        dialogs[tag]?.dismiss()
        dialogs.remove(tag)
    }

    /**
     * This runs on destroy. It dismisses every dialog, stops observing and drops the owner, so
     * later showDialog calls do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelAll() {
        dialogs.forEach { (_, dialog) -> dialog.dismiss() }
        dialogs.clear()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    @UiThread
    fun showIfNotShowing(dialog: MaterialDialog) {
        // Only the "default" tag is checked. Dialogs shown under other tags do not block this
        // call.
        if (dialogs["default"]?.isShowing != true) {
            showDialog(dialog = dialog, tag = "default")
        }
    }

    /** Shows dialog under the "default" tag, with no pre-show callback. */
    @UiThread
    fun showDefault(dialog: MaterialDialog) = showDialog(dialog)

    companion object {
        @UiThread
        fun showDefault(manager: DialogManager, dialog: MaterialDialog) = manager.showDialog(dialog)
    }
}
