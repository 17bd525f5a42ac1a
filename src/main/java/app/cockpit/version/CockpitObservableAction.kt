@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.cockpit.version

import java.util.function.Supplier

import app.core2.AppHolder
import app.di.CompositeApi
import bike.cowboy.api.models.Releases
import cockpit.CockpitApi
import dfu.DfuState

import io.reactivex.rxjava3.core.Observable

/**
 * Unlike CockpitUpdateAction, get here yields an Observable, not a Completable.
 */
class CockpitObservableAction(private val cockpit: Releases.Cockpit) : Supplier<Observable<*>> {
	// The scope is resolved at construction, the instance on first use.
	private val releaseApi by AppHolder.koin.scopeRegistry.rootScope.let { releaseScope ->
		lazy<CompositeApi>(LazyThreadSafetyMode.SYNCHRONIZED) { releaseScope.get<CompositeApi>(CompositeApi::class, null, null) }
	}
	private val versionApi by AppHolder.koin.scopeRegistry.rootScope.let { versionScope ->
		lazy<CockpitApi>(LazyThreadSafetyMode.SYNCHRONIZED) {
			versionScope.get<CockpitApi>(CockpitApi::class, null, null)
		}
	}
	
	/**
	 * The fetched value passes through ResponseBodyMapper before the bytes are written to the
	 * cockpit, whose progress is the returned observable, as DfuState progress (as UpdateController reads it).
	 */
	override fun get(): Observable<*> {
		return releaseApi.downloadFile(cockpit.url)
				.map(ResponseBodyMapper)
				.flatMapObservable { versionApi.updateCockpit(it as ByteArray).map { DfuState.Progress(it.toInt(), 1, 1) } }
	}
}
