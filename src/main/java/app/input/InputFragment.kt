/*
 * Shows one input screen configured from serialized arguments. It uses a text presenter for the
 * TEXT and MULTILINE styles and a phone presenter for PHONE. onViewCreated builds the shared
 * InputCallbacks, copies the arguments into an InputRenderer and binds the chosen presenter. It
 * then sends both the button and the keyboard's Done action to one save path, which reads the
 * presenter's value when the action happens. Field options follow, and the keyboard opens on the
 * visible field.
 */
package app.input

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.core2.FragmentArgument
import viewbinding.viewBinding
import app.input.InputFieldStyle.MULTILINE
import app.input.InputFieldStyle.PHONE
import app.input.InputFieldStyle.TEXT
import app.io.LambdaDispatcher
import app.navigation2.HomeButtonStyle
import bike.cowboy.app.R
import app.navigation2.ToolbarController
import app.phone.InputPresenter
import app.phone.PhoneInputPresenter
import app.phone.TextInputPresenter
import app.validation.InputValidator
import io.sentry.util.ContextHelpers
import ui.view.rootContext
import ui.view.setEditorActionListener
import ui.view.showKeyboard

class InputFragment : Fragment(R.layout.cby_fragment_input) {

  internal val binding by viewBinding(ViewBindingFactory)

  internal var args by FragmentArgument<InputFragmentArgs>()

  /** Set in onViewCreated; the country picker's result reaches the phone presenter through it. */
  internal lateinit var callbacks: InputCallbacks

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ToolbarController(
      toolbar = binding.toolbar,
      _homeButton = HomeButtonStyle.ARROW,
      "",
      activity = requireActivity()
    )
    // Only one input layout is visible: the phone layout for PHONE, the text layout otherwise.
    binding.appBarLayout.isVisible = args.withToolbar
    binding.textInputLayout.root.isVisible = args.style != PHONE
    binding.phoneInputLayout.root.isVisible = args.style == PHONE
    // Built before the presenter because the phone presenter is handed callbacks.onCountryClick.
    callbacks = InputCallbacks(binding,
        onSaveClick = LambdaDispatcher(this@InputFragment, 16)::invoke,
        onCountryClick = LocaleChangeHandler(this@InputFragment),
        flagImageProvider = args.flagImageProvider
    )
    val renderer = InputRenderer(
        titleResId = args.titleResId,
        headerResId = args.headerResId,
        noteResId = args.noteResId,
        placeholderResId = args.placeholderResId,
        value = args.input,
        style = args.style,
        withCounter = args.withCounter,
        counterLimit = args.counterLimit,
        buttonTextResId = args.buttonTextResId,
    )
    binding.root.isVisible = true
    // The when has no else branch, so it must cover every style to produce a presenter.
    val presenter: InputPresenter = when (renderer.style) {
      TEXT, MULTILINE -> TextInputPresenter(
          binding = binding.textInputLayout,
          emptyArray<InputValidator?>(),
          EnabledSetter(binding))
      PHONE -> PhoneInputPresenter(
          binding = binding.phoneInputLayout,
          EnabledSetter(binding),
          callbacks.onCountryClick,
          LambdaDispatcher(callbacks, 15))
    }

    presenter.bind(renderer.headerResId, renderer.value)
    // Each click makes a new ActionInvoker, so the saved value is the one read at click time.
    binding.button.setOnClickListener { ActionInvoker(callbacks, presenter).invoke() }

    // Done is wired on both edit texts, including the hidden one.
    binding.textInputLayout.inputEditText.setupEditTextListener(
        ActionInvoker(callbacks, presenter),
        EditorInfo.IME_ACTION_DONE)
    binding.phoneInputLayout.inputEditText.setupEditTextListener(
        ActionInvoker(callbacks, presenter), EditorInfo.IME_ACTION_DONE)
    // Assigned only after binding and listener setup; before this, callbacks.presenter is null.
    callbacks.presenter = presenter
    if (presenter is TextInputPresenter && renderer.style == MULTILINE) {
      presenter.configureMultiline()
    }
    // The text field stays single-line for TEXT and wraps only for MULTILINE.
    binding.textInputLayout.inputEditText.isSingleLine = renderer.style != MULTILINE
    // The counter applies only to the text presenter; with counterLimit 200 the layout counts
    // against a maximum of 200.
    if (renderer.withCounter && (callbacks.presenter is TextInputPresenter)) {
      callbacks.presenter?.apply {
        binding.textInputLayout.inputLayout.isCounterEnabled = true
        binding.textInputLayout.inputLayout.counterMaxLength = renderer.counterLimit
      }
    }
    binding.titleTextView.setText(renderer.titleResId)
    binding.textInputLayout.inputLayout.apply {
      // Helper and placeholder text are set only when their ids are non-null; otherwise the layout
      // keeps its current text.
      renderer.noteResId?.let { helperText = binding.rootContext.getString(it) }
      renderer.placeholderResId?.let { placeholderText = binding.rootContext.getString(it) }
      binding.button.text = binding.rootContext.getString(renderer.buttonTextResId)
      setPlaceholderTextAppearance(
          ContextHelpers.themeAttribute(R.attr.cby_textAppearanceBodyNormalRegular, binding.rootContext)
      )
      setPlaceholderTextColor(
          ColorStateList.valueOf(ContextHelpers.themeColor(R.attr.cby_colorTextTertiary, binding.rootContext))
      )
    }

    // Opens the keyboard on the field that was made visible above.
    if (callbacks.presenter is TextInputPresenter) {
      binding.textInputLayout.inputEditText.showKeyboard()
    }
    else {
      binding.phoneInputLayout.inputEditText.showKeyboard()
    }
  }

  /**
   * Always sets the IME action to Done and runs onActionDone for any listed action id, ignoring
   * which one fired.
   */
  private fun EditText.setupEditTextListener(
    onActionDone: () -> Unit,
    vararg actionIds: Int) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setEditorActionListener(actionIds, LambdaAdapter(onActionDone))
  }

  companion object
}
