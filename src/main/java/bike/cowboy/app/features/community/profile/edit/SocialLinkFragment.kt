/*
 * Edits one social link, either a Facebook URL or an Instagram username, chosen by the parcelable
 * Args. onViewCreated configures the text input from the platform's label, prefix, icon, helper
 * and placeholder, wires the Done action, the button and a text watcher, and then opens the
 * keyboard. submitValue sends a UiState carrying only that platform's field to the view model and
 * observes the outcome through ProfileEditStateHandler.
 */
package bike.cowboy.app.features.community.profile.edit

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.fragment.ParcelableArgs
import bike.cowboy.app.R
import bike.cowboy.coreui.databinding.CbyFragmentInputBinding
import com.google.android.material.textfield.TextInputLayout
import datastore.toOptional
import viewbinding.viewBinding
import livedata.observeState as observeWith
import delegates.fragmentLazy
import app.phone.InputPresenter as InputCell
import io.sentry.util.ContextHelpers.themeAttribute
import io.sentry.util.ContextHelpers.themeColor
import io.sentry.util.ContextHelpers.drawable
import java.util.Optional
import app.compose.MultiCaseLambda
import app.dashboard5.ActionClickListener
import app.account.UiState
import app.profile.edit.ProfileEditCellFactory
import app.profile.edit.ProfileEditResultLambda
import app.profile.edit.ProfileEditStateHandler
import app.profile.edit.ProfileTextWatcher
import app.profile.edit.SocialLinkArgsLambda
import app.profile.edit.SocialPlatform
import app.state.StateHandler
import ui.view.setEditorActionListener
import ui.view.showKeyboard
import account.settings.DashboardViewModel

class SocialLinkFragment : Fragment(R.layout.cby_fragment_input) {
    data class Args(val socialType: SocialPlatform, val value: String? = null) : ParcelableArgs {
        companion object {
            /**
             * Exposed as a static field because Android's Parcelable lookup finds CREATOR by
             * reflection.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }

        class ArgsCreator : Parcelable.Creator<Args> {
            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): Args {
                // Reads in the same order writeToParcel writes. The !! throws if the name is
                // absent, and valueOf throws IllegalArgumentException for a name with no matching
                // SocialPlatform constant.
                return Args(SocialPlatform.valueOf(parcel.readString()!!), parcel.readString())
            }
        }

        /**
         * Zero: the args hold no file descriptors.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(socialType.name)
            // A null value is written as null and read back as null.
            out.writeString(value)
        }
    }

    val binding by viewBinding(CbyFragmentInputBinding::bind)
    val args by lazy(SocialLinkArgsLambda(this))
    /**
     * Scoped to this fragment, so the state does not outlive it.
     */
    private val viewModel: DashboardViewModel by viewModels()
    internal val editTextHelper by fragmentLazy(
        ProfileEditCellFactory(
            this,
            3
        )
    )
    internal val typeLauncher by fragmentLazy(
        ProfileEditCellFactory(
            this,
            1
        )
    )
    val valueLauncher by fragmentLazy(
        ProfileEditCellFactory(
            this,
            0
        )
    )
    /**
     * The only launcher passed to the state handler in submitValue.
     */
    private val optionsLauncher by fragmentLazy(
        ProfileEditCellFactory(
            this,
            2
        )
    )
    @JvmField
    val textUpdater = MultiCaseLambda(this, 19)

    fun submitValue(value: String) {
        // A blank value is sent as an empty link
        val optional: Optional<String> = if (value.isBlank()) Optional.empty() else value.toOptional()
        // FACEBOOK fills facebookUrl; every other platform fills instagramUsername. For example,
        // INSTAGRAM with "  " sends instagramUsername = Optional.empty() and leaves facebookUrl
        // unset.
        viewModel.loadInBackground(
            if (args.socialType == SocialPlatform.FACEBOOK) UiState(facebookUrl = optional) else UiState(
                instagramUsername = optional
            )
        ).observeWith(
            viewLifecycleOwner, ProfileEditStateHandler(
                arrayOf(
                    optionsLauncher as StateHandler
                ), this
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = binding.textInputLayout.inputLayout
        (editTextHelper as InputCell).bind(args.socialType.label, args.value)
        layout.prefixText = args.socialType.urlPrefix
        layout.startIconDrawable = drawable(
            args.socialType.iconRes,
            requireContext()
        )
        // Applied only when the platform defines one; otherwise the layout keeps its default. The
        // !! re-reads the property after the null check.
        if (args.socialType.helperRes != null) {
            layout.helperText = layout.context.getString(args.socialType.helperRes!!)
        }
        if (args.socialType.placeholderRes != null) {
            layout.placeholderText = layout.context.getString(args.socialType.placeholderRes!!)
        }
        layout.setPlaceholderTextAppearance(
            themeAttribute(
                R.attr.textAppearanceLabelLarge,
                layout.context
            )
        )
        layout.placeholderTextColor = ColorStateList.valueOf(
            themeColor(
                R.attr.colorTextSecondary,
                layout.context
            )
        )
        // Makes the keyboard show a Done key; the listener below reacts only to that action.
        binding.textInputLayout.inputEditText.imeOptions = IME_ACTION_DONE
        binding.textInputLayout.inputEditText.setEditorActionListener(
            intArrayOf(IME_ACTION_DONE),
            { ProfileEditResultLambda(this, 0)(it) }
        )
        layout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        // The app bar is hidden, so titleTextView carries the platform label instead.
        binding.appBarLayout.visibility = View.GONE
        binding.button.button.setText(R.string.alert_ok)
        binding.button.setOnClickListener(ActionClickListener(this, 15))
        binding.titleTextView.setText(args.socialType.label)
        // Runs once with the bound value, so the layout reflects args.value before any typing.
        textUpdater.invoke((editTextHelper as InputCell).readValue(), layout)
        // Added after setup, so text set earlier does not reach this watcher.
        binding.textInputLayout.inputEditText.addTextChangedListener(
            ProfileTextWatcher(
                this
            )
        )
        // Opened last, once the input is fully configured.
        binding.textInputLayout.inputEditText.showKeyboard()
    }
}
