/*
 * Updates all observers with each state. When the state carries a Boolean, it refreshes the done
 * button, the name error, analytics and the end icon from that value and the privacy switch. It
 * also stores the name in the view model.
 */
package app.groups.picture

import android.content.res.ColorStateList
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.creation.GroupNameFragment
import bike.cowboy.coreui.State
import ui.view.validateInputs
import datastore.isNotEmptyChars
import datastore.isFalseOrNull

class GroupNameStateObserver(
    private val bindings: Array<StateObserver>,

    private val fragment: GroupNameFragment,

    private val groupName: String
) : (State<*>) -> Unit {
    override fun invoke(p0: State<*>) {
        for (stateObserver in this.bindings) {
            stateObserver.update(p0)
        }
        val tryGetData = p0.tryGetData() as Boolean?
        if (tryGetData != null) {
            val booleanValue: Boolean = tryGetData
            val binding = fragment.binding
            val validateInputs = fragment.binding.groupNameInputLayout.validateInputs(true)
            // v holds only when the result is false and isFalseOrNull rejects the switch's checked
            // value. It drives the error, the icon and the tint below.
            val v =
                !booleanValue && !isFalseOrNull(fragment.binding.privacyToggle.isChecked)
            // The button is enabled only when v is false, validation passes and the name has at
            // least two characters. For example, the name "a" keeps it disabled whatever the
            // result.
            binding.doneAction.isEnabled =
                !(v || !validateInputs || groupName.length < 2)
            val nameLayout = binding.groupNameInputLayout
            if (v) {
                nameLayout.setError(fragment.requireContext().getString(R.string.error_group_name))
                val bob = nameLayout.error.toString()
                // Each registered listener receives the same creation_error event with the name
                // and the error text now shown.
                for (analyticsListener in TrackRegistry.listeners) {
                    analyticsListener.track(
                        "event.groups.creation_error",
                        Pair("group_name", groupName),
                        Pair("error", bob)
                    )
                }
            }
            fragment.groupViewModel.state.name = groupName
            // The end icon is cleared while the layout reports error text. Otherwise v picks one
            // of two drawables.
            nameLayout.setEndIconDrawable(
                if (fragment.binding.groupNameInputLayout.error.isNotEmptyChars()) null else io.sentry.util.ContextHelpers.drawable(
                    if (v) 2131231059 else 2131231321,
                    fragment.requireContext()
                )
            )
            nameLayout.setEndIconTintList(
                ColorStateList.valueOf(
                    io.sentry.util.ContextHelpers.themeColor(
                        if (v) android.R.attr.colorError else 2130968885,
                        fragment.requireContext()
                    )
                )
            )
        }
    }
}
