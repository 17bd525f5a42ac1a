package card

/**
 * Base of the dashboard's cards (such as app.bike.ui2.BatteryCard2). A card binds its own views
 * and observes its own data; this base adds nothing the cards call.
 */
abstract class BaseCard
