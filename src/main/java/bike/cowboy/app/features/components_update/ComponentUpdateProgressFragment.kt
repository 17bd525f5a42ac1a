/*
 * Shows the progress of a component update. It plays a bundled video, darkens the toolbar and
 * status bar, then attaches observers for the view's lifetime to several LiveData sources. The
 * release model comes from the host activity. Its release is passed to observeRelease, each
 * emitted DfuState goes through CrashLogger, and the resulting LiveData starts from the activity's
 * current state. Separately, a four-second timer, the activity's state LiveData and the view
 * model's error LiveData each feed their own observer.
 */
package bike.cowboy.app.features.components_update

import bike.cowboy.coreui.observableToLiveData
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.assets.AssetReference
import app.assets.AssetUrls
import app.componentupdate.NoOpAction
import app.componentupdate.ComponentUpdateCountObserver
import app.componentupdate.ComponentUpdateStateObserver
import app.componentupdate.ComponentUpdateLogger as CrashLogger
import app.componentupdate.ComponentUpdateArgsProvider
import app.componentupdate.InstallationEventObserver
import app.componentupdate.NoOpStateObserver
import app.componentupdate.ProgressLayoutBinder
import app.componentupdate.ReleaseUpdateCallback
import app.componentupdate.TimeoutMapper
import app.componentupdate.UpdateErrorViewModel
import livedata.observeState as observeWith
import player.VideoPlayerObserver
import viewbinding.viewBinding
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentComponentUpdateProgressBinding
import bike.cowboy.coreui.State
import dfu.DfuState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import java.util.concurrent.TimeUnit

/**
 * The layout ID is passed to the Fragment constructor, so the framework inflates it, and binding
 * reads from that inflated view.
 */
class ComponentUpdateProgressFragment :
    Fragment(R.layout.cby_fragment_component_update_progress) {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // applyDarkMode casts requireActivity() to ComponentUpdateActivity on its own, so a
        // different host fails here, before the explicit cast below.
        applyDarkMode(true)
        // The player is given the fragment's lifecycle, not viewLifecycleOwner as the observers
        // below are. The URL is built from the bundled asset name rather than a remote address.
        VideoPlayerObserver(
            this@ComponentUpdateProgressFragment.lifecycle,
            binding.playerView,
            true,
            true,
            AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("dfu.mp4")),
            onEvent = NoOpAction,
        )

        // The host must be ComponentUpdateActivity, or the cast throws. The activity must also set
        // its release model (hostFactory) before this view is created, or the !! throws.
        val activity = requireActivity() as ComponentUpdateActivity
        // The model is read once. Its release drives observeRelease, and the same model goes to
        // ReleaseUpdateCallback. All observers below use viewLifecycleOwner, so they detach when
        // the view is destroyed, while the view model outlives the view.
        val releaseUiModel = activity.hostFactory!!
        (viewModel.updateError() as LiveData<State<Int>>).observeWith(
            viewLifecycleOwner,
            InstallationEventObserver(
                handlers = emptyArray(),
                fragment = this@ComponentUpdateProgressFragment,
            ),
        )
        (activity.updatable
            .observableToLiveData(
                (activity.updatable
                    .observeRelease(releaseUiModel.release, ReleaseUpdateCallback(releaseUiModel)) as Observable<DfuState>)
                    .doOnNext(CrashLogger),
                initialData = activity.updatable.state,
            ) as LiveData<State<DfuState>>).observeWith(
                viewLifecycleOwner,
                NoOpStateObserver(emptyArray()),
            )

        // The subtitle is set directly. Single.timer then emits once after four seconds;
        // TimeoutMapper maps that emission and the result is turned into LiveData with both extra
        // arguments null before ComponentUpdateCountObserver receives it.
        binding.valueTextView.setText(R.string.component_update_progress_subtitle)
        (activity.updatable
            .singleToLiveData(
                Single.timer(4L, TimeUnit.SECONDS).map(TimeoutMapper),
                null,
                null,
            ) as LiveData<State<Int>>).observeWith(
                viewLifecycleOwner,
                ComponentUpdateCountObserver(
                    handlers = emptyArray(),
                    fragment = this@ComponentUpdateProgressFragment,
                ),
            )
        (activity.updatable.state as LiveData<State<DfuState>>).observeWith(
            viewLifecycleOwner,
            ComponentUpdateStateObserver(
                handlers = emptyArray(),
                fragment = this@ComponentUpdateProgressFragment,
            ),
        )
    }

    /**
     * Each branch casts requireActivity() again, so a call while the fragment is detached throws.
     * The true branch uses a fixed colour and the variant icon attribute; the false branch takes
     * every colour from the theme.
     */
    fun applyDarkMode(dark: Boolean) {
        when (dark) {
            // In dark mode the fixed colour goes on the toolbar's root view, not the toolbar, and
            // applyToolbarColor then gets the cby_toolbar theme colour.
            true -> {
                (requireActivity() as ComponentUpdateActivity).toolbar.rootView.setBackgroundColor(
                    Color.parseColor("#1D1D1D"),
                )
                (requireActivity() as ComponentUpdateActivity).toolbar.setNavigationIconTint(
                    ContextHelpers.themeColor(R.attr.cby_toolbarIconVariant, requireActivity()),
                )
                (requireActivity() as ComponentUpdateActivity).toolbar.setTitleTextColor(
                    ContextHelpers.themeColor(R.attr.cby_toolbarIconVariant, requireActivity()),
                )
                (requireActivity() as ComponentUpdateActivity).applyToolbarColor(
                    (requireActivity() as ComponentUpdateActivity).toolbar,
                    ContextHelpers.themeColor(R.attr.cby_toolbar, requireActivity()),
                )
                // The flag is always false here, whatever the night mode, unlike the false branch.
                ActivityHelpers.setLightStatusBars(requireActivity() as ComponentUpdateActivity, false)
            }

            // 2130968809 is the main background colour attribute, as on the success screen.
            false -> {
                (requireActivity() as ComponentUpdateActivity).toolbar.setBackgroundColor(
                    ContextHelpers.themeColor(2130968809, requireActivity()),
                )
                (requireActivity() as ComponentUpdateActivity).toolbar.setNavigationIconTint(
                    ContextHelpers.themeColor(R.attr.cby_toolbarIcon, requireActivity()),
                )
                (requireActivity() as ComponentUpdateActivity).toolbar.setTitleTextColor(
                    ContextHelpers.themeColor(R.attr.cby_toolbarIcon, requireActivity()),
                )
                (requireActivity() as ComponentUpdateActivity).applyToolbarColor(
                    (requireActivity() as ComponentUpdateActivity).toolbar,
                    ContextHelpers.themeColor(2130968809, requireActivity()),
                )
                // This follows the theme: true in day mode, false in night mode. On a night-mode
                // device, both branches therefore pass false.
                ActivityHelpers.setLightStatusBars(
                    requireActivity() as ComponentUpdateActivity,
                    !ContextHelpers.isNightMode(requireActivity() as ComponentUpdateActivity),
                )
            }
        }
    }
    /**
     * Read only from onViewCreated in this class, after the view exists.
     */
    val binding: CbyFragmentComponentUpdateProgressBinding by viewBinding(ProgressLayoutBinder)
    /**
     * ComponentUpdateArgsProvider gets this fragment and runs only on the first access to value.
     * Later reads reuse that result.
     */
    val argsLazy: Lazy<ComponentUpdateActivity.ArgsRelease> = lazy(ComponentUpdateArgsProvider(this))

    private val lazyStateHolder = lazy(ReleaseStateFactory(this))

    /**
     * viewModels() scopes the model to this fragment, so updateError keeps its state across view
     * recreation.
     */
    private val viewModel: UpdateErrorViewModel by viewModels()
}
