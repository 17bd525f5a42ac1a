/*
 * Bundles a version code, Play Core AppUpdateInfo and an isImmediate flag.
 */
package app.update2

data class Update(
	@JvmField val versionCode: Int,
	@JvmField val updateInfo: com.google.android.play.core.appupdate.AppUpdateInfo,
	@JvmField val isImmediate: Boolean
)
