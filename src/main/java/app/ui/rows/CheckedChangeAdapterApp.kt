package app.ui.rows

import android.widget.CompoundButton

/**
 * One listener serves several hosts. slot decides what host is cast to, so a mismatched pair
 * throws ClassCastException.
 */
internal class CheckedChangeAdapter(
    private val host: Any,
    private val slot: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (slot) {
            0 -> (host as SwitchRow).apply {
                updateLabel(isChecked)
                // notifyListener is false during setCheckedSilently. The label still updates, but
                // toggleListener and onToggled are skipped.
                if (notifyListener) {
                    toggleListener?.invoke(isChecked)
                    onToggled(isChecked)
                }
            }


            // Slot 1 (another version's group name screen) and slot 2 (the Material chip group's
            // own listener) are built nowhere: they stay in leftout/.
        }
    }
}
