@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.cockpit.version

import app.core2.AppHolder
import app.update.ReleaseBase
import app.update.ReleaseInfo
import bike.cowboy.api.models.Releases
import cockpit.CockpitApi

class ReleaseRepository(val releases: Releases) : ReleaseBase(releases) {
	// The scope is resolved at construction, the instance on first use.
	val versionApi by AppHolder.koin.scopeRegistry.rootScope.let { scope ->
		lazy<CockpitApi>(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<CockpitApi>(CockpitApi::class, null, null) }
	}

	/** The cockpit release, when there is one newer than the installed cockpit. */
	suspend fun toReleaseInfo(): ReleaseInfo? = releases.cockpit?.let { checkUpdate(it) }
}
