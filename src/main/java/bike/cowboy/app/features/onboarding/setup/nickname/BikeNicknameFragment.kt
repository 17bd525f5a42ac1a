/*
 * Lets the user enter, validate and submit a nickname for the first bike returned by BikeStreams.
 * onViewCreated picks the analytics event and the activity title by flow, attaches the input
 * validator, and shows the keyboard. It wires IME Done and the generate and submit buttons, and
 * loads the first bike into viewModel.bikeData. submitNickname stops on failed validation,
 * otherwise sends a rename for the trimmed text. All three observed LiveData streams share the
 * busyIndicator handler and are tied to viewLifecycleOwner.
 */
package bike.cowboy.app.features.onboarding.setup.nickname

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.fragment.ParcelableArgs
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentSetupNicknameBinding
import bike.sync.BikeStreams as SelectedBike
import bike.sync.BikeStreams as bikeApi
import livedata.observeState as observeWith
import ui.view.addInputValidator
import ui.view.setEditorActionListener
import ui.view.showKeyboard
import ui.view.validateInputs
import app.model.CommunityFeature
import app.model.TrackRegistry.setTrack as track
import app.nickname.NicknameClickListener
import app.nickname.ReactiveHandler as NicknameEditorAction
import app.nickname.NicknameArgsProvider2 as NicknameFragmentArgsProvider
import app.nickname.NicknameStateObserver
import app.nickname.NicknameSaveAction as NicknameUpdateObserver
import nickname.NicknameViewModel
import app.nickname.NicknameViewModelFactory as StateHandlerProvider
import app.nickname.StateListObserver
import rename.RenameBikeFunction
import bike.reset.ResetStateMapper
import bike.reset.ResetStatusViewModel
import app.state.StateHandler
import app.state.StateObserver
import app.state.StateHandler as ViewStateHandler
import app.dialog3.DialogManager
import app.validation3.PhoneValidator
import viewbinding.viewBinding as bindingDelegate

class BikeNicknameFragment : Fragment(R.layout.cby_fragment_setup_nickname) {

    /**
     * Uses the same parcel layout as the activity's Args, with the flow written by name and read
     * back with valueOf.
     */
    data class Args(val flow: CommunityFeature) : ParcelableArgs {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(flow.name)
        }

        override fun describeContents() = 0

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                override fun createFromParcel(parcel: Parcel) = Args(
                    flow = CommunityFeature.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<Args>(size)
            }
        }
    }

    internal val args: Args by lazy(NicknameFragmentArgsProvider(this))
    val binding by bindingDelegate(CbyFragmentSetupNicknameBinding::bind)
    internal val viewModel: NicknameViewModel by viewModels()
    /**
     * statusData from this ResetStatusViewModel feeds NicknameStateObserver, and its
     * singleToLiveData carries each rename result.
     */
    private val nicknameViewModel: ResetStatusViewModel by viewModels()
    /**
     * Factory index 0 is cast to DialogManager, so the cast throws ClassCastException if that
     * index yields another type.
     */
    internal val dialogManager by lazy { StateHandlerProvider(this, 0).invoke() as DialogManager }
    /**
     * Factory index 1 is the StateHandler passed to every observer in this fragment.
     */
    private val busyIndicator by lazy(StateHandlerProvider(this, 1))
    var pendingCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event name depends only on whether the flow is ONBOARDING, and the title below
        // follows the same rule.
        if (args.flow == CommunityFeature.ONBOARDING) {
            track(null, "screenview.activation.nickname")
        } else {
            track(null, "screenview.settings.bike_nickname")
        }
        requireActivity().title = if (args.flow == CommunityFeature.ONBOARDING) {
            getString(R.string.onboarding_nickname_title)
        } else {
            ""
        }
        // submitNickname later calls validateInputs on this same wrapper, which checks the
        // PhoneValidator added here.
        binding.setupNicknameWrapper.addInputValidator(PhoneValidator(), null)
        binding.setupNicknameNickname.apply {
            showKeyboard()
            // Only IME_ACTION_DONE is routed to the index-0 editor action, and other IME actions
            // are not passed to it.
            setEditorActionListener(
                intArrayOf(EditorInfo.IME_ACTION_DONE),
                { NicknameEditorAction(this@BikeNicknameFragment, 0).invoke(it) }
            )
        }
        binding.setupNicknameGenerate.setOnClickListener(NicknameClickListener(this, 0))
        nicknameViewModel.statusData.observeWith(
            viewLifecycleOwner,
            NicknameStateObserver(arrayOf<StateObserver>(busyIndicator as ViewStateHandler), this)
        )
        // Loads the current bike into the view model's live data
        val bikeData = viewModel.execute(
            bikeApi.firstBike().toSingle().map(ResetStateMapper.renderMapper1),
            viewModel.bikeData,
            null
        )
        bikeData.observeWith(
            viewLifecycleOwner,
            StateListObserver(arrayOf<StateObserver>(busyIndicator as ViewStateHandler))
        )
        binding.setupNicknameSubmit.setOnClickListener(NicknameClickListener(this, 1))
    }

    fun submitNickname() {
        // Validation runs before any request, so invalid input starts no rename call.
        if (!binding.setupNicknameWrapper.validateInputs(true)) {
            return
        }
        // Trimming drops surrounding spaces, so "  Max " is sent as "Max".
        val nickname = binding.setupNicknameNickname.text.toString().trim()
        // Sends the entered nickname for the selected bike
        val result = nicknameViewModel.singleToLiveData(
            SelectedBike.firstBike().flatMap(RenameBikeFunction(nickname, 3)).toSingle().map(ResetStateMapper.renderMapper5),
            null,
            null
        )
        result.observeWith(
            viewLifecycleOwner,
            NicknameUpdateObserver(arrayOf<StateObserver>(busyIndicator as ViewStateHandler), this)
        )
    }
}
