/*
 * Builds a Completable that reads the cockpit's version and hands it, with the release name, to
 * CockpitVersionMapper, then continues with the first bike. An error in the version step is turned
 * into completion, so the bike step still runs. Both APIs are resolved lazily from the Koin root
 * scope when first used.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.cockpit.version

import java.util.function.Supplier
import mapping.CockpitVersionMapper

import app.core2.AppHolder
import app.di.CompositeApi
import bike.cowboy.api.models.Releases
import bike.sync.BikeStreams
import cockpit.CockpitApi

import io.reactivex.rxjava3.core.Completable
import io.sentry.p1_2

class CockpitUpdateAction(private val cockpit: Releases.Cockpit) : Supplier<Completable> {
	// The scope is resolved at construction, the instance on first use.
	val releaseApi by AppHolder.koin.scopeRegistry.rootScope.let { releaseScope ->
		lazy<CompositeApi>(LazyThreadSafetyMode.SYNCHRONIZED) { releaseScope.get<CompositeApi>(CompositeApi::class, null, null) }
	}
	private val versionApi by AppHolder.koin.scopeRegistry.rootScope.let { versionScope ->
		lazy<CockpitApi>(LazyThreadSafetyMode.SYNCHRONIZED) {
			versionScope.get<CockpitApi>(CockpitApi::class, null, null)
		}
	}
	
	override fun get(): Completable {
		val cockpit = this.cockpit
		// The andThen step is subscribed only after the version Completable finishes, whether it
		// completed normally or its error was swallowed.
		return versionApi.readCockpitVersion()
				.flatMapCompletable(CockpitVersionMapper(cockpit.name, 2))
				.onErrorComplete()
				.andThen(
					BikeStreams.firstBike().flatMapCompletable(p1_2(this, 29, cockpit.name, false) as io.reactivex.rxjava3.functions.Function<Any, Completable>)
				)
	}
}
