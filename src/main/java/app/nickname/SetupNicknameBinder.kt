/*
 * Creates the setup nickname binding only after each required child view is found, checked in a
 * fixed order. The first missing view stops the checks and is reported by resource name in a
 * NullPointerException.
 */
package app.nickname

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.keyevent.ViewFinder as ViewLookup
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentSetupNicknameBinding
import bike.cowboy.coreui.views.button.StateButton
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

val SetupNicknameBinder: (View) -> CbyFragmentSetupNicknameBinding = bind@{ view ->
    var id = R.id.setupNicknameGenerate
    val generate = ViewLookup.find(id, view) as StateButton?
    if (generate != null) {
        id = R.id.setupNicknameNickname
        val nickname = ViewLookup.find(id, view) as TextInputEditText?
        if (nickname != null) {
            id = R.id.setupNicknameSubmit
            val submit = ViewLookup.find(id, view) as MaterialButton?
            if (submit != null) {
                id = R.id.setupNicknameWrapper
                val wrapper = ViewLookup.find(id, view) as TextInputLayout?
                if (wrapper != null) {
                    // The two numeric ids are checked the same way as the named ones.
                    id = 2131363720
                    if (ViewLookup.find(id, view) as BeldenoContainer? != null) {
                        id = 2131363902
                        if (ViewLookup.find(id, view) as TextView? != null) {
                            // The root must be a NestedScrollView, or the binding's cast throws.
                            return@bind CbyFragmentSetupNicknameBinding.bind(view as NestedScrollView)
                        }
                    }
                }
            }
        }
    }
    // getResourceName throws Resources.NotFoundException itself if the id has no resource name.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
