/*
 * Feeds three live data sources into a BannerController: ride banners from the view model, a
 * power-cut flag, and an auto-unlock error flag produced by unlockDelayCoroutine. When the owner
 * is a Fragment, each observer is bound to its viewLifecycleOwner, otherwise to the owner itself.
 * So a fragment must already have its view when this is built. States without data are skipped. Of
 * the three observers, only the power-cut one calls removeByTag.
 */
package app.dashboard5

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.autounlock.AutoUnlockViewModel
import app.autounlock.unlockDelayCoroutine
import app.banner.BannerController
import app.banner2.Banner2 as BannerModel
import app.dispatch4.CombinedLambda as BannerCallback
import app.compose.ComposeLambda
import app.core2.AppHolder
import app.lambdas.DispatchingLambda
import app.fenvania.BannerMapper
import app.fenvania.RideBannerViewModel
import bike.cowboy.app.R
import ui.view.liveDataWithContext

class BannerCoordinator(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val bannersViewModel: RideBannerViewModel,
    lowStorageViewModel: AutoUnlockViewModel,
    val bannerInstanciator: BannerController
) {

    init {
        // Each emitted banner is shown with three callbacks built from this coordinator and the
        // data. The third builds a new DispatchingLambda every time it runs.
        bannersViewModel.banner.observe(
            if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        ) { state ->
            state.tryGetData()?.let { data ->
                bannerInstanciator.show(
                    data.createBanner(context, BannerCallback(4, data, this)),
                    ComposeLambda(15, this, data),
                    { DispatchingLambda(4, this, data).invoke() }
                )
            }
        }

        bannersViewModel.info.observe(
            if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        ) { state ->
            state.tryGetData()?.let { isLow ->
                val title = AppHolder.context.getString(R.string.controller_power_cut)
                val description = AppHolder.context.getString(R.string.controller_power_cut_info, 1)
                val banner = BannerMapper(
                    BannerModel(title, description, "battery", "controller_power_cut", null, 100, -1L, null)
                )
                // True shows the banner. False removes by a tag made of the model's bannerType,
                // category and title, joined with no separator. The model is rebuilt from the same
                // strings on each emission, so both branches work from equal values.
                if (isLow) {
                    bannerInstanciator.show(banner.createBanner(context, ResultDispatchAction()), null, null)
                } else {
                    val model = banner.model
                    bannerInstanciator.getViewModel().removeByTag(
                        "${model.bannerType}${model.category}${model.title}"
                    )
                }
            }
        }

        liveDataWithContext(block = ::unlockDelayCoroutine).observe(
            if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        ) { state ->
            state.tryGetData()?.let { hasError ->
                if (hasError) {
                    // Strings come from AppHolder.context, while the banner view is built with the
                    // constructor context. A false flag shows nothing and removes nothing.
                    val title = AppHolder.context.getString(R.string.auto_unlock_30_seconds_error_title)
                    val description = AppHolder.context.getString(R.string.auto_unlock_30_seconds_error_description)
                    val banner = BannerMapper(
                        BannerModel(title, description, "battery", "controller_power_cut", null, 100, -1L, null)
                    )

                    bannerInstanciator.show(banner.createBanner(context, ResultDispatchAction()), null, null)
                }
            }
        }
    }
}
