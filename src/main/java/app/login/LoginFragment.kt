/*
 * Builds a login screen with email and password fields, validates them and starts a login request
 * whose result a LoginStateObserver handles. onViewCreated wires the views: it shows the
 * environment card only for dev Play Store builds, attaches two LoginClickListener instances to
 * the buttons and configures both inputs. submitLogin reads the field text, runs LoginAction
 * inside liveDataWithContext and observes the result on viewLifecycleOwner. It can also run from
 * the password field's editor action, so it relies on onViewCreated having bound the validators
 * first.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.login

import bike.cowboy.app.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.lambdas.LoginAction
import app.auth.lambdas.LoginViewModel
import app.bootstrap.BuildInfo
import app.cache2.FragmentBindingDelegate
import app.core2.AppHolder
import app.beldeno.SnickersPresenter
import app.dialog3.DialogManager
import livedata.LiveDataObservers as LiveDataObserver
import app.phone.TextInputPresenter
import app.settings3.EnvironmentSelector
import app.settings3.FormViewModel
import app.ui.binding.ScrollButtonsBinding
import app.componentupdate.ComponentUpdateLambda
import delegates.ViewDelegates
import io.sentry.util.ContextHelpers
import app.state.StateHandler
import app.state.StateObserver
import ui.view.liveDataWithContext
import ui.view.setEditorActionListener
import ui.view.showKeyboard

class LoginFragment : Fragment(R.layout.login) {
    val binding: ScrollButtonsBinding by FragmentBindingDelegate.viewBinding(this, LoginBindingFunction.BINDING_FACTORY)

    val authViewModel: LoginViewModel by viewModels()

    private val formViewModel: FormViewModel by viewModels()

    /**
     * Each presenter comes from LoginDependencyFactory with its own index; the cast must match the
     * type that index yields, or first access throws ClassCastException.
     */
    val sessionHelper: SnickersPresenter by ViewDelegates.viewLazy(this) { LoginDependencyFactory(this, 3)() as SnickersPresenter }
    val repository: DialogManager by ViewDelegates.viewLazy(this) { LoginDependencyFactory(this, 0)() as DialogManager }
    private val emailValidator: TextInputPresenter by ViewDelegates.viewLazy(this) { LoginDependencyFactory(this, 1)() as TextInputPresenter }
    private val passwordValidator: TextInputPresenter by ViewDelegates.viewLazy(this) { LoginDependencyFactory(this, 2)() as TextInputPresenter }
    /**
     * Unlike the presenters above, analytics uses plain lazy rather than ViewDelegates.viewLazy.
     */
    val analytics: StateObserver by lazy { LoginDependencyFactory(this, 4)() as StateObserver }

    fun submitLogin() {
        // `or` evaluates both sides, unlike `||`, so passwordValidator.validate() still runs when
        // the email check fails. For example, an empty email gives false on the left, but the
        // password check still happens before the return.
        if (!emailValidator.validate() or !passwordValidator.validate()) {
            return
        }
        val email = binding.headerBinding.inputEditText.text.toString()
        val password = binding.secondaryBinding.inputEditText.text.toString()

        // Resolves the view model before the login request starts.
        authViewModel
        // The email and password strings are read once above, so later edits to the fields do not
        // affect this request.
        val loginData = liveDataWithContext { LoginAction(email, password)() }
        val observers = arrayOf<StateObserver>(analytics)
        // Observation is tied to viewLifecycleOwner, and analytics is passed with the entered
        // credentials to the state observer.
        LiveDataObserver.observe(loginData, viewLifecycleOwner, LoginStateObserver(observers, this, email, password))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is read before super.onViewCreated runs.
        val loginBinding = binding
        super.onViewCreated(view, savedInstanceState)
        val component = AppHolder.koin
        val rootScope = component.scopeRegistry.rootScope
        // Resolved lazily from the Koin root scope, but read at once on the next use to set
        // visibility.
        val buildInfo = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyInjectFactory(rootScope, null, null)() as BuildInfo }
        val environmentRoot = loginBinding.cardBinding.root
        // The environment card is VISIBLE only when isDevPlayStore is true, otherwise GONE, so it
        // takes no layout space.
        environmentRoot.visibility = if (buildInfo.value.isDevPlayStore) View.VISIBLE else View.GONE

        EnvironmentSelector(
            this,
            loginBinding.cardBinding,
            repository,
            formViewModel,
        )
        // Index 0 goes to the secondary button and index 1 to the primary button.
        val listener = LoginClickListener(this, 0)
        val secondaryButton = loginBinding.secondaryButton
        secondaryButton.setOnClickListener(listener)
        val loginListener = LoginClickListener(this, 1)
        val primaryButton = loginBinding.primaryButton
        primaryButton.setOnClickListener(loginListener)

        val emailInputLayout = binding.headerBinding
        val emailInputEditText = emailInputLayout.inputEditText
        // Focus and the keyboard start on the email field.
        emailInputEditText.showKeyboard()
        emailValidator.bind(R.string.enter_email, null)
        emailInputEditText.setInputType(33)
        emailInputEditText.setAutofillHints("emailAddress")
        val inputLayout = emailInputLayout.inputLayout
        inputLayout.setEndIconMode(2)
        val context = requireContext()
        val resolvedDrawable = ContextHelpers.drawable(R.drawable.custom_clear_text_button, context)
        inputLayout.setEndIconDrawable(resolvedDrawable)
        val secondaryInputLayout = binding.secondaryBinding
        val passwordInputEditText = secondaryInputLayout.inputEditText
        passwordValidator.bind(R.string.enter_password, null)
        passwordInputEditText.setInputType(129)
        passwordInputEditText.setAutofillHints("password")
        passwordInputEditText.setImeOptions(6)
        // The listener filters on action 6, the same value set by setImeOptions above, so that
        // keyboard action submits the login just as a button would.
        passwordInputEditText.setEditorActionListener(intArrayOf(6)) { submitLogin() }
        val passwordInputLayout = secondaryInputLayout.inputLayout
        passwordInputLayout.setEndIconMode(1)
        val password = requireContext()
        val resolvedPasswordDrawable = ContextHelpers.drawable(R.drawable.custom_password_visibility_toggle, password)
        passwordInputLayout.setEndIconDrawable(resolvedPasswordDrawable)
    }
}
