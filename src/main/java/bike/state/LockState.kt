/*
 * Lock states, CONNECTING and an error wrapper; only CONNECTING and errors are not usable.
 */
package bike.state

import java.io.Serializable

sealed class LockState: Serializable {
    data object UNLOCKING: LockState()
    data object UNLOCKED: LockState()
    data object LOCKING: LockState()
    data object LOCKED: LockState()
    data object CONNECTING: LockState()


    /**
     * Not a data class, so two errors are equal only if they are the same instance.
     */
    class LockStateError(val exception: Throwable): LockState() {
        override fun toString(): String {
            return "Error${exception::class.simpleName}"
        }
    }

    val isUsable: Boolean get() {
        return !this.equals(CONNECTING) && this !is LockStateError
    }

    companion object
}
