package crashui

import android.view.View
import app.badges.BadgeClickHandler
import app.crash.ui.CrashSheetPresenter

/**
 * The severity sheet's buttons: both dismiss the sheet; kind 0 (close) then leaves the crash
 * screen for home, kind 1 (cancel) stays on it.
 */
class SheetClickListener(private val presenter: CrashSheetPresenter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        presenter.bottomSheet.dismiss()
        if (kind == 0) {
            BadgeClickHandler(presenter.activity, 9).onClick(view)
        }
    }
}
