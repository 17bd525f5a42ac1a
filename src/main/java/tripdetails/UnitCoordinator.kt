package tripdetails

import app.ui.kit.Coordinator

/** A coordinator for rows that bind no content, so it holds nothing. */
class UnitCoordinator : Coordinator
