/*
 * Shows a screen whose layout is bound through ViewBinderFactory.BINDER, and wires its state
 * button to ActionClickListener with kind 18 once the view exists.
 */
package care.confirmation.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import viewbinding.viewBinding
import app.dashboard5.ActionClickListener
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentServiceRequestCreatedBinding
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets

class ServiceRequestCreatedFragment : Fragment(R.layout.cby_fragment_service_request_created) {
    /**
     * The shared BINDER throws when any of the layout's required views is missing.
     */
    private val binding: CbyFragmentServiceRequestCreatedBinding by viewBinding(
        this, ViewBinderFactory.BINDER
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A margin inset keeps the button clear of the navigation bar.
        binding.stateButton.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)

        binding.stateButton.setOnClickListener(
            ActionClickListener(this, 18)
        )
    }
}
