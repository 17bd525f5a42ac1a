/*
 * Fills the account deletion screen from user data. Each state is forwarded to the observers. A
 * state carrying a UserRenderer loads the avatar with a text drawable of the user's initial. It
 * also sets the text of the two stateful views and wires the buttons to the fragment: the left
 * button to onDeleteClicked, and the right button to onActionDone with this renderer.
 */
package app.accountdeletion

import app.auth.lambdas.UserRenderer
import app.ui.widgets.StatefulView
import app.ui.widgets.TextDrawable
import app.assets.AssetReference
import app.assets.AssetUrls
import ui.view.getRootContext
import ui.view.loadImage as loadCircleImage
import bike.cowboy.coreui.State
import app.state.StateObserver

/**
 * Handles loading profile data
 */
internal class ProfileStateHandler(
    private val observers: Array<StateObserver>,
fragment:AccountDeletionFragment
) : (
        (
        State<*>,
) -> Unit
) {
    /**
     * Keeps the fragment so that invoke can read its binding and lazy views on every state.
     */
    private val fragment=fragment
    override fun invoke(state: State<*>) {
        for (c in observers) c.onStateChanged(state)
        val c=state.tryGetData()
        if (c!=null){
            val renderer = c as UserRenderer
            val binding = fragment.binding
            val binding2 = fragment.binding
            val ctx = binding2.getRootContext()
            val drawable = TextDrawable(ctx,renderer.initial,textSizeRatio = 0.4375)

                // The avatar URL is built for a size of v(100). The initial drawable is the
                // placeholder and the error image.
                binding.imageView.loadCircleImage(AssetUrls.buildAssetUrl(AssetReference.AvatarAsset(io.sentry.vendor.Conversions.dpToPx(100)))) {
                    placeholder(drawable)
                    error(drawable)
                }
            (fragment.observerByLoadingStatefulView.value as StatefulView).setValueRes(2131951983)
            (fragment.observerByDismountsStatefulView.value as StatefulView).setValueRes(2131951977)
            binding.leftButton.setOnClickListener{
                fragment.onDeleteClicked()
            }
            binding.rightButton.setOnClickListener{
                // Each data state sets new listeners that replace the old ones, so the renderer
                // passed is always the one from the latest state.
                fragment.onActionDone(renderer)
            }
        }
    }
}
