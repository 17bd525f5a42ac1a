/*
 * Lets the rider pick a phone contact from the system contacts app, confirm it, and return it to
 * the calling screen as an activity result. On first creation, onCreate launches the picker
 * through the companion object, which serves as the result contract. That contract builds a
 * phone-entry ACTION_PICK intent and turns the returned content URI into a Contact by querying the
 * name and numbers. A picked contact is shown in ContactDetailsFragment, and confirming it ends
 * the activity with RESULT_OK and the contact under EXTRA_CONTACT.
 */
package bike.cowboy.app.features.safety.language

import app.contact.language.ArgsExtractor
import app.autounlock.HelpActivity
import app.core2.AppHolder
import app.ui.binding.ActivityBinding
import app.fragment.ParcelableArgs
import app.model.CommunityFeature as ContactFlow
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.safety.Contact
import app.fendetro.ContactSelectionListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContract
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.replaceFragment
import extensions.withArgs
import java.util.Locale
import kotlinx.parcelize.Parcelize

class SafetyContactActivity : HelpActivity(), ContactSelectionListener {
    private val args by lazy {
        ArgsExtractor(this)()
    }

    /**
     * The first access inflates the layout and installs it as the content view, so the toolbar
     * setup in onCreate is what puts the view on screen.
     */
    private val binding: ActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. A picked contact is shown for the rider to confirm (ContactDetailsFragment
     * saves it and calls onContactConfirmed); without one, this activity closes.
     */
    private val contactPicker = registerForActivityResult(Companion) { contact ->
        if (contact == null) finish()
        else supportFragmentManager.replaceFragment(binding.fragmentContainer.id, ContactDetailsFragment().withArgs(ContactDetailsFragment.Args(contact, args.flow)), false)
    }

    override fun onContactChanged(contact: Contact) {}

    /**
     * The caller reads the confirmed contact from the result intent under EXTRA_CONTACT.
     */
    override fun onContactConfirmed(contact: Contact) {
        val intent = Intent().apply {
            putExtra(EXTRA_CONTACT, contact)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @Parcelize
    data class Args(val flow: ContactFlow) : ParcelableArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a recreation such as rotation, the pending pick result is still delivered to the
        // re-registered launcher, so launching again would open a second picker.
        if (savedInstanceState == null) contactPicker.launch(Unit)

        // The navigation bar and the toolbar below share one theme color so they match.
        window.navigationBarColor = ContextHelpers.themeColor(2130968809, this)
        TrackRegistry.setTrack(this, "screenview.crash_detection.select_contact")
        ToolbarController(
            binding.toolbar,
            HomeButtonStyle.CROSS,
            "",
            this
        )
        binding.toolbar.elevation = 0f
        applyToolbarColor(binding.toolbar, ContextHelpers.themeColor(2130968809, this))
    }

    companion object : ActivityResultContract<Unit, Contact?>() {
        const val EXTRA_CONTACT = "contact_extra"

        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Contact? {
            var result: Contact? = null
            // A cancelled pick or a missing URI leaves result null, and the launcher callback then
            // finishes the activity.
            if (resultCode == Activity.RESULT_OK && intent?.data != null) {
                val contentUri = intent.data!!
                // The query fields which will be returned for the selected contact
                val queryFields = arrayOf(
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                // A null cursor or one with no rows gives a null map and so a null result;
                // otherwise each queried field maps to its column string, which may itself be
                // null.
                val queryMap = AppHolder.context.contentResolver
                    .query(contentUri, queryFields, null, null, null)?.let { cursor ->
                        val map = if (!cursor.moveToFirst()) null else queryFields.associate { field ->
                            field to cursor.getString(cursor.getColumnIndex(field))
                        }
                        cursor.close()
                        map
                    }
                if (queryMap != null) {
                    // Every key is present because the map is built from queryFields, so getValue
                    // cannot throw here.
                    val name = queryMap.getValue(ContactsContract.Contacts.DISPLAY_NAME)
                    // The normalized number is used when it is non-null; only when it is null does
                    // the raw NUMBER column take its place.
                    val phoneNumber =
                        queryMap[ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER]
                            ?: queryMap.getValue(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    // The locale is the device default at the moment the contact is picked.
                    result = Contact(-1, name, phoneNumber, Locale.getDefault())
                }
            }
            return result
        }
    }
}
