/*
 * Produces, for a fixed kind, either a row controller that wraps one binding view or the side
 * effect of opening a URL. The presenter's lazy properties each call it once.
 */
package app.privacy

import ui.view.getRootContext
import app.ui.rows.SectionCoordinator
import app.ui.widgets.StatefulView

class SettingsItemSupplier<T>(
    private val presenter: PrivacySettingsPresenter,
    private val kind: Int
) : Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // kind selects the result: 0, 3 and 4 give a SectionCoordinator, 5 gives a StatefulView on
        // footer, and any other value, 6 included, gives a StatefulView on caption.
        return when (this.kind) {
            0 -> {
                SectionCoordinator(presenter.binding.labelText)
            }
            // Kinds 1 and 2 open a URL read from a string resource and yield openUrl's Unit, which
            // is then cast to T.
            1 -> {
                val url = presenter.binding.getRootContext().getString(2131953082)
                PrivacySettingsPresenter.openUrl(presenter, url)
            }
            2 -> {
                val url = presenter.binding.getRootContext().getString(2131953083)
                PrivacySettingsPresenter.openUrl(presenter, url)
            }
            3 -> {
                SectionCoordinator(presenter.binding.summaryText)
            }
            4 -> {
                SectionCoordinator(presenter.binding.valueText)
            }
            5 -> {
                StatefulView(presenter.binding.footer)
            }
            else -> {
                StatefulView(presenter.binding.caption)
            }
        } as T
    }
}
