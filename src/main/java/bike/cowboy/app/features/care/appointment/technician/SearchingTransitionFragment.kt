/*
 * Shows a static transition screen for an appointment that arrives through Args. A renderer
 * derives the title, picture, subtitle and description from that appointment. onViewCreated copies
 * these into the views that a presenter wraps around the view binding, and the button closes the
 * host activity.
 */
package bike.cowboy.app.features.care.appointment.technician

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import appointments.Appointment
import app.assets.AssetUrls
import bike.cowboy.app.R
import care.SearchingTransitionPresenter
import care.SearchingTransitionRenderer
import care.injectArgs
import coil.load
import app.fragment.ParcelableArgs
import bike.cowboy.app.databinding.CbyFragmentCmsStaticTransitionBinding
import kotlinx.parcelize.Parcelize
import viewbinding.viewBindingDelegate

class SearchingTransitionFragment : Fragment(R.layout.cby_fragment_cms_static_transition) {

    private val args: Args by injectArgs()
    /**
     * Built once per fragment instance, since it depends only on the args, so it survives view
     * recreation.
     */
    private val rendererLazy = lazy { SearchingTransitionRenderer(args.appointment) }
    private val binding: CbyFragmentCmsStaticTransitionBinding by viewBindingDelegate(CbyFragmentCmsStaticTransitionBinding::bind)
    /**
     * This is a var so onDestroyView can swap in a fresh lazy.
     */
    private var presenterLazy = lazy { SearchingTransitionPresenter(binding) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finishes the whole host activity rather than popping this fragment.
        binding.button.setOnClickListener { requireActivity().finish() }

        // Fill the presenter's views from the renderer built out of the appointment.
        val presenter = presenterLazy.value
        val renderer = rendererLazy.value
        val presenterBinding = presenter.binding
        presenterBinding.title.setText(renderer.title)
        // AssetUrls turns the picture reference into a URL before Coil loads it into the image
        // view.
        presenterBinding.image.load(AssetUrls.url(renderer.picture))
        presenterBinding.subtitle.setText(renderer.subtitle)
        presenterBinding.description.setText(renderer.description)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the old presenter releases the destroyed view's binding. The next onViewCreated
        // then builds a presenter over the new views instead of stale ones.
        presenterLazy = lazy { SearchingTransitionPresenter(binding) }
    }

    @Parcelize
    data class Args(val appointment: Appointment) : ParcelableArgs
}
