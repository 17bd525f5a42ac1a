/*
 * Builds a profile cell for a ProfileView, chosen by type. Type 0 gives a CellListRenderer tinted
 * with the theme's primary text colour, and any other value gives a StatefulView bound to the
 * footer section's root. Callers cast the Any result, so the type and the cast must agree.
 */
package app.profile

import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView
import app.ui.binding2.DetailItemBinding
import ui.view.getRootContext
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers

class ProfileComponentFactory(
    private val controller: ProfileView,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> CellListRenderer(
            getRootContext(controller.binding),
            ContextHelpers.themeAttribute(
                R.attr.cby_colorTextPrimary,
                getRootContext(controller.binding)
            )
        )
        else -> StatefulView(
            DetailItemBinding.bind(controller
                .binding.footerSection.root),
            2131952601,
        )
    }
}
