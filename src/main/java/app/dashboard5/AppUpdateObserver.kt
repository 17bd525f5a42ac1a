/*
 * Turns two in-app update streams into snickers messages on a fragment: an install-ready flag and
 * download progress. Each stream goes through the view model's observableToLiveData and is
 * observed with the fragment's viewLifecycleOwner. That getter throws when the fragment has no
 * view, so this object must be built while the view exists. Progress moves from a "downloading"
 * message to an "installed" one. A true ready flag shows a lasting "install" prompt whose button
 * completes the update. All wiring happens in init.
 */
package app.dashboard5

import androidx.fragment.app.Fragment
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import app.update2.ReviewViewModel
import app.update2.Task
import bike.cowboy.app.R
import bike.cowboy.coreui.observableToLiveData

class AppUpdateObserver(
    val fragment: Fragment,
    snickersInstanciator: SnickersPresenter,
    val appUpdateViewModel: ReviewViewModel
) {

    init {
        // Registered on the fragment lifecycle, not the view lifecycle used by the two observers
        // below. ResumeObserver receives this instance.
        fragment.lifecycle.addObserver(ResumeObserver(this))

        Task.installReadyProcessor.value.toObservable().let {
            appUpdateViewModel.observableToLiveData(it)
        }.observe(fragment.viewLifecycleOwner) { state ->
            state.tryGetData()?.let { needUpdate ->
                if (needUpdate) {
                    // Nothing in this class removes the "install" snickers once it is shown with
                    // duration -1L.
                    snickersInstanciator.show(
                        SnickersFactory.createNeutralWithText(context = fragment.requireActivity(),
                            text = fragment.requireActivity().getString(
                                R.string.app_update_ready,
                                fragment.requireActivity().getString(R.string.app_name)
                            ),
                            tag = "install",
                            duration = -1L,
                            onClick = InstallInfoBuilder(this)
                        )
                    )
                }
            }
        }

        // distinctUntilChanged drops repeated equal progress values, so the same snickers is not
        // pushed again for each duplicate emission.
        Task.downloadProgressProcessor.value.toObservable().distinctUntilChanged().let {
            appUpdateViewModel.observableToLiveData(it)
        }.observe(fragment.viewLifecycleOwner) { state ->
            state.tryGetData()?.let { progress ->
                when {
                    // isDownloading is checked first, so a value with both flags set shows only
                    // the downloading snickers.
                    progress.isDownloading -> snickersInstanciator.show(
                        bannerData = SnickersFactory.createNeutralWithResource(
                            context = fragment.requireActivity(),
                            resId = R.string.app_update_downloading,
                            tag = "downloading",
                            duration = -1L
                        )
                    )
                    // Reached only when isDownloading is false. Progress with neither flag set
                    // matches no branch and changes nothing.
                    progress.isInstalled -> {
                        // The "downloading" snickers was shown with -1L, and this is the only place
                        // in this class that removes it.
                        snickersInstanciator.controller.removeByTag("downloading")

                        // Unlike the other two messages, this one has a fixed 4000 duration. Its
                        // click builder, EmptyInfoAction, leaves the builder unchanged.
                        snickersInstanciator.show(
                            SnickersFactory.createNeutralWithText(context = fragment.requireActivity(),
                                text = fragment.requireActivity().getString(
                                    R.string.app_install_completed,
                                    fragment.requireActivity().getString(R.string.app_name)
                                ),
                                tag = "installed",
                                duration = 4000,
                                onClick = EmptyInfoAction()
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        internal const val DEFAULT_ID = 0
    }
}
