/*
 * Renders the contact details screen whenever the contact state changes. Every state is first
 * passed to the given observers. Only a state that carries data, read as a Boolean, fills in the
 * name, avatar, phone number, buttons and language list. The Boolean switches between two modes.
 * When it is true, the edit button is shown and the "contact_info" screen view is tracked. When it
 * is false, the confirm button and the removal text are shown and "contact_preview" is tracked.
 * The same flag is given to LanguageSelectionHandler, which uses it to decide whether a language
 * pick is sent to the server.
 */
package app.contact.language

import coil.Coil
import androidx.recyclerview.widget.RecyclerView
import app.ui.rows.CellCoordinator
import coil.ImageLoader
import app.contacts.ContactInfo
import com.mikepenz.fastadapter.select.getSelectExtension
import coil.request.ImageRequest
import app.model.TrackRegistry
import app.state.StateObserver
import app.ui.kit.ItemDecorations
import app.ui.widgets.TextDrawable
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import bike.cowboy.coreui.State

class ContactPreviewRenderer(
    val observers: Array<StateObserver>,
    val fragment: SafetyContactLanguageFragment
) : ((State<*>) -> Unit) {

    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        // A state without data, such as loading or error, reaches the observers only and leaves
        // the views unchanged.
        val o = state.tryGetData()
        if (o != null) {
            val booleanValue = o as Boolean
            val fragment = this.fragment
            val contact = fragment.args.contact
            val binding = fragment.binding
            binding.description.text = contact.fullName

            val contactInfo = ContactInfo(contact)
            val avatar = binding.image
            val context = fragment.binding.root.context
            val initials = contactInfo.initials
            val color = io.sentry.util.ContextHelpers.themeColor(2130968819, fragment.binding.root.context)
            // The avatar is a drawable built from the contact's initials, not a downloaded photo;
            // Coil only places it into the ImageView.
            val textDrawable = TextDrawable(context, initials, color)

            val imageLoader = Coil.imageLoader(avatar.context)
            val avatarContext = avatar.context
            val builder = ImageRequest.Builder(avatarContext)
            builder.data(textDrawable)

            builder.target(avatar)

            val request = builder.build()
            imageLoader.enqueue(request)
            val string2 = fragment.getString(2131952668, contactInfo.displayName)
            val title2 = binding.removeTextView
            title2.text = string2

            // 0 and 8 are View.VISIBLE and View.GONE, so the removal text shows only when the flag
            // is false.
            title2.visibility = if (!booleanValue) 0 else 8

            val phoneCell = fragment.phoneNumberCell
            phoneCell.value.setValueText(contactInfo.formattedNumber)

            phoneCell.value.setSeparatorVisible(false)
            (fragment.languageCell.value as CellCoordinator).setOnClickListener { binding.bottomSheetView.expand() }

            val binding2 = fragment.binding

            binding2.button1.visibility = if (!booleanValue) 0 else 8

            val confirmListener = ContactActionClickListener(fragment, 0)
            binding2.button1.setOnClickListener(confirmListener)

            val editButton = binding2.edit
            // This is the reverse of button1: with the flag true, the edit button shows and the
            // confirm button is gone.
            editButton.visibility = if (!booleanValue) 8 else 0

            // Kind 1 makes this button open the delete confirmation dialog.
            val deleteListener = ContactActionClickListener(fragment, 1)
            editButton.setOnClickListener(deleteListener)

            val recycler = fragment.binding.languageInfo.contentView as RecyclerView
            val adapter = fragment.fastAdapter
            val selectionHandler = LanguageSelectionHandler(fragment, booleanValue)
            // The click handler is rebuilt on each data state, so it always uses the latest flag.
            adapter.onClickListener = selectionHandler
            recycler.adapter = adapter

            val requireActivity = fragment.requireActivity()

            // The item divider starts 24 dp from the start edge, converted to pixels.
            val decoration = ItemDecorations.create(requireActivity, insetStart = io.sentry.vendor.Conversions.dpToPx(24))
            recycler.addItemDecoration(decoration)

            // This item is built only to get the identifier of the current language, so the
            // matching row can be found in the list.
            val languageItem = LanguageItem(fragment.languageRenderer)
            val selection = adapter.getSelectExtension()
            // Deselecting everything first means only the current language is left selected.
            selection.deselect()
            val itemAdapter = fragment.itemAdapter
            selection.select(itemAdapter.getAdapterPosition(languageItem.identifier))

            if (booleanValue) {
                TrackRegistry.setTrack(fragment, "screenview.crash_detection.contact_info")
            } else {
                TrackRegistry.setTrack(fragment, "screenview.crash_detection.contact_preview")
            }
        }
    }
}
