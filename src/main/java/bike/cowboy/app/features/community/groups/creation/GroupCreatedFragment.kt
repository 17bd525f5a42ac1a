/*
 * Shows the confirmation screen after a group has been created, built from the group passed in the
 * fragment arguments. On view creation it records the screen view and fills the title with the
 * group's display name. It also sets the status bar colors and picks the icon background from
 * whether the group keeps its default name. It then loads the same group by id through the view
 * model and feeds the result to a state observer bound to the share view.
 */
package bike.cowboy.app.features.community.groups.creation

import app.model.TrackRegistry
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentGroupCreatedBinding
import app.fragment.ParcelableArgs
import livedata.observeState as observeData
import app.group.GroupViewModel
import app.groups.picture.ArgsProvider
import app.groups.picture.StateObserver
import io.sentry.android.core.internal.util.ActivityHelpers.setLightStatusBars
import io.sentry.util.ContextHelpers.themeColor
import kotlinx.parcelize.Parcelize
import groups.Group2 as Group
import app.groups2.GroupRenderer
import app.state.StateObserver as StateView
import viewbinding.viewBinding

class GroupCreatedFragment : Fragment(R.layout.cby_fragment_group_created) {
    val binding: CbyFragmentGroupCreatedBinding by viewBinding(this, CbyFragmentGroupCreatedBinding::bind)
    private val args: Args by lazy(ArgsProvider(this))
    /**
     * Built once, on first access inside onViewCreated, from the group in the arguments, so the
     * arguments must be attached before the view is created.
     */
    private val groupInfoLazy = lazy {
        GroupRenderer(args.group)
    }

    private val viewModel: GroupViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackRegistry.setTrack(this, "screenview.groups.creation_done")

        binding.apply {
            val groupInfo = groupInfoLazy.value

            title.text = getString(R.string.group_created_title, groupInfo.displayName)

            // The status bar takes the theme's primary color, and the next call passes false for
            // light status bars.
            requireActivity().window.statusBarColor = themeColor(R.attr.colorPrimary, requireContext())
            setLightStatusBars(requireActivity(), false)

            // A group still using its default name gets the gradient circle, and any renamed group
            // gets the neutral one.
            val backgroundDrawableId = if (groupInfo.isDefaultName) {
                R.drawable.gradient_circle_background
            } else {
                R.drawable.neutral_circle_background
            }
            iconBackground.setBackgroundResource(backgroundDrawableId)

            // Finishing the host activity ends the whole creation flow rather than returning to an
            // earlier step.
            start.setOnClickListener {
                requireActivity().finish()
            }

            // The load uses the id from the arguments, and the result is observed with the view's
            // lifecycle owner, with the share view as the only state view.
            val groupData = viewModel.loadGroup(args.group.id)
            val stateViews = arrayOf<StateView>(binding.share)
            observeData(groupData, viewLifecycleOwner, StateObserver(stateViews, this@GroupCreatedFragment))
        }
    }

    @Parcelize
    data class Args(
        val group: Group,
    ) : ParcelableArgs
}
