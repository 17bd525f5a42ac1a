/*
 * Handles taps on the two action buttons of the contact details screen: kind 0 asks the user to
 * confirm saving the contact, and any other kind asks them to confirm deleting it. Both branches
 * first send a tracking event to every listener in TrackRegistry. Each then builds a
 * MaterialDialog with a cancel button and a positive button that carries the real action, so
 * nothing is saved or deleted until the user confirms. The kind is fixed when the listener is
 * built, and ContactPreviewRenderer creates one listener of each kind.
 */
package app.contact.language

import android.view.View
import bike.cowboy.app.R.string as StringResources
import app.contactactions.ContactAction
import app.contacts.ContactInfo
import app.core2.AppHolder
import app.model.TrackRegistry
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import bike.cowboy.app.features.safety.language.SaveContactAction
import com.google.android.libraries.navigation.internal.kd.A_2
import com.afollestad.materialdialogs.MaterialDialog

class ContactActionClickListener(
    val fragment: SafetyContactLanguageFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment: SafetyContactLanguageFragment = this.fragment
        // Only 0 selects the confirm branch, so kind 1, or any other value, opens the delete
        // dialog.
        when (kind) {
            0 -> {
                val trackRegistry = TrackRegistry
                for (listener in trackRegistry.listeners) {
                    listener.track("action.crash_detection.confirm_contact")
                }
                // In this branch the activity and the dialog host both come from the
                // contactFormatter value, not from the fragment itself.
                val value = fragment.contactFormatter.value
                val formatArgs = arrayOfNulls<Any>(2)
                val contactInfo = ContactInfo(fragment.args.contact)
                // The save runs only when the dialog's positive button is clicked; building the
                // action here does not save anything.
                val saveAction = SaveContactAction(fragment)

                val activity = value.activity
                val builder = MaterialDialog(activity)
                builder.negativeButton(StringResources.cby_common_cancel)
                builder.title(A_2.k(StringResources.cby_common_ok, builder, null, 6, 2131952664))
                val context = AppHolder.context
                // Index 0 holds the display name and index 1 the formatted number, and they are
                // passed to getString in that order as format arguments.
                formatArgs[0] = contactInfo.displayName
                formatArgs[1] = contactInfo.formattedNumber
                builder.message(text = context.getString(2131952663, *formatArgs))
                builder.positiveButton(2131952361, click = saveAction)
                value.dialogInstanciator.showDialog(builder)
            }
            else -> {
                val contact = fragment.args.contact
                // The contact id is sent as the "contact_id" property, so the delete event can be
                // tied to a specific contact.
                val contactId = fragment.args.contact.id
                val trackRegistry2 = TrackRegistry
                for (listener2 in trackRegistry2.listeners) {
                    listener2.track("action.crash_detection.delete_contact", Pair("contact_id", contactId))
                }
                val dialogHost = fragment.dialogHost
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val activity = fragment.requireActivity()
                val builder = MaterialDialog(activity)
                builder.negativeButton(StringResources.cby_common_cancel)
                builder.positiveButton(StringResources.cby_common_ok)
                builder.title(text = fragment.requireActivity().getString(2131952673, contact.fullName))
                // This positive button replaces the OK one set above and carries the delete
                // action.
                builder.positiveButton(2131952672, click = ContactAction(8, fragment, contact))
                dialogHost.showDialog(builder)
            }
        }
    }
}
