/*
 * Returns a snickers builder callback that leaves the builder unchanged.
 */
package app.dashboard5

import app.beldeno.SnickersFactory

fun EmptyInfoAction() = { _: SnickersFactory.SnickersBuilder -> Unit }
