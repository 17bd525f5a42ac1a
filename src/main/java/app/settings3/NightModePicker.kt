/*
 * Settings row for the night mode preference that shows the current choice and lets the user pick
 * a new one from a single-choice dialog. The stored strings "auto", "always" and "never" map to
 * indexes 0, 1 and 2 of the night_mode_options array in both directions. The nightMode field is
 * set once when the lifecycle reaches created, and again through NightModeStateHandler each time
 * NightModeManager.modeProcessor emits. The dialog reads that field to preselect the current
 * option.
 */
package app.settings3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.dialog3.DialogManager
import app.nightmode.NightModeManager
import app.nightmode.NightModeViewModel
import app.nightmode.modeSettingsCoroutine
import bike.cowboy.coreui.State
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import app.ui.binding2.DetailItemBinding
import app.ui.widgets.StatefulView
import ui.view.rootContext
import bike.cowboy.app.R

class NightModePicker(
    binding: DetailItemBinding,
    val lifecycleOwner: LifecycleOwner,
    private val dialogInstanciator: DialogManager,
    private val nightViewModel: NightModeViewModel,
    onClick: (() -> Unit)? = null,
) : StatefulView(binding, R.string.night_mode_selector) {

    /**
     * Labels are read by index, so position 0 is the auto label, 1 always and 2 never, matching
     * resolveLabel and the dialog's mapping.
     */
    val nightModeOptions: Array<String> =
        binding.rootContext.resources.getStringArray(R.array.night_mode_options)

    /**
     * Null until the first load; showDialog treats null as "auto".
     */
    var nightMode: String? = null

    init {

        binding.rootLayout.setOnClickListener {
            onClick?.invoke()
            showDialog()
        }

        // Every emission reloads the stored preference and wraps it in State.Success, ignoring the
        // emitted value itself, so nightMode follows any mode change.
        liveData<State<String?>> {
            NightModeManager.modeProcessor.asFlow().collect { emit(State.Success(nightViewModel.loadNightModePref())) }
        }.also { liveData ->
            val handler = NightModeStateHandler(picker = this)
            liveData.observe(lifecycleOwner) { handler(it) }
        }

        // Sets the initial label; launchWhenCreated holds the work until the lifecycle is at least
        // created.
        lifecycleOwner.lifecycleScope.launchWhenCreated {

            nightMode = nightViewModel.loadNightModePref()

            // An unrecognised stored string resolves to index 0, the auto label; "never", for
            // example, gives index 2.
            val selectedOption = nightModeOptions[resolveLabel(nightMode!!)]

            this@NightModePicker.apply {
                setValueText(selectedOption)
            }
        }
    }

    // The chosen label shows at once; modeSettingsCoroutine stores the mode and applies it app-wide.
    private fun showDialog() {
        val dialog = MaterialDialog(binding.rootContext).title(R.string.night_mode_selector)
        dialog.listItemsSingleChoice(
            items = nightModeOptions.toList(),
            initialSelection = resolveLabel(nightMode ?: "auto"),
        ) { _, which, _ ->
            setValueText(nightModeOptions[which])
            // Inverse of resolveLabel: index 1 stores "always", index 2 stores "never", and
            // anything else stores "auto".
            val mode = when (which) {
                1 -> "always"
                2 -> "never"
                else -> "auto"
            }
            // Launched in the lifecycle scope, so the save is cancelled if the owner is destroyed
            // first.
            lifecycleOwner.lifecycleScope.launch { modeSettingsCoroutine(mode) }
        }
        dialogInstanciator.showDefault(dialog)
    }

    // Index into nightModeOptions for the stored preference
    private fun resolveLabel(mode: String): Int {
        return when (mode) {
            "always" -> 1
            "never" -> 2
            else -> 0
        }
    }

}
