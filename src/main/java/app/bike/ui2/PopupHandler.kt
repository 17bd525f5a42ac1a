/*
 * One callable whose behavior is fixed by kind at construction. Kind 0 shows a popup describing a
 * DashboardItem. Kind 1 flips the lights mode and returns LiveData holding the matching
 * LightModeOption. Any other kind returns the assistance view model's ride-mode case. The argument
 * must be the type its branch casts to, a DashboardItem for 0 and a Boolean for 1; any other type
 * throws ClassCastException.
 */
package app.bike.ui2

import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.MutableLiveData
import app.dashboard2.HelpFragment as DashboardItem
import app.ui.binding2.PopupBinding
import app.keyevent.ViewFinder
import bike.cowboy.coreui.views.popup.PopupContainer
import com.google.android.material.card.MaterialCardView
import bike.cowboy.coreui.R as CoreR
import datastore.requireReferent
import popup.Popup
import popup.PopupBindingHolder
import jalvira.LightModeOption
import jalvira.OffMode
import jalvira.OnMode
import ui.view.getRootContext

internal class PopupHandler(
    private val panel: QuickActionsPanel,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(o1: Any): Any {
        return when (kind) {
            0 -> {
                val state = o1 as DashboardItem
                val binding = panel.binding.assistRow
                // The icon and both strings are resolved from the assist row's root context. Here
                // iconRes gets true, while StateBindingHandler uses false for the row icon.
                val dummyIcon = io.sentry.util.ContextHelpers.drawable(state.iconRes(true), getRootContext(binding))
                val title = getRootContext(binding).getString(state.label())
                val subtitle = getRootContext(binding).getString(state.titleRes)
                val popupData = Popup(
                    icon = dummyIcon,
                    title = title,
                    subtitle = subtitle,
                )
                // The referent of lazyBinding.value supplies the context that is wrapped in a
                // theme for inflation, and it is also the PopupContainer that shows the popup.
                val result = panel.popupInstanciator.lazyBinding
                val popInflater = LayoutInflater.from(
                    ContextThemeWrapper(
                        result.value.requireReferent().context,
                        2132018489
                    )
                )
                val root = popInflater.inflate(CoreR.layout.cby_layout_popup, null, false)
                val blowfish: Int = CoreR.id.iconImageView
                // Required children are looked up in turn: icon, subtitle, then title. The first
                // one missing raises a NullPointerException that names its resource.
                val icImageView = ViewFinder.findChildViewById(blowfish, root) as ImageView?
                if (icImageView != null) {
                    val catfish = CoreR.id.subtitleTextView
                    val subTextView = ViewFinder.findChildViewById(catfish, root) as TextView?
                    if (subTextView != null) {
                        val lizard = CoreR.id.titleTextView
                        val title = ViewFinder.findChildViewById(lizard, root) as TextView?
                        if (title != null) {
                            val moon = root
                            // The inflated root must be a MaterialCardView; it serves as both the
                            // binding root and the view passed to show.
                            val anchorView: MaterialCardView = moon as MaterialCardView
                            val cat = PopupBindingHolder(
                                PopupBinding(
                                    anchorView,
                                    icImageView,
                                    subTextView,
                                    title
                                )
                            )
                                .binding
                            cat.icon.setImageDrawable(popupData.icon)
                            cat.title.text = popupData.title
                            cat.subtitle.text = popupData.subtitle
                            // If get returns null, the popup is built but never shown.
                            val container: PopupContainer? = result.value.get()
                            container?.show(anchorView, false)
                            // Kind 0 returns Unit, which suits it as an observer callback, as in
                            // VibrateClickListener.
                            Unit
                        } else
                            throw NullPointerException(
                                "Missing required view with ID: "
                                    .plus(root.resources.getResourceName(lizard))
                            )
                    } else
                        throw NullPointerException(
                            "Missing required view with ID: "
                                .plus(root.resources.getResourceName(catfish))
                        )
                } else
                    throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(root.resources.getResourceName(blowfish))
                    )
            }
            1 -> {
                // The argument is the current lights state; modeSubject receives its negation, so
                // true sends false.
                val isLightsActivated = o1 as Boolean
                panel.lightsViewModel.modeSubject.onNext(!isLightsActivated)
                // The LiveData holds the option for the new state: true yields OffMode and false
                // yields OnMode.
                MutableLiveData(
                    LightModeOption(
                        if (isLightsActivated) {
                            OffMode
                        } else {
                            OnMode
                        }
                    )
                )
            }
            else -> {
                // Any kind other than 0 or 1, such as the 2 from BikeStateHandler, ignores the
                // argument.
                panel.assistanceViewModel.createAssistKindRideModeCase()
            }
        }
    }
}
