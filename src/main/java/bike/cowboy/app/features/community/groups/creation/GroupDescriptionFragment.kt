/*
 * Collects a group's description, either as a step of group creation or as an edit of an existing
 * group, depending on whether Args carries a group. The input is seeded from that group or from
 * the activity-scoped creation state, and on Done its value is written back to that shared state.
 * In creation mode control returns to the hosting activity through ScreenCallbacks; in edit mode
 * the text is sent through GroupViewModel.updateGroup and the result is observed with error
 * handling tied to the view lifecycle.
 */
package bike.cowboy.app.features.community.groups.creation

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import analytics.setTrack
import app.errorhandler.ApiErrorHandler
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentGroupDescriptionBinding
import app.dialog3.DialogManager
import app.errorhandling.ErrorHandler
import app.fragment.ParcelableArgs
import ktx.fragmentArgs as navArgs
import app.groups.picture.ScreenCallbacks
import app.groups.picture.GroupTextBinder
import app.ui.binding.TextPairBinding
import app.ui.binding2.InputFieldBinding
import app.groups.picture.SessionScreenModel
import app.group.GroupViewModel
import app.groups.picture.GroupDescriptionStateObserver
import app.state.StateHandler
import app.state.StateObserver
import livedata.observeState
import kotlinx.parcelize.Parcelize
import groups.Group2 as Group
import app.phone.TextInputPresenter
import viewbinding.viewBinding
import ui.view.setEditorActionListener

class GroupDescriptionFragment :
    Fragment(R.layout.cby_fragment_group_description) {

    /**
     * A null group puts the screen in creation mode; a non-null group labels the button save and
     * makes Done update that group by its id.
     */
    @Parcelize
    data class Args(val group: Group? = null) : ParcelableArgs

    private val binding by viewBinding(CbyFragmentGroupDescriptionBinding::bind)

    private val args by navArgs<Args>()
    private val dialogInstanciator by lazy { DialogManager(this) }
    /**
     * The hosting activity must implement ScreenCallbacks, or the first click throws
     * ClassCastException.
     */
    private val listener by lazy { requireActivity() as ScreenCallbacks }

    /**
     * Both view models are activity-scoped, so the description written here stays visible to the
     * other screens hosted by the same activity.
     */
    val groupViewModel by activityViewModels<SessionScreenModel>()
    val descriptionViewModel by activityViewModels<GroupViewModel>()

    private val apiErrorHandler by lazy { ApiErrorHandler(this, dialogInstanciator) }
    private val errorHandler by lazy { ErrorHandler(apiErrorHandler) }

    /**
     * Assigned in onViewCreated and read by the Done click, so it must not be touched before the
     * view exists.
     */
    internal lateinit var textInputCoordinator: TextInputPresenter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTrack("screenview.groups.create_description")

        GroupTextBinder(
            TextPairBinding.bind(binding.groupCreationText)
        ).bindTexts(
            title = getString(2131952528),
            subtitle = getString(2131952527)
        )

        textInputCoordinator =
            TextInputPresenter(
                binding = InputFieldBinding.bind(binding.groupDescriptionInput.root),
                validators = arrayOf()
            ) { }

        textInputCoordinator.configureMultiline()

        // An edited group shows its current description, a new one the creation default
        val description = args.group?.description ?: groupViewModel.state.description
        textInputCoordinator
            .bind(R.string.group_description_label, description)

        binding.doneAction.setText(
            if (args.group == null) {
                R.string.action_done
            } else {
                R.string.save
            }
        )

        // The keyboard's next action just clicks Done, so typing and tapping follow one path.
        binding.groupDescriptionInput.inputEditText.setEditorActionListener(
            intArrayOf(EditorInfo.IME_ACTION_NEXT)
        ) { binding.doneAction.performClick() }

        // The picture step sends the description kept in the shared creation state; an edited
        // group saves it at once and the edition closes once saved.
        binding.doneAction.setOnClickListener {
            groupViewModel.state.description = textInputCoordinator.readValue()
            // For a new group this calls onBack and leaves the listener, with no network call.
            val group = args.group ?: return@setOnClickListener listener.onBack()
            val data = GroupViewModel.updateGroup(descriptionViewModel, group.id, groupViewModel.state.description)
            // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed;
            // failures reach the StateHandler's errorHandler.
            observeState(data, viewLifecycleOwner, GroupDescriptionStateObserver(arrayOf<StateObserver>(StateHandler(errorHandler = errorHandler)), this))
        }
    }

}
