package app.groupupdate

import coil.Coil
import app.groups2.GroupRenderer
import app.imagecache.CacheRequest
import app.profile.edit.AccountInfo
import app.state.StateObserver
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda

class StateAvatarUrlObserver(
    private val observers: Array<out StateObserver>,
    private val updateFragment: SocialUpdateFragment,
    private val accountInfo: AccountInfo
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val it = p1 as State<*>
        observers.forEach { observer ->
            observer.render(it)
        }

        // States without data stop after rendering; data must be a GroupRenderer or the cast
        // throws.
        val value = (it.tryGetData()
            ?: return) as GroupRenderer

        // Pre-caches the picture of the newly loaded group that matches the edited slot.
        value.let {
            // AVATAR selects the group image URL; any other slot uses the cover URL.
            val url = if (accountInfo == AccountInfo.AVATAR) {
                it.group.imageUrl
            } else it.group.coverUrl
            if (url != null) {
                Coil.imageLoader(updateFragment.requireContext()).enqueue(
                    CacheRequest(url)
                )
            }
        }

        // Binding comes last, after the picture of this state's group is cached.
        updateFragment.bindUser(value)
    }
}
