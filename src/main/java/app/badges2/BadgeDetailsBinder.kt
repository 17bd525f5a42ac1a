/*
 * Builds a BadgeDetailsBinding from an inflated view by looking up eight required child views by
 * id, and wraps the one under editDetailsButton in a PlayerBinding. Each lookup is nested inside
 * the previous one's null check. The local id always holds the id of the lookup in progress, so
 * the first missing view decides the error message. When every view is found, the root itself is
 * cast to ConstraintLayout and passed as the first constructor argument.
 */
package app.badges2

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.ui.binding.BadgeDetailsBinding
import app.ui.binding.PlayerBinding
import bike.cowboy.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder as ViewLookup

internal object BadgeDetailsBinder : (View) -> BadgeDetailsBinding {
    override fun invoke(view: View): BadgeDetailsBinding {
        // Holds the id of the view being looked up, so a missing one can be reported.
        var id = R.id.badgeContainer2
        // The nullable cast lets a missing view fall through to the error below as null. A view of
        // another type still throws ClassCastException.
        val progressBar = ViewLookup.findChildViewById(id, view) as FrameLayout?
        if (progressBar != null) {
            id = R.id.editDetailsButton
            val overlay = ViewLookup.findChildViewById<View>(id, view)
            if (overlay != null) {
                // PlayerBinding.bind receives the found view, and its result fills the binding's
                // third constructor slot.
                val offset = PlayerBinding.bind(overlay)
                id = R.id.moreButton
                val navigationView = ViewLookup.findChildViewById(id, view) as MaterialTextView?
                if (navigationView != null) {
                    id = R.id.playbackStartRadio
                    val logoButton = ViewLookup.findChildViewById(id, view) as MaterialTextView?
                    if (logoButton != null) {
                        id = R.id.popupmenu_anchor
                        val navigationIcon = ViewLookup.findChildViewById<View>(id, view)
                        if (navigationIcon != null) {
                            id = R.id.playerView
                            val author = ViewLookup.findChildViewById(id, view) as PlayerView?
                            if (author != null) {
                                id = R.id.scan_results
                                val summary = ViewLookup.findChildViewById(id, view) as MaterialButton?
                                if (summary != null) {
                                    id = R.id.start
                                    val maxInSmallScreen = ViewLookup.findChildViewById(id, view) as MaterialTextView?
                                    if (maxInSmallScreen != null) {
                                        // The root is cast to ConstraintLayout without a check, so
                                        // a different root type throws ClassCastException rather
                                        // than the missing-view error.
                                        return BadgeDetailsBinding(
                                            view as ConstraintLayout,
                                            progressBar,
                                            offset,
                                            navigationView,
                                            logoButton,
                                            navigationIcon,
                                            author,
                                            summary,
                                            maxInSmallScreen,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null, and id still names that lookup. For example,
        // a missing playerView resolves to the full resource name of R.id.playerView.
        val name = view.resources.getResourceName(id)
        // A missing view surfaces as a NullPointerException whose message ends with the resource
        // name returned by getResourceName.
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
}
