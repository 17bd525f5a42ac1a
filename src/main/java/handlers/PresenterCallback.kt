package handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import app.crash.ui.ButtonItem
import app.crash.ui.CrashSheetPresenter
import com.mikepenz.fastadapter.IAdapter

/** A tap on a contact in the crash sheet opens the dialer with that contact's number. */
class PresenterCallback(
    private val presenter: CrashSheetPresenter,
    @Suppress("unused") private val kind: Int,
) : (View?, IAdapter<ButtonItem>, ButtonItem, Int) -> Boolean {
    override fun invoke(view: View?, adapter: IAdapter<ButtonItem>, item: ButtonItem, position: Int): Boolean {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.model.contact.phoneNumber))
        presenter.activity.startActivity(intent)
        return true
    }
}
