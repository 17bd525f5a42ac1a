/*
 * Shows the air-quality header and reacts to loading, error and success states from a state
 * source. onStateChanged is the entry point: it sets loading shadows and error visibility, then
 * either blanks the views through resetViews or fills them through bind. bind writes the grade's
 * title, colour, advice, level and summary, and fills a snapping horizontal list with one
 * explanation card per grade, scrolled to the current grade. Tapping the header asks the view
 * model to toggle its sheet.
 */
package bike.cowboy.app.features.map.airquality

import com.mikepenz.fastadapter.FastAdapter as ItemListAdapter
import com.mikepenz.fastadapter.items.BaseItem
import app.map.airquality.AirQualityExplanationItem
import app.map.airquality.AirQualityViewModel
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearSnapHelper
import app.core2.AppHolder
import bike.cowboy.app.R
import bike.cowboy.coreui.State
import app.ui.binding.HeaderBinding3 as HeaderAirQuality
import io.sentry.util.ContextHelpers
import app.click.ItemList
import app.common.util.ViewUtils
import app.state.StateObserver
import ui.view.getRootContext
import ui.view.setTextColorResource

class AirQualityRenderer(
  private val binding: HeaderAirQuality,
  val lifecycleOwner: LifecycleOwner,
  val airQualityViewModel: AirQualityViewModel,
) : StateObserver {
  /**
   * Holds the explanation items; the RecyclerView sees it only through the adapter wrapper built
   * in init.
   */
  private val adapter = ItemList()

  init {
    binding.root.setOnClickListener {
      airQualityViewModel.toggleSheet()
    }

    // Makes the list settle with one card centred after each fling, instead of stopping between
    // cards.
    LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
    binding.recyclerView.adapter = ItemListAdapter.with(adapter)
  }

  /**
   * Strings come from the application context, while theme colours are resolved against the
   * binding's own context so they follow the view's theme.
   */
  fun bind(info: QualityInfoRenderer) {
    binding.stateTextView.text = AppHolder.context.getString(info.gradeInfo.titleRes)
    binding.stateTextView.setTextColor(ContextHelpers.themeColor(info.gradeInfo.colorAttr, binding.getRootContext()))
    binding.iconView.setColorFilter(ContextHelpers.themeColor(info.gradeInfo.colorAttr, binding.getRootContext()))
    binding.adviceText.text = AppHolder.context.getString(info.gradeInfo.adviceRes)
    binding.qualityView.progress = info.quality.level
    binding.detailText.text =
        AppHolder.context.getString(
            R.string.airQualityNearbySummary,
            info.quality.avgExposure,
            info.quality.units,
            info.quality.pollutant,
        )

    // Built from every Grade in declaration order, so the list always has the same cards and only
    // the scroll position depends on the current reading.
    val items =
        ExplanationRenderer.allGradeInfos().map { explanation ->
          AirQualityExplanationItem(explanation)
        }

    // Each card's grade comes from a Grade value, so the current grade is found, e.g. the third
    // grade gives position 2.
    val currentExplanationPosition =
        items.indexOfFirst { item ->
          item.explanation.grade == info.quality.grade
        }

    adapter.setItems(ArrayList<BaseItem<*>>(items), false)

    binding.recyclerView.scrollToPosition(currentExplanationPosition)
  }

  /**
   * A null progress makes QualityView draw only its thin gradient strip with no thumb.
   */
  fun resetViews() {
    binding.detailText.text = ""
    binding.stateTextView.text = ""
    binding.adviceText.text = ""
    binding.qualityView.progress = null
    binding.stateTextView.setTextColor(ContextHelpers.themeColor(R.attr.colorSurface, binding.root.context))
    binding.iconView.setColorFilter(ContextHelpers.themeColor(R.attr.colorOnSystem, binding.root.context))
  }

  override fun onStateChanged(state: State<*>) {
    val isLoading = state is State.Loading
    // The shadows are set before the view content changes, so a loading state shows placeholders
    // over the blanked text.
    ViewUtils.setShadowVisible(binding.adviceText, isLoading)
    ViewUtils.setShadowVisible(binding.detailText, isLoading)
    ViewUtils.setShadowVisible(binding.stateTextView, isLoading)
    binding.root.isGone = state is State.Error

    when {
      isLoading -> resetViews()
      // The cast assumes every success state for this observer carries a QualityInfoRenderer; any
      // other payload throws.
      state is State.Success -> bind(state.data as QualityInfoRenderer)
      else -> Unit
    }
  }
}
