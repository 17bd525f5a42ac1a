package app.cockpit.version

import app.core2.AppHolder
import app.update.ReleaseBase
import bike.cowboy.api.models.Releases
import cockpit.CockpitApi

class ReleaseRepository(override val releases: Releases) : ReleaseBase(releases) {
	// The scope is resolved at construction, the instance on first use.
	override val versionApi by AppHolder.getKoin().scopeRegistry.rootScope.let { scope ->
		lazy<CockpitApi>(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get(null, null, CockpitApi::class) }
	}
}
