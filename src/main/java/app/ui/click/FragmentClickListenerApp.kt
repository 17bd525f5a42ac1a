/*
 * Opens a settings text dialog when a row is clicked and hands the text it returns to a callback.
 * Each constructor sets kind: 1 for a profile edit section, 2 for a settings view. onClick uses
 * kind to cast the fields, stored as Any, back to their types. On both paths the dialog replaces
 * the contents of the container holding the row's root, through the owner fragment's parent
 * fragment manager. A result listener is then registered on that fragment under the type's request
 * key. If the row's root has no ViewGroup parent, the click does nothing.
 */
package app.ui.click

import account.settings.DialogConfig as SettingsType
import account.settings.SettingsViews
import account.settings.newDialog
import android.view.View
import android.view.ViewGroup
import app.profile.edit.ProfileEditSectionsHolder
import com.bumptech.glide.RxHelpers
import fragmentresult.CallbackWrapper
import io.sentry.util.FragmentHelpers
import uikit.TransitionDirection as Orientation

class FragmentClickListener : View.OnClickListener {
    /**
     * Set only by the constructors, so it always matches the types of owner, target, value and
     * callback that onClick casts to.
     */
    val kind: Int
    val owner: Any
    val target: Any
    /**
     * The text the dialog starts with; it may be null only for kind 1, where null becomes an empty
     * string.
     */
    val value: Any?
    val callback: Any

    constructor(owner: ProfileEditSectionsHolder, target: SettingsType, value: String?, callback: (String) -> Any?) {
        kind = 1
        this.owner = owner
        this.target = target
        this.value = value
        this.callback = callback
    }

    constructor(owner: SettingsViews, target: SettingsType, value: String, callback: (String) -> Any?) {
        kind = 2
        this.owner = owner
        this.target = target
        this.value = value
        this.callback = callback
    }

    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 drove the media player's track selection (a library's internals): it
            // stays in leftout/.
            1 -> {
                val holder = owner as ProfileEditSectionsHolder
                val type = target as SettingsType
                @Suppress("UNCHECKED_CAST")
                val onResult = callback as (String) -> Any?
                val parent = holder.binding.root.parent
                // Without a ViewGroup parent there is no container id to replace, so the click is
                // dropped.
                val parentView = parent as? ViewGroup
                if (parentView != null) {
                    val id = parentView.id
                    val fragment = holder.fragment
                    val fragmentManager = fragment.getParentFragmentManager()
                    // Character limit passed to the dialog: 120 for a biography, 20 for a display
                    // name and 0 for any other type.
                    val limit = when (type) {
                        SettingsType.BIOGRAPHY -> 120
                        SettingsType.DISPLAY_NAME -> 20
                        else -> 0
                    }
                    val dialog = type.newDialog((value as String?).orEmpty(), false, limit)
                    FragmentHelpers.replaceFragment(fragmentManager, id, dialog, true, false, false, Orientation.VERTICAL, 28)
                    val listener = CallbackWrapper(onResult, 1)
                    // Registered after the replace transaction is queued; the result sent under
                    // type.requestKey reaches onResult through the wrapper.
                    RxHelpers.listenForFragmentResult(fragment, type.requestKey, listener)
                }
            }
            else -> {
                // Kind 2 follows the same steps as kind 1, but its value is never null, its limit
                // is always 0 and no transition direction is passed.
                val views = owner as SettingsViews
                val type = target as SettingsType
                val text = value as String
                @Suppress("UNCHECKED_CAST")
                val onResult = callback as (String) -> Any?
                val parent = views.binding.root.parent
                val parentView = parent as? ViewGroup
                if (parentView != null) {
                    val id = parentView.id
                    val fragment = views.fragment
                    val fragmentManager = fragment.getParentFragmentManager()
                    val dialog = type.newDialog(text, true, 0)
                    FragmentHelpers.replaceFragment(fragmentManager, id, dialog, true, false, false, null, 60)
                    val listener = CallbackWrapper(onResult, 2)
                    RxHelpers.listenForFragmentResult(fragment, type.requestKey, listener)
                }
            }
        }
    }
}
