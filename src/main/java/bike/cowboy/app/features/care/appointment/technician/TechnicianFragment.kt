/*
 * Fills the technician layout from the appointment carried in the fragment's arguments: once the
 * view exists, the avatar is loaded from its URL, and the name, formatted rating and bio are
 * written into their views.
 */
package bike.cowboy.app.features.care.appointment.technician

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.format.NumberFormatHolder
import app.fragment.ParcelableArgs
import app.repair.data.Appointment3
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentTechnicianBinding
import coil.load
import kotlinx.parcelize.Parcelize
import ktx.fragmentArgs
import viewbinding.viewBinding

/** The technician of an appointment: picture, name, rating and bio. */
class TechnicianFragment : Fragment(R.layout.cby_fragment_technician) {

    /**
     * Parcelable so that the appointment can travel in the fragment's argument bundle and survive
     * recreation.
     */
    @Parcelize
    data class Args(val appointment: Appointment3) : ParcelableArgs

    private val args by fragmentArgs<Args>()
    private val binding by viewBinding(CbyFragmentTechnicianBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val technician = args.appointment.technician
        // Coil loads the image asynchronously, so the picture can appear after the texts are set.
        binding.avatarImage.load(technician.avatarUrl)
        binding.nameText.text = technician.name
        binding.ratingText.text = NumberFormatHolder.oneDecimalFormat.value.format(technician.rating)
        binding.bioText.text = technician.bio
    }
}
