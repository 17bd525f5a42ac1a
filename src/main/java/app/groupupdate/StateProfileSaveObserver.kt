/*
 * Handles the result of a profile picture save. Each State is rendered by every observer; once
 * data arrives, the change is tracked, the affected images are requested into the image cache, and
 * the form is rebound.
 */
package app.groupupdate

import app.assets.AssetReference
import coil.Coil
import app.imagecache.CacheRequest
import app.model.AccountType
import app.model.TrackRegistry
import app.profile.edit.AccountInfo
import app.state.StateObserver
import app.auth.lambdas.UserRenderer
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda

class StateProfileSaveObserver(
    private val observers: Array<out StateObserver>,
    private val imageType: AccountInfo,
    private val updateFragment: SocialUpdateFragment
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val it = p1 as State<*>
        observers.forEach { observer ->
            observer.render(it)
        }

        val value = (it.tryGetData()
            ?: return) as UserRenderer

        // Only COVER maps to the cover-picture attribute; AVATAR and any other slot are tracked as
        // the profile picture.
        val type =
            if (imageType == AccountInfo.COVER) AccountType.COVER_PICTURE else AccountType.PROFILE_PICTURE

        TrackRegistry.listeners.forEach {
            it.trackEvent("action.profile.edit", "attribute" to type.value)
        }

        // Refreshes the cached images affected by the change.
        if (imageType == AccountInfo.AVATAR) {
            // A null photo list skips this loop, but the 200 dp avatar asset key is still cached.
            value.photos?.forEach {
                Coil.imageLoader(updateFragment.requireContext()).enqueue(
                    CacheRequest(
                        it
                    )
                )
            }

            Coil.imageLoader(updateFragment.requireContext()).enqueue(
                CacheRequest(AssetReference.AvatarAsset(io.sentry.vendor.Conversions.dpToPx(200)).key)
            )
        } else {
            // The cover branch runs for every slot other than AVATAR.
            Coil.imageLoader(updateFragment.requireContext()).enqueue(
                CacheRequest(value.coverImage)
            )
        }

        // Binding follows the cache requests, but enqueue returns without waiting for the images
        // to load.
        updateFragment.bindForm(value)
    }
}
