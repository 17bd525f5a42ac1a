package app.dashboard5

import app.model.TrackRegistry as Analytics
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import bike.cowboy.app.shared.imagefullscreen.FullScreenImageActivity
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import personalrecords2.PersonalRecordRenderer
import personalrecords.PersonalRecord

/**
 * One click listener shared by many screens. `kind` picks the branch and fixes what `target` must
 * be. A mismatched pair throws ClassCastException only when clicked. A kind not matched below does
 * nothing.
 */
class NavigatorHolder(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val t = target as PersonalRecordRenderer
                val isMe = t.isPrimary
                // Throws if `primaryValue.value` is not a PersonalRecord.
                val recordId = ((t.primaryValue.value) as PersonalRecord).title
                Analytics.listeners.forEach {
                    it.track("action.profile.personal_records.help", "is_me" to isMe, "record_name" to recordId)
                }
                // Tracking comes before the article opens, so the event is logged even if
                // presenting fails.
                Intercom.client().presentContent(IntercomContent.Article("6141658"))
            }
            2 -> {
                (target as FullScreenImageActivity).finish()
            }
            13 -> {
                val t = target as ActivationFragment
                // Resets the code entry to a blank state. Focus-in-touch-mode must be on before
                // `requestFocus`, or the focus request fails in touch mode.
                t.binding.codeInput.isFocusableInTouchMode = true
                t.binding.errorText.visibility = View.GONE
                t.binding.errorIcon.visibility = View.GONE
                t.binding.errorDivider.visibility = View.GONE
                t.binding.codeInput.text?.clear()
                // The field must hold focus before `showSoftInput`, which targets the focused
                // view.
                t.binding.codeInput.requestFocus()
                val imm = t.binding.codeInput.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(t.binding.codeInput, 0)
            }
        }
    }
}
