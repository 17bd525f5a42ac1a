package app.fenvania

import app.banner2.BannerAction2

/**
 * Emits a banner action into the view model's event flow.
 */
suspend fun emitBanner(viewModel: RideBannerViewModel, value: BannerAction2) {
    // eventFlow has no replay or buffer, so this suspends until every current subscriber takes the
    // value.
    viewModel.eventFlow.emit(value)
}
