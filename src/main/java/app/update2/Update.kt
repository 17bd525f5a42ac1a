package app.update2

/**
 * This value is emitted on the update info stream only when an update is available.
 */
data class Update(
	@JvmField val versionCode: Int,
	@JvmField val updateInfo: Pg.a_2,
	@JvmField val isImmediate: Boolean
)
