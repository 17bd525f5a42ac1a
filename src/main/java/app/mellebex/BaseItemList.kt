package app.mellebex

/** The typed content a [Card] carries in its payload: grade, stats, trip, weather or announcement. */
interface BaseItemList
