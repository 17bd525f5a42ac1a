/*
 * Routes a compound button's checked-state change to one of three hosts, chosen by the slot given
 * at construction: 0 for a SwitchRow, 1 for a GroupNameFragment, and any other value for a Chip.
 * The host is held as Any and cast on every callback, so a host whose type does not match its slot
 * throws ClassCastException.
 */
package app.ui.rows

import android.widget.CompoundButton
import bike.cowboy.app.features.community.groups.creation.GroupNameFragment
import app.groups.picture.SessionScreenModel
import com.google.android.material.chip.Chip
import oh.f_2
import yg.a_2

internal class CheckedChangeAdapter(
    private val host: Any,
    private val slot: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (slot) {
            0 -> (host as SwitchRow).apply {
                updateLabel(isChecked)
                // notifyListener starts false and is reset to false during each setCheckedSilently
                // call, so those changes update the label but reach neither toggleListener nor
                // onToggled.
                if (notifyListener) {
                    toggleListener?.invoke(isChecked)
                    onToggled(isChecked)
                }
            }


            1 -> (host as GroupNameFragment).apply {
                (groupViewModel.value as SessionScreenModel).state.checked = isChecked
                binding.nameInputLayout.setStartIconDrawable(
                    io.sentry.util.c_2.l(
                        if (isChecked) 2131231303 else 2131231250,
                        requireContext()
                    )
                )
            }

            else -> (host as Chip).also { chip ->
                val internalListener = chip.D0
                if (internalListener != null) {
                    val group = (internalListener as f_2).z0 as a_2
                    if (if (isChecked) group.a(chip) else group.e(chip, group.e)) {
                        group.d()
                    }
                }
                chip.C0?.onCheckedChanged(buttonView, isChecked)
            }

        }
    }
}
