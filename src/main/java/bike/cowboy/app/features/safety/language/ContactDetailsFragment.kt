/*
 * Shows a contact's language in a selectable list and loads the contact's current language into a
 * cell. The contact and its context arrive as parcelled Args. In onViewCreated, the contact's
 * language becomes a LanguageModel. Two connected-user streams are then subscribed: a single
 * safety value rendered by ContactPreviewRenderer, and a locale list from the user's config handed
 * to LanguageListObserver. languageRenderer is lateinit and is first set in onViewCreated, so
 * bindLanguageRenderer and SaveContactAction only work after that step.
 */
package bike.cowboy.app.features.safety.language

import bike.cowboy.coreui.observableToLiveData
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import coil.Coil
import account.UserRepository
import account.UserStreamOps
import account.settings.DashboardViewModel
import account.settings.ResultMapper
import app.io.LambdaDispatcher as FragmentAction
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.contacts.CallbackHolder
import app.contact.language.ContactArgsProvider
import app.contact.language.ContactDetailsLazyInitializer
import app.contact.language.ContactPreviewRenderer
import app.contact.language.ContactBindingFunction
import app.contacts.DialogHelper
import app.fendetro.SafetyRenderer
import bike.cowboy.app.features.safety.OnContactActionCompletedListener
import app.contact.language.LanguageListObserver
import app.contact.language.LanguageModel
import app.contact.language.LanguageItem
import si.ConfigHolder
import livedata.observeState as observeWith
import app.fragment.ParcelableArgs
import app.model.CommunityFeature as ContactContext
import app.safety.Contact
import com.mikepenz.fastadapter.select.getSelectExtension
import bike.cowboy.app.R
import app.dialog3.DialogManager as DialogViewModel
import app.ui.rows.CellCoordinator
import app.errorhandler.ApiErrorHandler
import app.state.StateObserver
import viewbinding.viewBinding

class ContactDetailsFragment : Fragment(R.layout.cby_fragment_safety_contact_language) {
    val binding by viewBinding(ContactBindingFunction.INSTANCE)
    /**
     * Built on first read and cached from then on, so every later use sees the same Args.
     */
    val args: Args by lazy { ContactArgsProvider(this).invoke() }
    val dialogHost: DialogViewModel by lazy { ContactDetailsLazyInitializer(this, 3).invoke() as DialogViewModel }
    /**
     * Held as a Lazy rather than delegated, so callers must read value; this also applies to
     * errorHandlerLazy, phoneNumberCell, languageCell and actionListener.
     */
    val contactFormatter = lazy { ContactDetailsLazyInitializer(this, 1).invoke() as DialogHelper }
    val errorHandlerLazy = lazy { ContactDetailsLazyInitializer(this, 6).invoke() as ApiErrorHandler }


    val itemAdapter = ItemAdapter<LanguageItem>()
    val fastAdapter =
        FastAdapter.with(itemAdapter).also {
            // Selection is enabled on the adapter that wraps itemAdapter, so the language rows can
            // be marked as chosen.
            it.getSelectExtension().isSelectable = true }

    val loadingIndicator: StateObserver by lazy { ContactDetailsLazyInitializer(this, 2).invoke() as StateObserver }
    val languageViewModel: CallbackHolder by viewModels()
    val contactViewModel: DashboardViewModel by viewModels()
    val phoneNumberCell = lazy { ContactDetailsLazyInitializer(this, 5).invoke() as CellCoordinator }
    /** The language row; LambdaDispatcher case 12 sets the loaded flag as its icon. */
    val languageCell = lazy { ContactDetailsLazyInitializer(this, 4).invoke() }
    /**
     * This is the same object as languageCell, cast to CellCoordinator; the first read forces
     * languageCell and throws ClassCastException if it is another type.
     */
    private val analytics: CellCoordinator by lazy { languageCell.value as CellCoordinator }
    val actionListener = lazy { ContactDetailsLazyInitializer(this, 0).invoke() as OnContactActionCompletedListener }
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var languageRenderer: LanguageModel


    fun bindLanguageRenderer(renderer: LanguageModel) {
        val imageLoader = Coil.imageLoader(requireContext())
        // The request runs asynchronously, and each drawable it yields goes to dispatcher case 12
        // on this fragment.
        val imageRequest = renderer.buildImageLoader { drawable -> FragmentAction(this, 12)(drawable) }
        imageLoader.enqueue(imageRequest)
        // The text is set at once, without waiting for the image request to finish.
        analytics.setValueText(renderer.displayLanguage())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come before bindLanguageRenderer at the end of this method, which dereferences
        // the lateinit property's value.
        languageRenderer = LanguageModel(args.contact.language)

        // firstOrError takes only the first connected user and fails if the stream completes
        // without one, so later user changes do not refresh this preview.
        languageViewModel.singleToLiveData(
            UserRepository.observeConnectedUser().firstOrError().map { SafetyRenderer(it.safety) }
                .map(ConfigHolder(args.contact, 5)),
            null,
            null
        ).observeWith(viewLifecycleOwner, ContactPreviewRenderer(arrayOf(), this))

        // Configs equal to the previous one are dropped, so the locale list is rebuilt only when
        // the config actually changes.
        contactViewModel.observableToLiveData(
            UserRepository.observeConnectedUser()
                .map { it.config }.distinctUntilChanged().distinctUntilChanged()
                .map(ResultMapper.LOCALES_MAPPER)
        )
            .observeWith(viewLifecycleOwner, LanguageListObserver(arrayOf(), this))

        bindLanguageRenderer(languageRenderer)
    }


    data class Args(val contact: Contact, val context: ContactContext) : ParcelableArgs {
        override fun describeContents() = 0
        /**
         * The contact is written first and then the context as its enum name; createFromParcel
         * reads them back in that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) =
            out.writeParcelable(contact, flags).also { out.writeString(context.name) }

        class ArgsCreator : Parcelable.Creator<Args> {
            /**
             * Both reads use !!, and valueOf throws IllegalArgumentException for a name that is
             * not a ContactContext constant.
             */
            override fun createFromParcel(parcel: Parcel) = Args(
                parcel.readParcelable(Args::class.java.classLoader)!!,
                ContactContext.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }
    }

}
