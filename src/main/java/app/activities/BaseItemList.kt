package app.activities

import app.auth.lambdas.UserRenderer

/** The selectors the activities list uses. */
internal object BaseItemList {
    /** Every card, the last one too, keeps its gap below. */
    val decorationFilter: (Int) -> Boolean = { false }

    /**
     * The overview only changes with the date the user's bike history starts, so other user
     * updates are not passed on.
     */
    val activitiesSelector: (UserRenderer) -> Any = { user -> user.getMemberSince() }
}
