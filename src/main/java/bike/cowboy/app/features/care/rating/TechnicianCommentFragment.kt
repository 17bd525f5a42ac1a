/*
 * Shows a comment form that follows a technician rating. When the rating argument counts as low,
 * the submit button starts disabled and a text watcher is attached to the comment field. Otherwise
 * submit is enabled at once and no watcher is added.
 */
package bike.cowboy.app.features.care.rating

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import bike.cowboy.app.R
import bike.cowboy.app.databinding.FragmentTechnicianCommentBinding
import app.fragment.ParcelableArgs
import kotlinx.parcelize.Parcelize
import app.dashboard5.ActionClickListener
import care.rating.support.CareRatingCommentWatcher
import care.rating.support.TechnicianCommentArgsProvider
import viewbinding.viewBinding

class TechnicianCommentFragment : Fragment(R.layout.fragment_technician_comment) {

    val binding by viewBinding(FragmentTechnicianCommentBinding::bind)
    val args by lazy(TechnicianCommentArgsProvider(this))
    /**
     * Evaluated once. A rating of 3 gives true and 4 or 5 gives false; the default of 0 also
     * counts as low.
     */
    private val isLowRating by lazy(IsLowRating(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.isEnabled = !isLowRating
        if (isLowRating) {
            binding.commentField.addTextChangedListener(CareRatingCommentWatcher(this))
        }

        binding.submitButton.setOnClickListener(ActionClickListener(this, 27))
    }

    /**
     * If rating is not supplied it defaults to 0, which the fragment treats as a low rating.
     */
    @Parcelize
    data class Args(val appointmentId: Int, val rating: Int = 0) : ParcelableArgs
}
