package app.dashboard5

import app.beldeno.BeldenoFactory

/**
 * Action builder that leaves every field of the given builder unchanged.
 */
fun EmptyInfoAction() = { _: BeldenoFactory.BeldenoBuilder -> Unit }
