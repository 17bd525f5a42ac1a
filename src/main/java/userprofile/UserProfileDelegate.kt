/*
 * Binds a UserProfileRenderer's values into a TextGridBinding profile row. createCoordinator wraps
 * each inflated binding in a ProfileCoordinator, and bindContent then writes member-since, bike,
 * bio and two styled title/subtitle pairs into the coordinator's labels.
 */
package userprofile

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import app.profile.UserProfileRenderer
import app.ui.binding.TextGridBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import datastore.isNotEmptyString
import ui.view.getRootContext

class UserProfileDelegate constructor(
    private val profileRenderer: UserProfileRenderer,
) : BindingAdapter<Coordinator, ViewBinding>() {

    @IdRes
    override val layoutId = 2131362174

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = TextGridBinding.inflate(layoutInflater, parent)

    /**
     * The cast holds because inflateBinding above always produces a TextGridBinding.
     */
    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) = ProfileCoordinator(binding as TextGridBinding)

    override fun bindContent(
        coordinator: Coordinator,
        viewBinding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>,
    ) {
        // The coordinator must be the ProfileCoordinator built by createCoordinator, or this cast
        // throws.
        val checkedCoordinator = coordinator as ProfileCoordinator
        // The views are taken from the coordinator's binding, not from the passed one
        val binding = checkedCoordinator.binding
        // The member-since value is inserted into a format string resource.
        binding.labelFour.text = binding.getRootContext().getString(2131952606, profileRenderer.memberSince)
        binding.labelFive.apply {
            // The bike label is hidden rather than cleared when there is no bike info, and its
            // text is set either way.
            visibility = if (profileRenderer.hasBikeInfo) View.VISIBLE else View.GONE
            text = profileRenderer.bikeName
        }
        binding.labelTwo.apply {
            val bio = profileRenderer.bio
            // The bio row is shown only when isNotEmptyString holds for it, so an absent or empty
            // bio collapses the row.
            visibility = if (bio.isNotEmptyString()) View.VISIBLE else View.GONE
            text = bio
        }
        // The first value of each pair becomes the bold, colored title and the second becomes the
        // smaller subtitle. For example, distance "12 km" and duration "3 h" render as "12 km 3
        // h".
        binding.labelThree.setText(checkedCoordinator.buildLabelText(profileRenderer.formattedDistance, profileRenderer.formattedDuration))
        binding.labelOne.setText(checkedCoordinator.buildLabelText(profileRenderer.formattedRideCount, profileRenderer.ridesLabel))
    }

}
