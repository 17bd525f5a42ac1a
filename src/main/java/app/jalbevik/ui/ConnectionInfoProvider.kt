/*
 * Supplier that builds a FastAdapter over the owning section's item list each time it is invoked.
 */
package app.jalbevik.ui

import com.mikepenz.fastadapter.FastAdapter

internal class ConnectionInfoProvider(
    private val owner: TheftReportSection) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return FastAdapter.with(owner.itemList)
    }
}
