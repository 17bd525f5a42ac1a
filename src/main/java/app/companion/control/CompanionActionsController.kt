/*
 * Toggles the light by casting the factory to a controller selector, applying a kind-0
 * CompanionTransform to the first controller, and resuming any error through a handler labelled
 * with the requested state.
 */
package app.companion.control

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector

import app.rx.CompletableResumeOnError

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class CompanionActionsController(val factory: BatteryFactory) : CompanionActions {

	@Suppress("UNCHECKED_CAST")
	override fun toggleLight(enabled: Boolean): Completable {
		return (factory as BikeControllerSelector)
			.firstController()
			.flatMapCompletable(CompanionTransform(enabled, kind = 0) as Function<Any, Completable>)
			.onErrorResumeNext(CompletableResumeOnError("toggleLight ${enabled}", 5))
	}

}
