/*
 * Card payload holding a single Trip2 value.
 */
package app.mellebex

import app.trip.Trip2

class TripCard(val trip: Trip2) : BaseItemList {
}
