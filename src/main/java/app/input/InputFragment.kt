package app.input

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.click.OnClickListenerWithActionAndArg
import app.core2.FragmentArgument
import viewbinding.viewBinding
import app.input.InputFieldStyle.MULTILINE
import app.input.InputFieldStyle.PHONE
import app.input.InputFieldStyle.TEXT
import app.io.LambdaDispatcherWithArg
import app.navigation2.HomeButtonStyle
import app.navigation2.R
import app.navigation2.ToolbarController
import app.phone.InputPresenter
import app.phone.PhoneInputPresenter
import app.phone.TextInputPresenter
import app.validation.InputValidator
import io.sentry.util.c_2
import ui.view.rootContext
import ui.view.setEditorActionListener
import ui.view.showKeyboard

class InputFragment : Fragment(R.layout.cby_fragment_input) {

  internal val binding by viewBinding(ViewBindingFactory)

  internal val args by FragmentArgument<InputFragmentArgs>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ToolbarController(
      toolbar = binding.toolbar,
      homeButtonStyle = HomeButtonStyle.ARROW,
      "",
      activity = requireActivity()
    )
    // TEXT and MULTILINE share textInput while PHONE shows phoneInput, so exactly one field is
    // visible.
    binding.appBarLayout.isVisible = args.withToolbar
    binding.textInput.root.isVisible = args.style != PHONE
    binding.phoneInput.root.isVisible = args.style == PHONE
    val callbacks = InputCallbacks(binding,
        onSaveClick = LambdaDispatcherWithArg(this@InputFragment, 16),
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
    // Exhaustive over styles; the text presenter is given an empty validator array.
    val presenter: InputPresenter = when (renderer.style) {
      TEXT, MULTILINE -> TextInputPresenter(
          binding = binding.textInput,
          emptyArray<InputValidator>(),
          EnabledSetter(binding))
      PHONE -> PhoneInputPresenter(
          binding = binding.phoneInput,
          EnabledSetter(binding),
          callbacks.onCountryClick,
          LambdaDispatcherWithArg(callbacks, 15))
    }

    presenter.bind(renderer.headerResId, renderer.value)
    binding.actionButton.setOnClickListener(OnClickListenerWithActionAndArg(5, callbacks, presenter))

    // Both fields are wired whatever the style; each submits the current presenter's text on Done.
    binding.textInput.inputEditText.setupEditTextListener(
        ActionInvoker(callbacks, presenter),
        EditorInfo.IME_ACTION_DONE)
    binding.phoneInput.inputEditText.setupEditTextListener(
        ActionInvoker(callbacks, presenter), EditorInfo.IME_ACTION_DONE)
    // Must come before the counter and keyboard checks below, which read callbacks.presenter.
    callbacks.presenter = presenter
    if (presenter is TextInputPresenter && renderer.style == MULTILINE) {
      presenter.configureMultiline()
    }
    // Only MULTILINE allows line breaks; TEXT stays single-line.
    binding.textInput.inputEditText.isSingleLine = renderer.style != MULTILINE
    // Phone input ignores withCounter and counterLimit; the counter is set only on the text
    // layout.
    if (renderer.withCounter && (callbacks.presenter is TextInputPresenter)) {
      callbacks.presenter?.apply {
        val field = (this as TextInputPresenter)
        field.binding.inputLayout.isCounterEnabled = true
        field.binding.inputLayout.counterMaxLength = renderer.counterLimit
      }
    }
    binding.titleView.setText(renderer.titleResId)
    // Note and placeholder go only to the text layout; null ids leave its existing values
    // unchanged.
    binding.textInput.inputLayout.apply {
      renderer.noteResId?.let { helperText = binding.rootContext.getString(it) }
      renderer.placeholderResId?.let { placeholderText = binding.rootContext.getString(it) }
      binding.actionButton.text = binding.rootContext.getString(renderer.buttonTextResId)
      setPlaceholderTextAppearance(
          c_2.d(R.attr.cby_textAppearanceBodyNormalRegular, binding.rootContext)
      )
      setPlaceholderTextColor(
          ColorStateList.valueOf(c_2.j(R.attr.cby_colorTextTertiary, binding.rootContext))
      )
    }

    // Focus the field that was made visible above.
    if (callbacks.presenter is TextInputPresenter) {
      binding.textInput.inputEditText.showKeyboard()
    }
    else {
      binding.phoneInput.inputEditText.showKeyboard()
    }
  }

  private fun EditText.setupEditTextListener(
    onActionDone: () -> Unit,
    vararg actionIds: Int) {
    // Always Done, whatever ids are passed; the listener still reacts only to actionIds.
    imeOptions = EditorInfo.IME_ACTION_DONE
    setEditorActionListener(*actionIds, onActionDone = LambdaAdapter(onActionDone))
  }

  companion object
}
