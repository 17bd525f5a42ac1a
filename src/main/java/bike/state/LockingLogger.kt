/*
 * Logs that a lock or an unlock is starting, ignoring the Disposable it receives; kind 0 logs
 * LOCKING and any other value logs UNLOCKING.
 */
package bike.state

import logging.Logger2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LockingLogger(private val kind: Int) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        when (kind) {
            0 -> Logger2.info("🔶 LOCKING 🔶", "Bike State")
            else -> Logger2.info("🔶 UNLOCKING 🔶", "Bike State")
        }
    }

    /**
     * Shared instances for the two kinds.
     */
    companion object {
        val LOCKING_INSTANCE = LockingLogger(0)
        val UNLOCKING_INSTANCE = LockingLogger(1)
    }
}
