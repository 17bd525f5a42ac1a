package app.cockpit.version

import action.Supplier
import mapping.CockpitVersionMapper

import app.core2.AppHolder
import app.di.CompositeApi
import bike.cowboy.api.models.Releases
import bike.sync.BikeStreams
import cockpit.CockpitApi

import io.reactivex.rxjava3.core.Completable
import io.sentry.p1_2

class CockpitUpdateAction(private val cockpit: Releases.Cockpit) : Supplier {
	// The scope is resolved at construction, the instance on first use.
	private val releaseApi by AppHolder.getKoin().scopeRegistry.rootScope.let { releaseScope ->
		lazy<CompositeApi>(LazyThreadSafetyMode.SYNCHRONIZED) { releaseScope.get(null, null, CompositeApi::class) }
	}
	/**
	 * SYNCHRONIZED makes concurrent first reads share one CockpitApi instance.
	 */
	private val versionApi by AppHolder.getKoin().scopeRegistry.rootScope.let { versionScope ->
		lazy<CockpitApi>(LazyThreadSafetyMode.SYNCHRONIZED) {
			versionScope.get(null, null, CockpitApi::class)
		}
	}
	
	/**
	 * andThen subscribes the bike stream step only after the version read and its mapping chain
	 * complete.
	 */
	override fun buildUpdate(): Completable {
		val cockpit = this.cockpit
		return versionApi.readCockpitVersion()
				.flatMapCompletable(CockpitVersionMapper(cockpit.name, 2))
				.y()
				.andThen(
					BikeStreams.stream().flatMapCompletable(p1_2(this, 29, cockpit.name, false))
				)
	}
}
