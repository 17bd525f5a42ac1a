package app.cockpit.version

import action.Supplier

import app.core2.AppHolder
import app.di.CompositeApi
import app.ble.gatt.ObservableStepFunction
import bike.cowboy.api.models.Releases
import cockpit.CockpitApi

import io.reactivex.rxjava3.core.Observable

/**
 * Unlike CockpitUpdateAction, buildUpdate here yields an Observable, not a Completable.
 */
class CockpitObservableAction(private val cockpit: Releases.Cockpit) : Supplier {
	// The scope is resolved at construction, the instance on first use.
	private val releaseApi by AppHolder.getKoin().scopeRegistry.rootScope.let { releaseScope ->
		lazy<CompositeApi>(LazyThreadSafetyMode.SYNCHRONIZED) { releaseScope.get(null, null, CompositeApi::class) }
	}
	private val versionApi by AppHolder.getKoin().scopeRegistry.rootScope.let { versionScope ->
		lazy<CockpitApi>(LazyThreadSafetyMode.SYNCHRONIZED) {
			versionScope.get(null, null, CockpitApi::class)
		}
	}
	
	/**
	 * The fetched value passes through ResponseBodyMapper before ObservableStepFunction expands it
	 * into the returned observable.
	 */
	override fun buildUpdate(): Observable<*> {
		return releaseApi.fetch(cockpit.url)
				.C(ResponseBodyMapper)
				.flatMapObservable(ObservableStepFunction(this, 4))
	}
}
