package app.activities

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.events.EventHub
import app.mellebex.SmartCompanion
import app.mellebex.StatsCard
import app.ui.kit.Coordinator
import bike.cowboy.app.databinding.CbyItemActivitiesGoalsBinding
import bike.cowboy.coreui.toLiveData
import com.google.android.material.textview.MaterialTextView
import account.settings.DashboardViewModel
import livedata.observeState
import kotlin.math.roundToInt

/**
 * Shows the feed card whose payload is the week's stats, for as long as the fragment's view lives;
 * with no such card in the feed the card stays hidden.
 */
class GoalsCoordinator(
    private val binding: CbyItemActivitiesGoalsBinding,
    private val navigator: GoalsNavigator,
) : Coordinator {
    init {
        val fragment = navigator.fragment
        show(false)
        val viewModel = ViewModelProvider(fragment.requireActivity())[DashboardViewModel::class.java]
        viewModel.toLiveData(EventHub.stateEvents.toObservable()).observeState(fragment.viewLifecycleOwner) { state ->
            val feed = state.tryGetData() as SmartCompanion? ?: return@observeState
            bind(feed)
        }
    }

    /** A list lays a gone row out at its size: the hidden card takes no height. */
    private fun show(shown: Boolean) {
        binding.root.isVisible = shown
        binding.root.updateLayoutParams { height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0 }
    }

    private fun bind(feed: SmartCompanion) {
        val card = feed.cards.firstOrNull { it.payload is StatsCard }
        show(card != null)
        if (card == null) return
        val stats = card.payload as StatsCard
        binding.title.text = card.title
        binding.subtitle.text = card.subtitle
        binding.subtitle.isVisible = card.subtitle != null
        // One column a day: the day, then its minutes; today is in bold.
        binding.days.removeAllViews()
        for (day in stats.stats) {
            val column = MaterialTextView(binding.root.context).apply {
                gravity = Gravity.CENTER
                text = "${day.day}\n${day.minutes?.roundToInt() ?: "-"}"
                if (day.current) setTypeface(typeface, Typeface.BOLD)
            }
            binding.days.addView(column, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val action = card.action
        binding.root.isClickable = action != null
        if (action != null) binding.root.setOnClickListener { navigator(action) } else binding.root.setOnClickListener(null)
    }
}
