package care.servicestep

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.R
import bike.cowboy.app.features.care.services.ServiceListActivity
import com.google.android.material.button.MaterialButton
import kotlinx.parcelize.Parcelize
import ktx.fragmentArgs
import repair.ServiceStep
import repair.ServiceStepOptionDetails
import ui.view.loadImage

/**
 * One step of a service package: its picture, question and shipping note, answered by accepting or
 * rejecting. The answer goes to the host service list, keyed by the step's slug ("true" for
 * accept, "false" for reject), and the host moves on to the next step.
 */
class ServiceStepFragment : Fragment(R.layout.service_step_fragment) {

    @Parcelize
    data class Args(val step: ServiceStep) : ParcelableArgs

    private val args by fragmentArgs<Args>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val step = args.step
        val image = ViewCompat.requireViewById<ImageView>(view, R.id.step_image)
        image.isVisible = step.imageUrl != null
        step.imageUrl?.let { url -> image.loadImage(url) { transformations(emptyList()) } }
        ViewCompat.requireViewById<TextView>(view, R.id.step_title).text = step.title
        ViewCompat.requireViewById<TextView>(view, R.id.step_description).text = step.description
        ViewCompat.requireViewById<TextView>(view, R.id.step_shipping_fee).apply {
            text = step.shippingFeeText
            isVisible = step.shippingFeeText != null
        }
        bindOption(view, R.id.accept_button, R.id.accept_text, step.options.accept, accepted = true)
        bindOption(view, R.id.reject_button, R.id.reject_text, step.options.reject, accepted = false)
    }

    private fun bindOption(view: View, buttonId: Int, textId: Int, option: ServiceStepOptionDetails, accepted: Boolean) {
        ViewCompat.requireViewById<MaterialButton>(view, buttonId).apply {
            text = option.title
            setOnClickListener {
                (requireActivity() as ServiceListActivity).advanceSelection(args.step, args.step.slug to accepted.toString())
            }
        }
        // The option's text and price, when it has either, are shown under its button.
        val details = listOfNotNull(option.text, option.price).joinToString(" · ")
        ViewCompat.requireViewById<TextView>(view, textId).apply {
            text = details
            isVisible = details.isNotEmpty()
        }
    }
}
