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
import livedata.observeWith
import fragments.fragmentLazy
import input.InputCell
import io.sentry.util.d
import io.sentry.util.j
import io.sentry.util.l
import java.util.Optional
import app.compose.MultiCaseLambda
import app.dashboard5.ActionClickListener
import model.UiState
import app.profile.edit.ProfileEditCellFactory
import app.profile.edit.ProfileEditResultLambda
import app.profile.edit.ProfileEditStateHandler
import app.profile.edit.ProfileTextWatcher
import app.profile.edit.SocialLinkArgsLambda
import app.profile.edit.SocialPlatform
import app.state.StateHandler
import ui.setEditorActionListener
import ui.setTitle
import ui.showKeyboard
import account.settings.DashboardViewModel

class SocialLinkFragment : Fragment(R.layout.cby_fragment_input) {
    data class Args(val socialType: SocialPlatform, val value: String? = null) : ParcelableArgs {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }

        class ArgsCreator : Parcelable.Creator<Args> {
            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): Args {
                // Reads in the same order writeToParcel writes: platform name, then value. The !!
                // throws if the name is null, and valueOf throws if it matches no SocialPlatform.
                return Args(SocialPlatform.valueOf(parcel.readString()!!), parcel.readString())
            }
        }

        override fun describeContents(): Int = 0
        /**
         * Keep this order in step with createFromParcel. The platform is stored by enum name, so
         * renaming a constant breaks Args that were already parcelled.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(socialType.name)
            out.writeString(value)
        }
    }

    private val binding by viewBinding(CbyFragmentInputBinding::bind)
    private val args by lazy(SocialLinkArgsLambda(this))
    private val viewModel: DashboardViewModel by viewModels()
    private val editTextHelper by fragmentLazy(
        ProfileEditCellFactory(
            this,
            3
        )
    )
    private val typeLauncher by fragmentLazy(
        ProfileEditCellFactory(
            this,
            1
        )
    )
    private val valueLauncher by fragmentLazy(
        ProfileEditCellFactory(
            this,
            0
        )
    )
    private val optionsLauncher by fragmentLazy(
        ProfileEditCellFactory(
            this,
            2
        )
    )
    private val textUpdater = MultiCaseLambda(this, 19)

    fun submitValue(value: String) {
        // A blank value is sent as an empty link
        val optional: Optional<String> = if (value.isBlank()) Optional.empty() else value.toOptional()
        // FACEBOOK is saved in its own field, and every other platform goes to link.
        viewModel.loadInBackground(
            if (args.socialType == SocialPlatform.FACEBOOK) UiState(facebook = optional) else UiState(
                link = optional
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
        val layout = binding.textInput.inputLayout
        (editTextHelper as InputCell).bind(args.socialType.urlPrefix, args.value)
        layout.startIconDrawable = l(
            args.socialType.iconRes,
            requireContext()
        )
        // Helper and placeholder texts are optional per platform. When a resource is null, the
        // layout keeps its default.
        if (args.socialType.helperRes != null) {
            layout.helperText = layout.context.getString(args.socialType.helperRes!!)
        }
        if (args.socialType.placeholderRes != null) {
            layout.placeholderText = layout.context.getString(args.socialType.placeholderRes!!)
        }
        layout.setPlaceholderTextAppearance(
            d(
                R.attr.textAppearanceLabelLarge,
                layout.context
            )
        )
        layout.placeholderTextColor = ColorStateList.valueOf(
            j(
                R.attr.colorTextSecondary,
                layout.context
            )
        )
        binding.textInput.editText.imeOptions = IME_ACTION_DONE
        binding.textInput.editText.setEditorActionListener(
            intArrayOf(IME_ACTION_DONE),
            ProfileEditResultLambda(this, 0)
        )
        layout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        binding.appBarLayout.visibility = View.GONE
        binding.actionButton.button.setTitle(R.string.alert_ok)
        binding.actionButton.setOnClickListener(ActionClickListener(this, 15))
        binding.titleView.setText(args.socialType.label)
        // Applies the initial value to the layout once, before the text watcher starts handling
        // typed changes.
        textUpdater.invoke((editTextHelper as InputCell).readValue(), layout)
        binding.textInput.editText.addTextChangedListener(
            ProfileTextWatcher(
                this
            )
        )
        binding.textInput.editText.showKeyboard()
    }
}
