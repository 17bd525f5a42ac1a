/*
 * Runs the safety setup flow in one fragment container that swaps between a SafetySetupFragment
 * and a SafetyOnboardingFragment, with the navigation bar and toolbar colour changed alongside
 * each swap. onCreate sets up the toolbar and observes the view model's first load through a
 * SafetyStateObserver built around the lazily made actionsAdapter. Contact callbacks either pop
 * the back stack and observe a fresh load with ContactsEmptyObserver, or show the setup fragment
 * again. Back is intercepted so the fragment stack is popped first.
 */
package bike.cowboy.app.features.safety

import account.settings.DashboardViewModel
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.autounlock.HelpActivity
import app.ui.binding.SafetySetupBinding
import app.ui.binding2.CellBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import app.safety.Contact
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import livedata.LiveDataObservers as LiveDataObserver
import app.navigation2.BackInterceptor
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import talmeza.SafetyOnboardingFragment
import bike.cowboy.app.features.safety.OnContactActionCompletedListener as ContactSelectionListener
import app.fendetro.ContactsEmptyObserver
import app.fendetro.HelpArticleClickHandler
import app.fendetro.DialogFactorySupplier
import app.fendetro.SafetySetupFactory
import app.fendetro.SafetySetupFragment
import fendetro.SafetySetupHost
import app.fendetro.SafetyStateObserver
import app.state.StateHandler
import app.state.StateObserver
import app.keyevent.ViewFinder

class FendeTroActivity : HelpActivity(), BackInterceptor, ContactSelectionListener, SafetySetupHost {

    // Inflates the layout and binds its required views; fails if one of them is missing.
    val binding: SafetySetupBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent; the root must be a ConstraintLayout or the cast when building
        // the binding throws.
        val view = layoutInflater.inflate(2131558641, null, false)
        // id follows the lookup in progress, so the error names the first missing view: if the
        // container is found but the cell is not, id stays at the cell's id.
        var id = 2131362468
        val fragmentContainer = ViewFinder.findChildViewById(2131362468, view) as FragmentContainerView?
        if (fragmentContainer != null) {
            id = 2131362680
            val cellView = ViewFinder.findChildViewById<android.view.View>(2131362680, view)
            if (cellView != null) {
                val cell = CellBinding.bind(cellView)
                id = 2131363486
                val animation = ViewFinder.findChildViewById(2131363486, view) as LottieAnimationView?
                if (animation != null) {
                    id = 2131363908
                    val toolbar = ViewFinder.findChildViewById(2131363908, view) as MaterialToolbar?
                    if (toolbar != null) {
                        val setupBinding = SafetySetupBinding(view as ConstraintLayout, fragmentContainer, cell, animation, toolbar)
                        ActivityHelpers.setContentBinding(this, setupBinding)
                        return@lazy setupBinding
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * viewModels scopes the DashboardViewModel to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel by viewModels<DashboardViewModel>()

    /**
     * The dialog factory for the screen's errors, and the state handler that uses it.
     */
    val contactsAdapter by lazy(DialogFactorySupplier(this))

    /**
     * Created on first read, which is the cast in onCreate; that cast throws if the factory yields
     * something other than a StateObserver.
     */
    private val actionsAdapter by lazy(SafetySetupFactory(this))

    override fun onContactChosen(contact: Contact) {
        // Pops the top back stack entry and then adds another observer on whatever loadFirst
        // returns, with no extra observers passed to ContactsEmptyObserver.
        supportFragmentManager.popBackStack()
        LiveDataObserver.observe(viewModel.loadFirst(), this, ContactsEmptyObserver(arrayOf<StateObserver>(), this))
    }

    override fun onContactRemoved(contact: Contact) {
        // Passes true as placeRemoved; what that flag changes is decided inside
        // FragmentHelpers.replaceFragment.
        showSafetyFragment(true)
    }

    /**
     * popBackStack only schedules the pop, so the count read next is still the count before it:
     * with one entry this returns true, with none it returns false.
     */
    override fun interceptBack(): Boolean {
        supportFragmentManager.popBackStack()
        return supportFragmentManager.backStackEntryCount != DEFAULT_VALUE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.ARROW,
            activity = this,
            menuConfig = MenuItemAction(2131689480, HelpArticleClickHandler),
        )

        // Goes through setBarColor so the navigation bar and toolbar start with the same colour.
        setBarColor(ContextHelpers.themeColor(2130968809, this))

        LiveDataObserver.observe(
            viewModel.loadFirst(),
            this,
            SafetyStateObserver(arrayOf<StateObserver>(actionsAdapter as StateObserver), this)
        )
    }

    /**
     * Restores the default bar colour before swapping in the setup fragment; placeRemoved is
     * passed straight on to replaceFragment.
     */
    fun showSafetyFragment(placeRemoved: Boolean) {
        setBarColor(ContextHelpers.themeColor(2130968809, this))
        FragmentHelpers.replaceFragment(supportFragmentManager, binding.fragmentContainer.id, SafetySetupFragment(), placeRemoved, false, true, null, 32)
    }

    /**
     * Applies one colour to both the navigation bar and the toolbar so they never differ after a
     * swap.
     */
    fun setBarColor(i: Int) {
        window.navigationBarColor = i
        applyToolbarColor(binding.toolbar, i)
    }

    companion object {
        /**
         * The back stack count below which back leaves the screen.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Same swap as showSafetyFragment but with a different theme colour and a
         * SafetyOnboardingFragment; being on the companion, it needs the activity passed in
         * explicitly.
         */
        fun openFragment(activity: FendeTroActivity, placeRemoved: Boolean) {
            activity.run {
                setBarColor(ContextHelpers.themeColor(2130968859, this))
                FragmentHelpers.replaceFragment(
                    supportFragmentManager,
                    binding.fragmentContainer.id,
                    SafetyOnboardingFragment(),
                    placeRemoved,
                    false,
                    true,
                    null,
                    32
                )
            }
        }
    }

}
