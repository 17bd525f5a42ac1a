/*
 * Turns a detail row into a toggle by placing a code-built MaterialSwitch in the row's view stub
 * and hiding the arrow. Switch changes go through CheckedChangeAdapter slot 0, which updates the
 * value label and, only while notifyListener is true, calls toggleListener and onToggled.
 */
package app.ui.rows

import android.view.View
import androidx.annotation.StringRes
import app.badges.BadgeClickHandler
import app.ui.binding2.DetailItemBinding
import com.google.android.material.materialswitch.MaterialSwitch
import ui.view.getRootContext

open class SwitchRow(
    binding:DetailItemBinding,
    color: Int,
    @StringRes val onLabelRes: Int? = null,
    @StringRes val offLabelRes: Int? = null,
    var toggleListener: ((Boolean) -> Unit)? = null
):CellCoordinator(binding,color,false){

    open fun onToggled(isChecked: Boolean) { }
    val toggleSwitch = MaterialSwitch(binding.getRootContext())
    /**
     * Stays false until the first setCheckedSilently call, so taps made before that call do not
     * notify.
     */
    var notifyListener = false

    init{
        toggleSwitch.isDuplicateParentStateEnabled =false
        binding.viewStub.visibility  = View.VISIBLE
        // Anything already in the stub is removed, so the switch is its only child.
        binding.viewStub.removeAllViews()
        binding.viewStub.addView(toggleSwitch)
        setArrowVisible(false)
        toggleSwitch.setOnCheckedChangeListener(CheckedChangeAdapter(this, 0))

        val rootLayout =binding.rootLayout
        // A row click handler is installed only when none exists yet and the switch is enabled at
        // construction time.
        if (!rootLayout.hasOnClickListeners() && toggleSwitch.isEnabled) {
            rootLayout.setOnClickListener(BadgeClickHandler(this,10))
        }
    }

    fun updateLabel(isChecked: Boolean) {
        val label = if (isChecked) {
            // Without a label resource for the state, the current value text is kept, so the label
            // does not change.
            onLabelRes?.let { binding.getRootContext().getString(it) } ?: binding.valueTextView.text
        } else {
            offLabelRes?.let { binding.getRootContext().getString(it) } ?: binding.valueTextView.text
        }
        setValueText(label)
    }

    /**
     * Final so that subclasses cannot skip keeping the row and the switch enabled together.
     */
    final override fun setInteractive(interactive: Boolean) {
        toggleSwitch.isEnabled = interactive

        // The whole row follows the switch's enabled state
        binding.rootLayout.isClickable = interactive
        binding.rootLayout.isEnabled = interactive
        setArrowVisible(false)
    }

    fun setCheckedSilently(isChecked: Boolean) {
        notifyListener = false
        toggleSwitch.isChecked = isChecked
        updateLabel(isChecked)
        // Ends with notifyListener true even if it was false before the call.
        notifyListener = true
    }
}
