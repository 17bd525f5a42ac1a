/*
 * Shows a screen where the user types or pastes a group chat link, either while creating a group
 * or while editing one inside GroupUpdateActivity. onViewCreated creates the lateinit helpers and
 * fills the field from the group argument or the activity-shared SessionScreenModel state. It also
 * picks the illustration and texts from whether the group is public. Every text change re-runs
 * setEndIcon, which switches the end icon between a clear button and a paste-from-clipboard
 * button.
 */
package app.groups

import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.assets.AssetReference
import app.assets.AssetUrls
import viewbinding.viewBinding as fragmentBinding
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import datastore.isTrue
import app.dispatch2.isWebUrl
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.fragment.ParcelableArgs
import ktx.fragmentArgs
import app.group.GroupViewModel
import app.groups.picture.ScreenCallbacks
import app.groups.picture.GroupTextBinder as SectionHeaderController
import app.groups.picture.SessionScreenModel
import groups.Group2
import app.model.TrackRegistry
import app.phone.TextInputPresenter
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import app.ui.binding.GroupChatBinding
import ui.view.rootContext as context
import ui.view.hideKeyboard
import ui.view.moveCursorToEnd
import app.validation.InputValidator
import app.validation.UrlValidator
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.textfield.TextInputLayout
import io.sentry.util.ContextHelpers
import kotlinx.parcelize.Parcelize

class GroupChatLinkFragment : Fragment(R.layout.fragment_group_chat_link) {

	/**
	 * Scoped to the activity, so the chatUrl and isPublic held in its state are shared with the
	 * activity's other screens and outlive this fragment.
	 */
	val linkViewModel: SessionScreenModel by activityViewModels()
	val groupLinkViewModel: GroupViewModel by viewModels()
	val args: GroupChatLinkArgs by fragmentArgs()

	/**
	 * Deferred with lazy because requireActivity() throws while the fragment is not attached; the
	 * first read of isActionsMode fixes the value for the fragment's life.
	 */
	val actionsModeLazy: Lazy<Boolean> = lazy {
		requireActivity() is GroupUpdateActivity
	}
	val isActionsMode: Boolean by actionsModeLazy

	val binding: GroupChatBinding by fragmentBinding(GroupChatLinkBinder)

	lateinit var clipboardManager: ClipboardManager
	lateinit var snickersInstanciator: SnickersPresenter
	lateinit var dialogInstanciator: DialogManager

	/**
	 * Stays null when the host activity does not implement ScreenCallbacks, and the back callback
	 * is then skipped through a safe call.
	 */
	var groupsListener: ScreenCallbacks? = null

	lateinit var updateStateHandler: StateHandler
	lateinit var createStateHandler: StateHandler
	internal lateinit var textInputCoordinator: TextInputPresenter

	/**
	 * Only clip text that Patterns.WEB_URL matches in full is pasted. Otherwise the field is left
	 * as is, and the empty-clipboard snickers appears only when displaySnickers is true.
	 */
	fun pasteLinkFromClipboard(displaySnickers: Boolean) {
		val edit = binding.inputField.inputEditText
		// Only the first clip item is read, coerced to text with the activity as context; the
		// chain gives null when the clipboard holds no clip.
		val clipDataText = clipboardManager.primaryClip?.getItemAt(0)?.coerceToText(requireActivity())?.toString()

		// matches() requires the whole text to be a URL, so a clip holding only a URL is pasted,
		// while the same URL with words around it is not.
		if (clipDataText?.let(Patterns.WEB_URL::matcher)?.matches().isTrue()) {
			// Setting the text fires the doAfterTextChanged listener, so the end icon turns into
			// the clear button right away.
			edit.setText(clipDataText)
			edit.moveCursorToEnd()
			edit.hideKeyboard()
		} else if (displaySnickers) {
			snickersInstanciator.show(
                SnickersFactory.createNeutralWithResource(
                requireContext(),
                R.string.snickers_empty_clipboard,
                "snickers_empty_clipboard",
            ))
		}
	}

	override fun onResume() {
		super.onResume()
		// The silent paste runs only while the field reads empty and no chatUrl is
		// stored, so a typed or saved link is not replaced on return.
		if (textInputCoordinator.readValue().isEmpty() && linkViewModel.state.chatUrl == null) {
			pasteLinkFromClipboard(false)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		TrackRegistry.setTrack(this,
            "screenview.groups.link_discussion")
		clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
		snickersInstanciator = SnickersPresenter(this,
            binding.snickersContainer)
		groupsListener = requireActivity() as? ScreenCallbacks
		dialogInstanciator = DialogManager(this)
		// Serves the save request in edit mode: its StatefulDialogController gets no success
		// dialog, and API errors go through ApiErrorHandler to dialogInstanciator.
		updateStateHandler = StateHandler(
			visibilityDelegate = StatefulDialogController(requireActivity(),
                dialogInstanciator, successDialog = null),
			errorHandler = ErrorHandler(ApiErrorHandler(this,
                dialogInstanciator)),
		)
		// No visibility delegate; its ErrorHandler also gets a callback that retries the silent
		// clipboard paste.
		createStateHandler = StateHandler(
			visibilityDelegate = null,
			errorHandler = ErrorHandler(ApiErrorHandler(this,
                dialogInstanciator), {
				pasteLinkFromClipboard(false)
			}),
		)
		// The single UrlValidator carries the message shown for an invalid link; the trailing
		// lambda is left empty.
		textInputCoordinator = TextInputPresenter(binding.inputField, arrayOf<InputValidator?>(
			UrlValidator(
				requireContext().getString(R.string.edu_groups_error_link)
			)
		)) { }
		val group = args.group
		// The argument group's chatUrl wins; when the group or its chatUrl is null, the shared
		// state's chatUrl is used, and both can be null.
		val link = group?.chatUrl ?: linkViewModel.state.chatUrl

		textInputCoordinator.bind(R.string.groups_link_input_hint, link)

		val textInputLayout = binding.inputField.inputLayout
		textInputLayout.setPlaceholderTextAppearance(ContextHelpers.themeAttribute(R.attr.textAppearanceLabelLarge, requireContext()))
		textInputLayout.placeholderTextColor = ColorStateList.valueOf(ContextHelpers.themeColor(R.attr.colorOnSurfaceVariant, requireContext()))
		textInputLayout.placeholderText = getString(R.string.groups_link_placeholder)

		val editText = binding.inputField.inputEditText
		editText.inputType = InputType.TYPE_TEXT_VARIATION_URI
		editText.doAfterTextChanged {
			val isValidWebUrl = Patterns.WEB_URL.matcher(it ?: "").matches()
			setEndIcon(isValidWebUrl)
		}

		// Sets the icon once for the initial value, because bind filled the field before the text
		// listener was attached.
		setEndIcon(link.isWebUrl())

		val initialIsPublic = args.group?.isPublic ?: linkViewModel.state.isPublic
		val drawableRow: ImageView = binding.thumbnail
		val fileName = if (initialIsPublic) "group_public_url_link.webp" else "group_private_url_link.webp"
		val url = AssetUrls.buildAssetUrl(AssetReference.ResourceAsset(fileName))
		val imageLoader = Coil.imageLoader(drawableRow.context)
		val request = ImageRequest.Builder(drawableRow.context)
			.data(url)
			.target(drawableRow)
			.build()
		imageLoader.enqueue(request)

		SectionHeaderController(binding.sectionHeader).bindTexts(
			title =
                getString(if (initialIsPublic) R.string.groups_link_public_title else R.string.groups_link_private_title),
			subtitle =
                getString(if (initialIsPublic) R.string.groups_link_public_description else R.string.groups_link_private_description),)

		binding.primaryButton.text = getString(if (isActionsMode) R.string.groups_edit_save
		else R.string.group_link_paste)

		// The group edition's button saves the link; the creation's pastes it.
		binding.primaryButton.setOnClickListener(GroupsClickListener(this, if (isActionsMode) 0 else 2))

		binding.topicMenuBtn.setOnClickListener { requireActivity().onBackPressed() }
		binding.topicMenuBtn.isGone = isActionsMode
	}

	/**
	 * A valid URL gets Material's clear-text end icon with a check drawable; otherwise a custom
	 * end icon with a clipboard drawable pastes on click and shows the empty-clipboard snickers on
	 * failure. Drawable and tint are set after endIconMode so they follow the chosen mode.
	 */
	fun setEndIcon(isValidWebUrl: Boolean) {
		val textInputLayout = binding.inputField.inputLayout
		if (isValidWebUrl) {
			textInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
		} else {
			textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
			textInputLayout.setEndIconOnClickListener { pasteLinkFromClipboard(true) }
		}
		textInputLayout.endIconDrawable = ContextHelpers.drawable(
			if (isValidWebUrl) R.drawable.ic_check else R.drawable.ic_clipboard_24_dp, binding.context)
		textInputLayout.setEndIconTintList(ColorStateList.valueOf(ContextHelpers.themeColor(if (isValidWebUrl) {
			R.attr.colorOnTertiaryContainer
		} else {
			R.attr.colorOnBackground
		}, requireContext())),)
	}

	/**
	 * The group defaults to null; the edit save path dereferences it with !!, so edit mode needs
	 * it set.
	 */
	@Parcelize
	data class GroupChatLinkArgs(
        val group: Group2? = null,
    ) : ParcelableArgs
}
