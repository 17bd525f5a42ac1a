/*
 * Collects the name and visibility of a group during creation, checking each entered name against
 * the group search API. Typed text is debounced, stored in the activity-scoped SessionScreenModel
 * state and passed to checkNameAvailability, whose result flows through a LiveData into
 * GroupNameStateObserver and then a StateHandler that drives the input's end icon or reports
 * errors. The init steps in onViewCreated run in a fixed order because later steps read fields the
 * earlier ones set. Moving on goes through the hosting activity's ScreenCallbacks.onRetry.
 */
package bike.cowboy.app.features.community.groups.creation

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import analytics.setTrack
import app.errorhandler.ApiErrorHandler
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentGroupNameBinding
import app.ui.widgets.DebouncingSearchWatcher
import app.dialog3.DialogManager
import app.errorhandling.ErrorHandler
import app.fragment.ParcelableArgs
import ktx.fragmentArgs as navArgs
import app.groups.picture.ScreenCallbacks
import app.groups.picture.EndIconController
import app.groups.picture.GroupNameStateObserver
import app.groups.picture.GroupTextBinder
import app.ui.binding.TextPairBinding
import app.groups.picture.NoSpacesInputFilter
import app.groups.picture.SessionScreenModel
import kotlinx.parcelize.Parcelize
import livedata.observeState
import app.profile3.GroupRepository.api
import network.toAvailabilityState
import app.state.StateHandler
import app.state.StateObserver
import app.validation2.AlphanumericNameValidator
import app.validation2.NameLengthValidator
import viewbinding.viewBinding
import ui.view.addInputValidator
import ui.view.setEditorActionListener

class GroupNameFragment : Fragment(R.layout.cby_fragment_group_name) {

    companion object

    val binding by viewBinding(CbyFragmentGroupNameBinding::bind)

    private val args by navArgs<Args>()
    private lateinit var dialogInstanciator: DialogManager
    private lateinit var listener: ScreenCallbacks
    /**
     * Built in initStateHandler and read by checkNameAvailability, so it must be set before any
     * availability check.
     */
    lateinit var availabilityStateHandler: StateHandler
    val groupViewModel by activityViewModels<SessionScreenModel>()

    @Parcelize
    data class Args(
        val groupName: String? = null,
        val isPrivate: Boolean = false
    ) : ParcelableArgs

    private val nameInputFilter = NoSpacesInputFilter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTrack("screenview.groups.create_name")

        dialogInstanciator = DialogManager(this)

        listener = requireActivity() as ScreenCallbacks

        // Must run before initGroupNameInput, which may check a prefilled name at once and needs
        // availabilityStateHandler and dialogInstanciator ready.
        initStateHandler()
        initPrivateToggle()
        initGroupNameInput()
        initValidators()
        initDescriptionText()
        initDoneAction()
    }

    private fun initStateHandler() {
        // Availability results go to the end icon of the name field, while API failures are routed
        // to the dialog-based error handler.
        val endIconController =
            EndIconController(this, binding.groupNameInputLayout)

        val apiErrorHandler =
            ApiErrorHandler(this, dialogInstanciator)

        val errorHandler =
            ErrorHandler(apiErrorHandler)

        availabilityStateHandler =
            StateHandler(endIconController, errorHandler)
    }

    private fun initPrivateToggle() {
        val privacyToggle = binding.privacyToggle

        // The listener is attached before the initial value is set, so a change made by that
        // assignment also reaches setPublic.
        privacyToggle.setOnCheckedChangeListener { _, isChecked ->
            groupViewModel.setPublic(isChecked)
        }

        // The toggle means public, the inverse of the isPrivate argument: isPrivate false gives a
        // checked toggle and setPublic(true).
        privacyToggle.isChecked = !args.isPrivate
    }

    private fun initGroupNameInput() {
        val groupNameInput = binding.groupNameInput
        // The text is set before the watcher is added, so a prefilled name skips the debounce and
        // is checked directly just below.
        groupNameInput.setText(args.groupName)
        args.groupName?.let { initialName ->
            checkNameAvailability(initialName)

            groupNameInput.setSelection(groupNameInput.length())
        }

        groupNameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        groupNameInput.setEditorActionListener(
            intArrayOf(EditorInfo.IME_ACTION_NEXT)
        ) {
            // The keyboard path trims the text before storing it, then advances only when Done is
            // enabled, the same gate as the button.
            val name = binding.groupNameInput.text?.trim().toString()

            groupViewModel.state.name = name
            if (binding.doneAction.isEnabled) {
                listener.onRetry()
            }
        }

        // Each keystroke restarts the 300 ms wait, so stored state and availability checks follow
        // only a pause in typing.
        groupNameInput.addTextChangedListener(
            DebouncingSearchWatcher(
                lifecycle = this.lifecycle,
                debounceMillis = 300L,
                onDebouncingQueryTextChange = {
                    groupViewModel.state.name = it
                    checkNameAvailability(it)
                }
            )
        )

        // From here on, the name input applies only the no-spaces filter.
        groupNameInput.filters = arrayOf<InputFilter>(nameInputFilter)
    }

    private fun initValidators() {
        binding.groupNameInputLayout.addInputValidator(
            NameLengthValidator(),
            null
        )

        binding.groupNameInputLayout.addInputValidator(
            AlphanumericNameValidator(),
            null
        )
    }

    private fun initDescriptionText() {
        GroupTextBinder(
            TextPairBinding.bind(binding.groupCreationText)
        ).bindTexts(
            title = getString(2131952560),
            subtitle = getString(R.string.group_name_description)
        )
    }

    private fun initDoneAction() {
        // Starts disabled; because the keyboard action above also checks isEnabled, both ways
        // forward are blocked while it is off.
        binding.doneAction.isEnabled = false

        binding.doneAction.setOnClickListener {
            listener.onRetry()
        }
    }

    /**
     * Each call builds a new search stream for this exact name, maps the result to an availability
     * state, and observes it on viewLifecycleOwner, so it may only be called while the view
     * exists.
     */
    fun checkNameAvailability(name: String) {
        val availabilityStream = api().searchGroups(
            name,
            null
        ).map { it.toAvailabilityState(name) }

        val availabilityLiveData =
            groupViewModel.singleToLiveData(availabilityStream, null, null)

        val stateObservers = arrayOf<StateObserver>(availabilityStateHandler)

        availabilityLiveData.observeState(
            viewLifecycleOwner,
            GroupNameStateObserver(stateObservers, this, name)
        )
    }

}
