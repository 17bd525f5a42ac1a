package welcome

import app.assets.AssetReference

/**
 * The video that plays behind the welcome screen.
 */
class WelcomeVideoProvider private constructor() : () -> AssetReference {
    override fun invoke(): AssetReference = AssetReference.ResourceAsset(VIDEO)

    companion object {
        const val VIDEO = "cby_welcome.mp4"

        @JvmField
        val INSTANCE = WelcomeVideoProvider()
    }
}
