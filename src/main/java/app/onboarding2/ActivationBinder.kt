/*
 * Binds the inflated bike activation layout into a CbyFragmentBikeActivationBinding. It looks up
 * each child view by id and pairs the children with the root view. The class is itself a function
 * from View to binding, so it can be passed wherever such a lambda is expected, and the companion
 * object holds one shared instance. Lookups run in a fixed order, and the first missing id stops
 * binding with an exception that names that id's resource.
 */
package app.onboarding2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.CbyFragmentBikeActivationBinding
import bike.cowboy.app.R
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ActivationBinder : (View) -> CbyFragmentBikeActivationBinding {

    override fun invoke(view: View): CbyFragmentBikeActivationBinding {
        // Each required view is fetched by id. A null result throws a NullPointerException whose
        // message carries the full resource name, so a layout missing any of these ids fails here
        // rather than at first use.
        val buttonActivation: MaterialButton = view.findViewById<MaterialButton>(R.id.buttonActivation)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.buttonActivation)))

        val headerImage: ImageView = view.findViewById<ImageView>(R.id.headerImage)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.headerImage)))

        val nameText: TextView = view.findViewById<TextView>(R.id.nameText)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nameText)))

        val qrCodeImage: ImageView = view.findViewById<ImageView>(R.id.qrCodeImage)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.qrCodeImage)))

        val scanBiketiles: LinearLayout = view.findViewById<LinearLayout>(R.id.scanBiketiles)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.scanBiketiles)))

        // The root view itself is the parent layout
        val setupBikeParent: FrameLayout = view as FrameLayout

        val snickersContainer: BeldenoContainer = view.findViewById<BeldenoContainer>(R.id.snickersContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.snickersContainer)))

        val subtitleText: TextView = view.findViewById<TextView>(R.id.subtitleText)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.subtitleText)))

        val toolbar: MaterialToolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar)))

        val titleText: MaterialTextView = view.findViewById<MaterialTextView>(R.id.titleText)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.titleText)))
        // The argument order must match the binding's constructor: the root first, then the
        // children in the order listed.
        return CbyFragmentBikeActivationBinding(
            setupBikeParent,
            buttonActivation,
            headerImage,
            nameText,
            qrCodeImage,
            scanBiketiles,
            snickersContainer,
            subtitleText,
            toolbar,
            titleText
        )
    }

    companion object {

        /**
         * The binder holds no state, so every caller shares this one instance.
         */
        val binder: ActivationBinder = ActivationBinder()
    }
}
