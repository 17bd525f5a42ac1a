package app.cockpit.version

import app.update.CockpitComponent
import app.update.ReleaseInfo
import bike.cowboy.api.models.Releases
import kotlinx.coroutines.rx3.await
import semver.Version

// Returns release info when the release is newer than the version read from the cockpit.
suspend fun ReleaseRepository.checkUpdate(cockpit: Releases.Cockpit): ReleaseInfo? {
	// retry(3L) allows up to four reads before the error reaches the caller.
	val oneHopVersion = versionApi
		.readCockpitVersion()
		.retry(3L)
		.await()
	
	val current = Version(cockpit.name.removePrefix("v"))
	// An unparsable installed version becomes null and is compared as 1.0 below.
	val installed = try {
		Version(oneHopVersion.removePrefix("v"), true)
	} catch (e: Throwable) {
		e.printStackTrace()
		null
	}
	// An equal or older release returns null.
	return if (current.compareWith(installed ?: Version("1.0")) > 0)
		ReleaseInfo(
			CockpitComponent,
			cockpit.name,
			cockpit.comment
		)
	else null
}
