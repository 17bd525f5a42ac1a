/*
 * Shows the technician's picture and name from an appointment summary, along with a five-star
 * rating bar and a text label. The starting rating comes from Args. Submit is enabled only when
 * that rating is above zero. Later changes go through a bar listener, which is attached only after
 * the bar has been set to the starting value.
 */
package bike.cowboy.app.features.care.rating

import app.model.TrackRegistry
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.repair.data.Appointment3
import bike.cowboy.app.R
import bike.cowboy.app.databinding.FragmentTechnicianRatingBinding
import delegates.lifecycleLazy
import app.fragment.ParcelableArgs
import kotlinx.parcelize.Parcelize
import app.dashboard5.ActionClickListener
import care.rating.support.TechnicianRatingArgsProvider
import care.rating.support.TechnicianRatingBarListener
import ui.view.loadImage
import viewbinding.viewBinding

class TechnicianRatingFragment : Fragment(R.layout.fragment_technician_rating) {

    val binding by viewBinding(FragmentTechnicianRatingBinding::bind)
    val args by lazy(TechnicianRatingArgsProvider(this))
    /**
     * On first use, lifecycleLazy with the factory builds the summary from args.appointment.
     */
    private val summary by lifecycleLazy(RatingViewModelFactory(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackRegistry.setTrack(this, "screenview.care.rating")

        binding.ivTechImage.loadImage(summary.technicianPicture)
        binding.tvTechName.text = getString(R.string.care_rate_technician_name, summary.technicianName)

        // With the default rating of 0, submit starts disabled.
        binding.btnSubmit.isEnabled = args.rating > 0
        updateRatingLabel(args.rating.toFloat())
        binding.btnSubmit.setOnClickListener(ActionClickListener(this, 28))
        updateRatingLabel(args.rating.toFloat())

        // The starting value is set before the listener is attached, so setting it does not reach
        // TechnicianRatingBarListener.
        binding.ratingBar.rating = args.rating.toFloat()
        binding.ratingBar.setOnRatingBarChangeListener(TechnicianRatingBarListener(this))
    }

    fun updateRatingLabel(rating: Float) {
        // Only exact whole values match. A half-star value such as 2.5f, or 0, falls through to
        // else and clears the label.
        val label = when (rating) {
            1f -> getString(R.string.care_rating_terrible)
            2f -> getString(R.string.care_rating_bad)
            3f -> getString(R.string.care_rating_good)
            4f -> getString(R.string.care_rating_very_good)
            5f -> getString(R.string.care_rating_amazing)
            else -> ""
        }
        binding.tvRatingLabel.text = label
    }

    @Parcelize
    data class Args(val appointment: Appointment3, val rating: Int = 0) : ParcelableArgs
}
