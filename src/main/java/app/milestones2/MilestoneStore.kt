package app.milestones2

import app.api.services.TripChallengesApi
import app.core2.AppHolder
import app.handlers.ZoneStore
import app.startup.AppCaches

/** Reached milestones waiting to be posted, keyed by user id. */
internal val milestoneStore = ZoneStore(with(AppCaches) { AppHolder.context.milestoneEntries })

/** Resolved from Koin on first use. */
internal val serviceLazy: Lazy<TripChallengesApi> =
    AppHolder.koin.inject<TripChallengesApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
