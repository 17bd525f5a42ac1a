/*
 * Follows the avatar upload states, passing each one to the updaters. Once a state holds a
 * UserRenderer, every listener tracks the upload and the cached avatar is dropped from Coil's
 * memory cache. The fragment then re-renders the profile and enables its actions.
 */
package app.leaderboard.setup

import app.model.TrackRegistry
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import bike.cowboy.coreui.State
import app.assets.AssetReference
import app.assets.AssetUrls
import coil.memory.MemoryCache
import coil.Coil
import io.sentry.vendor.Conversions
import app.state.StateObserver
import app.auth.lambdas.UserRenderer

class PhotoUploadObserver(
    private vararg val updaters: StateObserver,
    private val fragment: ProfileSetupFragment
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        updaters.forEach { it.update(state) }
        (state.tryGetData() as UserRenderer?)?.let { renderer ->
            for (listener in TrackRegistry.listeners) {
                listener.track("action.community.upload_photo")
            }
            // Evict the cached image entry after the upload.
            Coil.imageLoader(fragment.requireContext())
                .memoryCache?.remove(MemoryCache.Key(AssetUrls.buildAssetUrl(AssetReference.AvatarAsset(Conversions.dpToPx(40)))))
            // The evicted key is the avatar URL built for 40 dp converted to pixels, so only an
            // entry cached under exactly that URL is removed; when there is no memory cache,
            // eviction is skipped.
            fragment.renderProfile(renderer)
            fragment.renderActions(true)
        }
    }
}
