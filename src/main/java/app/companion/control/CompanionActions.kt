/*
 * Declares one action that switches a light on or off as a Completable.
 */
package app.companion.control

import io.reactivex.rxjava3.core.Completable

interface CompanionActions {
    fun toggleLight(enable: Boolean): Completable
}
