/*
 * Hosts the screen that updates a single bike component chosen by the Args passed to the activity.
 * In onCreate it picks a ReleaseBaseHandler view model that matches the component's type and keeps
 * the screen on. It then sets up the toolbar and starts observing the component's updates through
 * ComponentUpdateStateHandler, with updater as the only listener. Fragments go into the binding's
 * container via showFragment, including from the permission result callback once hostFactory is
 * set. A back press is held for confirmation while the handler's state is a progress or finishing
 * DfuState.
 */
package bike.cowboy.app.features.components_update

import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.fragment.ParcelableArgs
import common.activityArgs
import app.auth.handlers.ReleasePolicyBinder
import app.release.ReleaseFeedProvider
import app.release.bootstrap.ReleaseBootstrapHandler
import com.google.android.libraries.navigation.internal.kd.A_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.componentupdate.ComponentUpdateFactory
import app.componentupdate.ComponentUpdateStateHandler
import extensions.withArgs
import componentupdate.ComponentUpdateViewModel
import app.componentupdate.IntercomArticleLauncher
import app.componentupdate.ReleaseBaseHandler
import app.componentupdate.ReleaseUiModel
import app.errors2.SessionStateMonitor
import bike.cowboy.app.databinding.ComponentUpdateBinding
import dfu.DfuState
import dfu.Finishing
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog3.DialogManager
import firmwareupdate.BikeFlowViewModel
import app.autounlock.HelpActivity
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.F
import kotlinx.parcelize.Parcelize
import livedata.observeNonNull
import app.navigation2.BackInterceptor
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import bike.cowboy.app.R.string as StringResources
import app.navigation2.ToolbarController
import permissions.MultiplePermissionContract
import app.state.StateObserver as StateObserverUpdates
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import app.update.BatteryComponent
import app.update.CockpitComponent
import app.update.Component
import app.update.ControllerComponent
import app.update.ReleaseInfo
import app.update.WirelessChargerComponent
import app.keyevent.ViewFinder

class ComponentUpdateActivity : HelpActivity(), BackInterceptor {

    /**
     * The layout is inflated on first access. Each required child is looked up in turn, and the
     * first one missing raises an error; the app bar is only checked and is not kept in the
     * binding.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(2131558633, null, false)
        // id is reassigned before each lookup, so if for example the progress bar is missing, id
        // still holds the progress bar's id when the error message is built.
        var id = 2131361929
        if ((ViewFinder.findChildViewById(id, view) as AppBarLayout?) != null) {
            id = 2131362462
            val fragmentContainer = ViewFinder.findChildViewById(id, view) as FragmentContainerView?
            if (fragmentContainer != null) {
                id = 2131363486
                val progressBar = ViewFinder.findChildViewById(id, view) as ProgressBar?
                if (progressBar != null) {
                    id = 2131363908
                    val toolbar = ViewFinder.findChildViewById(id, view) as MaterialToolbar?
                    if (toolbar != null) {
                        val binding = ComponentUpdateBinding(
                            view as LinearLayout,
                            fragmentContainer,
                            progressBar,
                            toolbar
                        )
                        // This runs once, on the first read of binding, before the binding is
                        // returned.
                        ActivityHelpers.setContentBinding(this, binding)
                        return@lazy binding
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val args: Args by activityArgs()
    private val viewModel: ComponentUpdateViewModel by viewModels()
    private val configViewModel: BikeFlowViewModel by viewModels()
    val dialogHost by lazy { DialogManager(this) }
    /**
     * The factory result is cast on first access, so a mismatched type fails there rather than at
     * construction.
     */
    val errorHandler by lazy { ComponentUpdateFactory(this, 1)() as (Throwable) -> Boolean }
    /**
     * This is the single listener passed to ComponentUpdateStateHandler in observeUpdates.
     */
    private val updater by lazy { ComponentUpdateFactory(this, 2)() as StateObserverUpdates }

    /**
     * This is assigned in onCreate; interceptBack reads it, so a back press handled before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    lateinit var updatable: ReleaseBaseHandler

    /**
     * While this stays null, the permission result callback shows nothing.
     */
    var hostFactory: ReleaseUiModel? = null

    // While an update is in progress or finishing, leaving has to be confirmed first.
    override fun interceptBack(): Boolean {
        // A null state value or null data falls to the else branch, so back is allowed.
        val isBusy = updatable.state.value
            ?.tryGetData()
            .let { dfuState ->
                when (dfuState) {
                    is DfuState.Progress,
                    is Finishing,
                    -> true

                    else -> false
                }
            }
        // The negative button finishes the activity, while the positive one adds no action, so the
        // user stays on the screen.
        if (isBusy) {
            MaterialDialog(this).apply {
                positiveButton(A_2.k(StringResources.cby_common_ok, this, null, 6, 2131953379))
                negativeButton(A_2.j(2131953378, this, null, 6, 2131952625)) { finish() }
            }.let(dialogHost::showDefault)
        }
        // Returning true consumes the back press while the dialog decides.
        return isBusy
    }

    /**
     * Result launchers have to be registered before the activity is started, which is why this is
     * a field initializer. The result is ignored: once answered, the release found is shown.
     */
    val resultLauncher = registerForActivityResult(
        MultiplePermissionContract()
    ) { hostFactory?.let { showFragment(ComponentUpdateFragment().withArgs(ArgsRelease(it.release))) } }

    private fun observeUpdates() {
        // Only the component from the activity args is observed.
        val updates = viewModel.observeComponent(args.component)
        val listeners = arrayOf<StateObserverUpdates>(updater)
        // The handler gets the listener array and this activity as its host.
        updates.observeNonNull(this, ComponentUpdateStateHandler(listeners, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val  component = args.component
        // Each component type maps to its own view model class from this activity's store. With a
        // BatteryComponent, for example, ReleasePolicyBinder is used, and any unlisted type throws
        // IllegalStateException, ending onCreate.
        updatable = when ( component) {
            is ControllerComponent -> ViewModelProvider(
                this
            ).get(SessionStateMonitor::class.java)
            is BatteryComponent -> ViewModelProvider(
                this
            ).get(ReleasePolicyBinder::class.java)
            is Component.FirmwareComponent -> ViewModelProvider(this)
                .get(BikeFlowViewModel::class.java)
            is CockpitComponent -> ViewModelProvider(
                this
            ).get(ReleaseBootstrapHandler::class.java)
            is WirelessChargerComponent -> ViewModelProvider(this)
                .get(ReleaseFeedProvider::class.java )
            else -> throw IllegalStateException()
        }

        // The display stays on while this window is shown, so an update is not left with the
        // screen off.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // This is the first read of binding in onCreate, which triggers the lazy inflation; menu
        // clicks pass the item id to IntercomArticleLauncher.
        ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.CROSS,
            title = getString(2131953429),
            activity = this,
            menuConfig = MenuItemAction(2131689482) { IntercomArticleLauncher(it.itemId) }
        )

        // The toolbar gets a margin for the status bar height so it is not drawn under it.
        binding.toolbar.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
        // Observation starts last, after updatable and the toolbar are ready.
        observeUpdates()
    }

    // The start fragment is not added to the back stack.
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.F(
            binding.fragmentContainer.id,
            fragment,
            fragment !is ComponentUpdateFragment,
            false
        )
    }

    /**
     * Reading this also inflates the layout if binding has not been read yet.
     */
    val toolbar: MaterialToolbar
        get() = binding.toolbar

    @Parcelize
    data class ArgsRelease(val release: ReleaseInfo) : ParcelableArgs {
        companion object {
            /** The release args stored under "args"; throws when they are missing. */
            @Suppress("DEPRECATION")
            fun fromBundle(bundle: Bundle): ArgsRelease = bundle.getParcelable<ParcelableArgs>("args") as ArgsRelease
        }
    }

    @Parcelize
    data class Args(val component: Component) : ParcelableArgs

}
