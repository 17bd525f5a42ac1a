/*
 * Drives one step of a sign-up and login flow, chosen by the step in the fragment arguments, and
 * sets up the title, subtitle, text field or phone country picker, keyboard action, action button
 * and link for that step. Each entered value is written into the uiState of a view model scoped to
 * the activity, so later steps and new fragment instances read what earlier steps stored.
 * Submitting either replaces this fragment with a new instance for the step whose stepIndex is one
 * higher, or, at NICKNAME, sends a sign-up request built from all stored values. The EMAIL step
 * sends the address to the view model's existence check, and FORGOTTEN_PASSWORD asks for
 * confirmation before calling resetPassword.
 */
package bike.cowboy.app.features.onboarding.authentication

import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import account.UserRepository
import account.UserStreamOps
import api.SignUpSuccessHandler
import app.auth.lambdas.AuthActionHandler
import app.auth.lambdas.AuthDataObserver
import auth.AuthStep
import app.auth.lambdas.LoginResultHandler
import app.auth.lambdas.LoginViewModel
import bike.cowboy.api.requests.SignUpRequest
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentAuthStepBinding
import viewbinding.viewBinding
import com.google.android.material.textfield.TextInputLayout
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog3.DialogManager
import ui.view.setEditorActionListener
import ui.view.showKeyboard
import ui.view.validateInputs
import app.fragment.ParcelableArgs
import app.beldeno.SnickersPresenter
import app.phone.PhoneFormatterProvider
import app.phone.PhoneInputPresenter
import app.phone.TextInputPresenter
import kotlinx.parcelize.Parcelize
import ktx.fragmentArgs
import livedata.observeState
import extensions.withArgs
import logging.Logger2.debug as logDebug
import io.sentry.util.replaceFragment
import app.state.StateHandler
import app.state.StateObserver
import app.ui.binding2.CountryPickerBinding
import app.ui.binding2.InputFieldBinding
import app.ui2.ApiErrorHandler
import strings.capitalize
import app.validation.InputValidator
import app.validation3.EmailValidator
import app.validation3.PasswordValidator
import app.validation3.PhoneValidator

class AuthenticationStepFragment : Fragment(R.layout.cby_fragment_auth_step) {

  val binding by viewBinding(CbyFragmentAuthStepBinding::bind)

  /**
   * Scoped to the activity, so every step's fragment instance shares one uiState; the LASTNAME
   * title and the default nickname both read names stored by earlier instances.
   */
  val viewModel by activityViewModels<LoginViewModel>()

  /**
   * Lazy because it reads binding, which exists only once the view has been created.
   */
  val dialogPresenter by lazy { SnickersPresenter(this, binding.beldenoContainer) }

  /**
   * API errors reported through this handler are shown by dialogPresenter; building it needs a
   * context, so it must not be touched before the fragment is attached.
   */
  val stateHandler by lazy { StateHandler(errorHandler = ApiErrorHandler(requireContext(), dialogPresenter)) }
  /**
   * Assigned in onViewCreated; submitInput, showConfirmDialog and checkEmailExists throw
   * UninitializedPropertyAccessException if called before that.
   */
  internal lateinit var inputTextCoordinator: TextInputPresenter
  internal lateinit var phoneCoordinator: PhoneInputPresenter
  /**
   * The same object as stateHandler; it is the observer passed along when watching the sign-up
   * result.
   */
  val sessionListener by lazy { stateHandler }
  val dialogHelper by lazy { DialogManager(this) }
  internal val phoneFormatter by lazy(PhoneFormatterProvider)

  val args: Args by fragmentArgs()

  @Parcelize
  data class Args(val step: AuthStep, val loginEmail: String?): ParcelableArgs

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val b = binding.inputField

    val step = args.step

    // PhoneValidator is added for every step; EMAIL and FORGOTTEN_PASSWORD add EmailValidator,
    // PASSWORD adds PasswordValidator, and other steps get no second validator.
    val validatorsList =
      mutableListOf<InputValidator?>().apply {
        add(PhoneValidator())
        when (step) {
          AuthStep.EMAIL, AuthStep.FORGOTTEN_PASSWORD -> add(EmailValidator())
          AuthStep.PASSWORD -> add(PasswordValidator())
          else -> { /* empty */ }
        }
      }

    // The validators are checked by inputTextCoordinator.validate() in submitInput, which the
    // PHONE step skips.
    inputTextCoordinator = TextInputPresenter(InputFieldBinding.bind(b.root), validatorsList.toTypedArray()) {}

    phoneCoordinator = PhoneInputPresenter(CountryPickerBinding.bind(binding.countryPicker.root), {}, AuthActionHandler(this, 1), {})

    // PHONE hides the generic field, so its keyboard action is set on the country picker in the
    // PHONE branch further down.
    if (args.step != AuthStep.PHONE) {
      // PASSWORD, the last field before NICKNAME, gets a Done key and every other step gets Next.
      b.inputEditText.imeOptions =
        if (step == AuthStep.PASSWORD) {
          EditorInfo.IME_ACTION_DONE
        } else {
          EditorInfo.IME_ACTION_NEXT
        }
      // Either action id runs the same dispatch as the action button below, so the keyboard key
      // and the button behave the same way.
      b.inputEditText.setEditorActionListener(intArrayOf(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE)) {
        when (step) {
          AuthStep.EMAIL -> checkEmailExists()
          AuthStep.FORGOTTEN_PASSWORD -> showConfirmDialog()
          else -> submitInput()
        }
      }
    }

    binding.actionButton.apply {
      setText(
      when (step) {
        AuthStep.EMAIL -> R.string.cby_common_continue
        AuthStep.FORGOTTEN_PASSWORD -> R.string.cby_common_retry
        else -> R.string.cby_common_next
      })
      setOnClickListener {
        when (step) {
          AuthStep.EMAIL -> checkEmailExists()
          AuthStep.FORGOTTEN_PASSWORD -> showConfirmDialog()
          else -> submitInput()
        }
      }
    }

    with(binding.linkText) {
      // The link is shown only for EMAIL and PHONE; EMAIL gets the forgotten-password shortcut and
      // every other step gets the call-me text, which is only visible on PHONE.
      visibility =
        when (step) {
          AuthStep.EMAIL -> View.VISIBLE
          AuthStep.PHONE -> View.VISIBLE
          else -> View.GONE
        }
      val stringResource = if (step == AuthStep.EMAIL) {
        R.string.cby_onboarding_step_email_shortcut_forgotten
      } else {
        R.string.cby_common_call_me
      }
      setText(stringResource)
    }

    // Exactly one of the text field and the country picker is visible, and the keyboard below
    // opens on whichever one it is.
    binding.inputField.root.isVisible = args.step != AuthStep.PHONE
    binding.countryPicker.root.isVisible = args.step == AuthStep.PHONE

    // Always start the screen keyboard
    if (args.step != AuthStep.PHONE) {
      binding.inputField.inputEditText.showKeyboard()
    } else {
      binding.countryPicker.inputEditText.showKeyboard()
    }

    // Lets links inside the link text's content respond to taps.
    binding.linkText.movementMethod = LinkMovementMethod.getInstance()

    // PASSWORD gets the show/hide toggle with its own drawable; every other step gets a clear-text
    // icon.
    val endIconMode =
      if (step == AuthStep.PASSWORD) TextInputLayout.END_ICON_PASSWORD_TOGGLE
      else TextInputLayout.END_ICON_CLEAR_TEXT

    val inputLayout =
      binding.inputField.inputLayout.apply {
        this.endIconMode = endIconMode

        if (endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
          setEndIconDrawable(R.drawable.cby_password_visibility_toggle_selector)
        }
      }

    requireActivity().title =
      getString(
      if (step == AuthStep.FORGOTTEN_PASSWORD) R.string.cby_onboarding_step_forgotten_password
      else R.string.cby_onboarding_activity_title)

    when (step) {
      AuthStep.EMAIL -> {
        binding.titleText.text = getString(R.string.cby_onboarding_step_email_title)
        binding.subtitleText.text = getString(R.string.cby_onboarding_step_email_subtitle)
        configureInput(
          hintRes = R.string.cby_common_email,
          inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
          hint = null,
          autofillHint = View.AUTOFILL_HINT_EMAIL_ADDRESS
        )
      }

      AuthStep.FIRSTNAME -> {
        binding.titleText.text = getString(R.string.cby_onboarding_step_firstname_title)
        binding.subtitleText.text = getString(R.string.cby_onboarding_step_basic_info_hint)
        configureInput(
          hintRes = R.string.cby_common_first_name,
          inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
            InputType.TYPE_TEXT_FLAG_CAP_WORDS,
          hint = null,
          autofillHint = "personGivenName",
        )
      }

      AuthStep.LASTNAME -> {
        // The format argument is the first name stored when the FIRSTNAME step was submitted.
        binding.titleText.text =
          getString(
          R.string.cby_onboarding_step_lastname_title, viewModel.uiState.firstname)
        binding.subtitleText.text = getString(R.string.cby_onboarding_step_permissions_hint)
        configureInput(
          hintRes = R.string.cby_common_last_name,
          inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
            InputType.TYPE_TEXT_FLAG_CAP_WORDS,
          hint = null,
          autofillHint = "personFamilyName",
        )
      }

      AuthStep.PHONE -> {
        binding.titleText.text = getString(R.string.cby_onboarding_step_phone_title)
        binding.subtitleText.text = getString(R.string.cby_onboarding_step_phone_hint)

        val countryPicker = binding.countryPicker
        // The phone field's hint and keyboard action are set here; configureInput is not used for
        // this step.
        phoneCoordinator.bind(R.string.cby_common_phone_number, null)
        countryPicker.inputEditText.apply {
          imeOptions = EditorInfo.IME_ACTION_NEXT
          setEditorActionListener(intArrayOf(EditorInfo.IME_ACTION_NEXT)) { submitInput() }
          setAutofillHints(View.AUTOFILL_HINT_PHONE)
        }
      }

      AuthStep.PASSWORD -> {
        // ----------------------- PASSWORD --------------------------------------
        binding.titleText.text = getString(R.string.cby_onboarding_step_password_title)
        binding.subtitleText.text = getString(R.string.cby_onboarding_step_password_hint)
        // Sets the same mode already assigned above for PASSWORD.
        inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE

        configureInput(
          hintRes = R.string.cby_common_password,
          inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
          hint = null,
          autofillHint = View.AUTOFILL_HINT_PASSWORD,
        )
      }

      AuthStep.NICKNAME -> {
        // ----------------------- NICKNAME --------------------------------------
        binding.titleText.text = getString(R.string.cby_onboarding_step_nickname_title)
        binding.subtitleText.text = getString(R.string.cby_onboarding_step_nickname_hint)
        // Built from the stored names, e.g. firstname "Ana" and lastname "Lopez" give "Ana L."; it
        // is passed as the hint, not as the field's text.
        val defaultNickname =
          with(viewModel.uiState) {
            "$firstname ${lastname.firstOrNull()}."
          }

        configureInput(
          hintRes = R.string.cby_common_nickname,
          inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
          hint = defaultNickname,
          autofillHint = View.AUTOFILL_HINT_USERNAME
        )
      }

      AuthStep.FORGOTTEN_PASSWORD -> {
        // ----------------------- FORGOTTEN PASSWORD --------------------------------------
        binding.titleText.text = getString(R.string.cby_onboarding_step_forgotten_password_title)
        binding.subtitleText.text = getString(R.string.cby_onboarding_step_forgotten_password_hint)

        // Prefills the hint with the address passed in the arguments, which may be null.
        configureInput(
          hintRes = R.string.cby_common_email,
          inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
          hint = args.loginEmail,
          autofillHint = View.AUTOFILL_HINT_EMAIL_ADDRESS,
        )
      }
    }
  }

  /**
   * Passes the hint resource and optional hint text to the presenter, then sets the field's input
   * type; autofill hints are set only when one is given.
   */
  fun configureInput(
    @StringRes hintRes: Int,
    inputType: Int,
    hint: String?,
    autofillHint: String?,
  ): Unit? =
    binding.inputField.run {
      inputTextCoordinator.bind(hintRes, hint)

      inputEditText.run {
        this.inputType = inputType
        autofillHint?.let { setAutofillHints(it) }
      }
    }

  /**
   * Handles the user submitting the current input. Validates and stores the input, then moves to
   * the next step, or signs up after the nickname step.
   */
  fun submitInput() {
    val step = args.step
    val isPhone = step == AuthStep.PHONE
    // PHONE skips the text presenter's validators because that field is hidden, and checks the
    // country picker's layout on the next line instead.
    if (isPhone || inputTextCoordinator.validate()) {
      if (args.step == AuthStep.PHONE && !binding.countryPicker.inputLayout.validateInputs(true)) {
        return
      }
      val value =
        when (args.step) {
          AuthStep.PHONE -> phoneCoordinator.readValue()
          else -> inputTextCoordinator.readValue()
        }

      // The trimmed value is stored for every step except EMAIL, which keeps the raw value; the
      // sign-up request trims it later.
      val trimmed = value.trim()

      with(viewModel.uiState) {
        // FORGOTTEN_PASSWORD stores nothing here.
        when (step) {
          AuthStep.EMAIL -> email = value
          AuthStep.FIRSTNAME -> firstname = trimmed
          AuthStep.LASTNAME -> lastname = trimmed
          AuthStep.PHONE -> phone = trimmed
          AuthStep.PASSWORD -> password = trimmed
          AuthStep.NICKNAME -> nickname = trimmed
          else -> { /* Empty, not relevant */ }
        }
      }

      // NICKNAME is the last step, so instead of navigating, all values collected in uiState are
      // sent in one sign-up request.
      if (args.step == AuthStep.NICKNAME) {
        val registrationUser = viewModel.uiState
        logDebug("signUp: $registrationUser")
        // First and last names are trimmed and capitalized, and all other fields are trimmed; the
        // response goes through loginResponseMapper2 and SignUpSuccessHandler runs only on
        // success.
        val single =
          UserRepository.api
            .signUp(
              SignUpRequest(
                registrationUser.email.trim(),
                registrationUser.password.trim(),
                capitalize(registrationUser.firstname.trim()),
                capitalize(registrationUser.lastname.trim()),
                registrationUser.phone.trim(),
                registrationUser.nickname.trim(),
              ))
            .map(UserStreamOps.loginResponseMapper2)
            .doOnSuccess(SignUpSuccessHandler)
        // Observed with viewLifecycleOwner, so the result stops reaching this fragment once its
        // view is destroyed.
        with(viewModel) { single.singleToLiveData() }
          .observeState(viewLifecycleOwner, AuthDataObserver(arrayOf<StateObserver>(sessionListener), this))
      } else {
        // A host activity of any other type throws ClassCastException here.
        val activity = requireActivity() as RegisterActivity
        // Figure out the next step
        val currentStep = args.step
        val fragmentManager = activity.supportFragmentManager
        val containerId = activity.binding.fragmentContainer.id
        val fragment = AuthenticationStepFragment()
        // The next step is the entry whose stepIndex is one higher; for example, stepIndex 2 leads
        // to the entry with stepIndex 3, and first() throws NoSuchElementException if none exists.
        val stepIndex = currentStep.stepIndex + 1
        val nextStep = AuthStep.entries.first { it.stepIndex == stepIndex }
        fragment.withArgs(Args(nextStep, null))
        // Each step is a fresh fragment instance in the activity's container, so nothing is
        // carried across except the view model's state.
        fragmentManager.replaceFragment(containerId, fragment)
      }
    }
  }

  /**
   * Validates through the layout's validateInputs rather than the presenter, then asks the user to
   * confirm the address before the view model resets the password; Cancel does nothing.
   */
  fun showConfirmDialog() {
    val b = binding.inputField
    if (!b.inputLayout.validateInputs(true)) {
      return
    }

    val value = inputTextCoordinator.readValue()
    dialogHelper.showDialog(
      MaterialDialog(requireContext()).apply {
        title(R.string.cby_common_retry)
        message(text = getString(R.string.cby_onboarding_email_confirm_format, value))
        // The value captured when the dialog opened is sent, even if the field changes while the
        // dialog is showing.
        positiveButton(R.string.cby_common_ok, click = { viewModel.resetPassword(value) })
        negativeButton(R.string.cby_common_cancel, click = {})
      }
    )
  }

  /**
   * Validates the e-mail input and checks the address with the view model.
   */
  fun checkEmailExists() {
    // Stops here if the layout's validation fails; no request is sent.
    if (!binding.inputField.inputLayout.validateInputs(true)) {
      return
    }

    // Clears the field's error once validation has passed.
    binding.inputField.inputLayout.error = null

    val value = inputTextCoordinator.readValue()
    // The result goes to LoginResultHandler with no extra state observers, unlike the sign-up
    // call, which passes sessionListener.
    viewModel
      .checkEmailExists(value)
      .observeState(viewLifecycleOwner, LoginResultHandler(emptyArray<StateObserver>(), this))
  }

  companion object
}
