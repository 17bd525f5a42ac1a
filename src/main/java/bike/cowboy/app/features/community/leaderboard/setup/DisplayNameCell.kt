package bike.cowboy.app.features.community.leaderboard.setup

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import account.settings.DialogConfig
import account.settings.newDialog
import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellCoordinator
import com.bumptech.glide.RxHelpers
import fragmentresult.CallbackWrapper
import io.sentry.util.FragmentHelpers

/**
 * The display name row: shows the name, and a tap opens the input dialog; the text entered is
 * shown and handed to the listener.
 */
class DisplayNameCell(
    binding: DetailItemBinding,
    @StringRes labelResId: Int,
    arrowVisible: Boolean,
) : CellCoordinator(binding, labelResId, arrowVisible) {
    private var value = ""
    private var onValueChanged: ((String) -> Unit)? = null

    init {
        setOnClickListener { openInput() }
    }

    fun setValue(value: String) {
        this.value = value
        setValueText(value)
    }

    fun setOnValueChangedListener(listener: (String) -> Unit) {
        onValueChanged = listener
    }

    private fun openInput() {
        val fragment = FragmentManager.findFragment<Fragment>(binding.root)
        // The dialog takes the place of the screen in its container, and back returns to it.
        val container = fragment.requireView().parent as? ViewGroup ?: return
        val config = DialogConfig.DISPLAY_NAME
        FragmentHelpers.replaceFragment(fragment.parentFragmentManager, container.id, config.newDialog(value, false, DISPLAY_NAME_LIMIT), addToBackStack = true)
        RxHelpers.listenForFragmentResult(fragment, config.requestKey, CallbackWrapper({ input ->
            setValue(input)
            onValueChanged?.invoke(input)
        }, 1))
    }

    private companion object {
        /** The longest display name the dialog takes, as on the profile edit screen. */
        const val DISPLAY_NAME_LIMIT = 20
    }
}
