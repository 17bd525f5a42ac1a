/*
 * Builds and drives a bottom sheet of cards: init configures the sheet once, then rebuilds the
 * card list each time the view model's stream delivers a state that carries data. Each such state
 * updates the header tip and the fab and footer visibility, clears the container, and inflates one
 * view holder per card, chosen by the card's runtime type. The first card in the container is
 * shared with setExpandedState, which fades that card's frame and more button as the sheet changes
 * state. The rebuild reads that fade before clearing the container and reapplies it to the new
 * first card afterwards.
 */
package app.garsavik

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import bike.cowboy.app.features.map.airquality.QualityView
import bike.cowboy.app.features.smart_companion.battery.BatteryUsageView
import bike.cowboy.app.features.trips.details.ProcessingView
import bike.cowboy.app.shared.views.MapView
import bike.cowboy.coreui.observableToLiveData
import bike.cowboy.protobuf.Distance
import coil.load
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import java.time.ZonedDateTime
import app.ui.binding.SmartCompanionBinding
import app.ui.binding.RecyclerPairBinding
import app.ui.binding.AirQualityBinding
import app.ui.binding.FrameCardBinding
import app.ui.binding.BatteryUsageBinding
import app.ui.binding.SummaryCardBinding
import app.ui.binding.FrameChartBinding
import app.ui.binding.PlainViewBinding
import app.dialog3.DialogManager
import app.beldeno.SnickersPresenter
import app.trips4.TripsViewModel
import app.facade.TripsFacade
import app.util.requireReferent
import livedata.observeState as observeWith
import app.state.StateObserver
import app.views.findChildView
import app.common.appContext
import app.common.R as CommonR
import app.format.DateTimeText
import app.format.DistanceFormatter
import app.format.DurationFormatter
import app.format.UnitPreferences
import app.text.appendSuffix
import app.charts.ChartCardHolder
import app.charts.ChartCardItem
import app.charts.XAxisLabelInfo
import app.charts.LabeledXAxisRenderer
import app.chart.RoundedBarChartRenderer
import app.weather.forecast.HourlyForecastSectionViewHolder
import app.weather.forecast.WeatherCardItem
import app.weather.forecast.HourlyForecastItem
import app.weather.forecast.HourlyForecastRenderer
import app.weather.forecast.WeatherIcons
import app.cards.AirQualityCard
import app.cards.AirQualityCardHolder
import app.garsavik.CompanionTip
import app.tips.TipCardHolder
import app.battery.BatteryCard
import app.battery.BatteryCardHolder
import app.trips.cards.TripCard
import app.trips.cards.TripCardHolder
import app.components.ComponentCardItem
import app.components.ComponentViewHolder
import app.garsavik.model.AirQualityData
import app.garsavik.model.BatteryData
import app.mellebex.GradeCard
import app.garsavik.model.WeatherForecast
import app.garsavik.model.WeeklyStats
import ui.view.applySystemBarInsets
import ui.view.getRootContext
import ui.view.BarType
import ui.view.InsetMode

/**
 * Owns no card data itself; everything shown comes from the states observed in init, and the
 * constructor parameters are kept only as far as the card builders and sheet setup need them.
 */
class SmartCompanionSheet(
    _fragment: Fragment,
    private val lifecycleOwner: LifecycleOwner,
    private val dialogInstanciator: DialogManager,
    private val snickersInstanciator: SnickersPresenter,
    private val binding: SmartCompanionBinding,
    smartCompanionViewModel: LazyFactoryIndex,
    tripsViewModel: TripsViewModel
) {
    /**
     * The fragment is held through a WeakReference created on first use, and every later access
     * goes through requireReferent rather than a strong field.
     */
    private val fragmentRef = lazy { WeakReference(_fragment) }

    /**
     * The coordinator is created on the first state that carries data and reused after that; the
     * header is read through its binding and tip actions are routed through it.
     */
    private val renderer = lazy { CompanionCardCoordinator(binding) }

    /**
     * Init does all of the work, so building this object both configures the sheet and starts
     * observing states.
     */
    init {
        with(binding.bottomSheet) {
            // Peek height of the collapsed sheet
            val peekHeight = io.sentry.vendor.Conversions.dpToPx(200)
            // The value passed here is the 200 dp from the line above, converted to pixels, so the
            // collapsed height scales with screen density.
            setPeekHeight(peekHeight)
            bottomSheet.h1 = true
            // Insets are applied to the sheet and, separately, to the header root so both get
            // padding for the navigation bar.
            applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.PADDING)
            binding.header.root.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.PADDING)

            this.setScrollProgressListener { _ -> }
            // The sheet background is transparent so only the cards themselves are drawn, while
            // the scrim behind the sheet takes the theme's window background colour resolved from
            // the fragment's activity.
            this.setSheetBackground(ColorDrawable(Color.TRANSPARENT))
            this.setScrimBackground(
                ColorDrawable(
                    io.sentry.util.ContextHelpers.themeColor(
                        android.R.attr.windowBackground,
                        fragmentRef.value.requireReferent().requireActivity()
                    )
                )
            )
            setHandleVisible(false)
            // With hiding disabled and the handle hidden, the sheet can only move between its peek
            // height and its other states, never off screen.
            this.setHideable(false)

            // Each state change the sheet reports is forwarded to setExpandedState, which fades
            // the first card's frame and more button in or out.
            bottomSheetListeners.add { _, state ->
                setExpandedState(state)
            }
        }
        // states from the view model replace the list of cards
        val args = CompanionCardArgs(fragmentRef.value, dialogInstanciator, tripsViewModel)
        // switchMap keeps only the view-model stream started by the latest facade emission, so
        // each new emission from the facade restarts the subscription to the view model's
        // observable.
        val triggerObservable = TripsFacade.instance()
            .switchMap { smartCompanionViewModel.observable }
        val liveData = smartCompanionViewModel.observableToLiveData(triggerObservable)
        // The state loop below calls onStateChanged on each entry of this array before the cards
        // are built.
        val smartCompanionContentObservers = arrayOf<StateObserver>()
        // a fragment is observed through its view lifecycle
        val owner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        // Every emitted state reaches the observers, but the header and cards are only touched
        // when tryGetData returns a section; other states leave the previous cards on screen.
        liveData.observeWith(owner) { state ->
            for (observer in smartCompanionContentObservers) {
                observer.onStateChanged(state)
            }
            state.tryGetData()?.let { section ->
                // fab and footer are only shown when there are cards
                binding.fab.visibility = if (section.cards.isNotEmpty()) View.VISIBLE else View.GONE
                binding.footer.visibility = if (section.cards.isNotEmpty()) View.VISIBLE else View.GONE
                // update header
                val coordinator = renderer.value
                val header = coordinator.binding.header
                val tipView = header.labelView
                val tip = section.tip
                // The tip label is hidden when the tip has no text, but its icon text, text and
                // drawable are still written, so the label shows current values whenever it
                // becomes visible again.
                tipView.visibility = if (tip.hasText) View.VISIBLE else View.GONE
                val tipData = tip.tip
                header.iconView.text = tipData.iconText
                tipView.text = tipData.text
                // The start drawable is set only when the tip's icon key is found in the icon map;
                // an unknown key leaves whatever drawable the label already had.
                WeatherIcons.icons[tipData.icon]?.let {
                    tipView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
                }
                val lastCard = section.cards.lastOrNull()
                val headerRoot = header.root
                // The header acts as a button only when the last card in the section is a
                // CompanionTip; its data is then cast to GradeCard, and the click listener is set
                // only when that card carries an action.
                headerRoot.isClickable = lastCard is CompanionTip
                if (lastCard is CompanionTip) {
                    val action = (lastCard.data as GradeCard).action
                    if (action != null) {
                        headerRoot.setOnClickListener { coordinator.onTipActionClicked(action) }
                    }
                }
                // update list of cards
                val f = binding.container
                // the first card keeps the faded state it had before the cards are replaced
                val frame = f.getChildAt(0)?.findViewById<View>(R.id.frame)
                // The fade is read before removeAllViews, because afterwards child 0 is gone.
                // Alpha other than 1 means the sheet was not collapsed; for example, after
                // expanding, alpha is 0, so oldState is true and the sheet is restored as expanded
                // below.
                val oldState = frame != null && frame.alpha != 1f
                f.removeAllViews()
                for (card in section.cards) {
                    // Each branch inflates its own layout without attaching it to a parent, binds
                    // the card, then returns the holder whose card view is added to the container;
                    // any other card type gives null and is skipped.
                    val holder = when (card) {
                        is WeatherCardItem -> {
                            val root = (args.fragmentRef.requireReferent() as Fragment).layoutInflater
                                .inflate(2131558946, null, false)
                                ?: throw NullPointerException("rootView")
                            val recycler = root as RecyclerView
                            // The inflated root is itself the RecyclerView, so the same view is
                            // passed as both the root and the list in the binding.
                            val weatherHolder = HourlyForecastSectionViewHolder(RecyclerPairBinding(recycler, recycler))
                            weatherHolder.setCardColor(Color.parseColor("#ACC8D8"))
                            val forecast = card.data as WeatherForecast
                            // The no-precipitation flag is computed over all hours before
                            // filtering, so an hour already past that had rain still makes the
                            // flag false for every remaining item.
                            val noPrecipitation = forecast.hours.none { it.precipitation > 0f }
                            // The first filter drops hours earlier than the current time unless
                            // their type is now; the second keeps only weather and now entries.
                            // For example, a past weather hour is dropped, a past now hour is
                            // kept, and a future hour of any other type is dropped.
                            val items = forecast.hours
                                .map { HourlyForecastItem(it, noPrecipitation) }
                                .filter { !(it.hour.time.isBefore(ZonedDateTime.now()) && it.hour.type != "now") }
                                .filter { it.hour.type == "weather" || it.hour.type == "now" }
                                .map { HourlyForecastRenderer(it) }
                            // The adapter is filled with renderers before bind is called on the
                            // holder and its content.
                            weatherHolder.adapter.setItems(items, false)
                            weatherHolder.bind(card, weatherHolder.content)
                            weatherHolder
                        }
                        is AirQualityCard -> {
                            val root = (args.fragmentRef.requireReferent() as Fragment).layoutInflater
                                .inflate(2131558940, null, false)
                            // Each required child is looked up by id, and a missing one throws
                            // with the resource name of the id in the message, so a layout
                            // mismatch fails at build time rather than later.
                            val label = findChildView(2131363506, root) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131363506)
                                )
                            val quality = findChildView(2131363507, root) as QualityView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131363507)
                                )
                            val airQualityHolder = AirQualityCardHolder(AirQualityBinding(root as LinearLayout, label, quality))
                            val content = airQualityHolder.content
                            airQualityHolder.bind(card, content)
                            val context = content.getRootContext()
                            val level = card.level
                            // The card title colour is resolved from the air-quality level's
                            // colour attribute against the content's context, so it follows the
                            // theme.
                            airQualityHolder.chrome.title.setTextColor(io.sentry.util.ContextHelpers.themeColor(level.colorAttr, context))
                            // The quality view's progress comes from the card data, which is cast
                            // to AirQualityData; the label text comes from the level's string
                            // resource.
                            content.quality.setProgress((card.data as AirQualityData).value)
                            val text = appContext().getString(level.label)
                            content.label.text = text
                            airQualityHolder
                        }
                        is CompanionTip -> {
                            val root = (args.fragmentRef.requireReferent() as Fragment).layoutInflater
                                .inflate(2131558943, null, false)
                                ?: throw NullPointerException("rootView")
                            val tipHolder = TipCardHolder(FrameCardBinding(root as FrameLayout))
                            val content = tipHolder.content
                            // The card colour is resolved from a theme attribute, unlike the
                            // weather and battery cards, which use fixed colours.
                            tipHolder.setCardColor(io.sentry.util.ContextHelpers.themeColor(2130968847, content.getRootContext()))
                            tipHolder.bind(card, content)
                            val onTipClick = { tipHolder.showTip(card) }
                            // A tap on the tip card goes through onCardClicked, which receives
                            // showTip wrapped in a lambda as the action to run.
                            tipHolder.card.setOnClickListener { tipHolder.onCardClicked(card, onTipClick) }
                            val text = appContext().getString(2131952618)
                            tipHolder.setAction(2131231112, text)
                            tipHolder
                        }
                        is BatteryCard -> {
                            val root = (args.fragmentRef.requireReferent() as Fragment).layoutInflater
                                .inflate(2131558942, null, false)
                            val batteryUsage = findChildView(2131362005, root) as BatteryUsageView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131362005)
                                )
                            val batteryHolder = BatteryCardHolder(BatteryUsageBinding(root as FrameLayout, batteryUsage))
                            batteryHolder.setCardColor(Color.parseColor("#3F3D3D"))
                            val content = batteryHolder.content
                            batteryHolder.bind(card, content)
                            // The charge value is read from the card data cast to BatteryData and
                            // pushed straight into the battery usage view after bind.
                            content.batteryUsage.setBatterySoc((card.data as BatteryData).soc)
                            batteryHolder
                        }
                        is TripCard -> {
                            // The trip holder gets the fragment both as its lifecycle owner and,
                            // through the inflater, as the source of its layout.
                            val tripOwner = args.fragmentRef.requireReferent() as LifecycleOwner
                            val root = (args.fragmentRef.requireReferent() as Fragment).layoutInflater
                                .inflate(2131558944, null, false)
                            val speedValue = findChildView(2131361974, root) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131361974)
                                )
                            val speedLabel = findChildView(2131361975, root) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131361975)
                                )
                            val divider = findChildView(2131362035, root)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131362035)
                                )
                            val distanceValue = findChildView(2131362593, root) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131362593)
                                )
                            val distanceLabel = findChildView(2131362595, root) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131362595)
                                )
                            val durationValue = findChildView(2131362623, root) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131362623)
                                )
                            val durationLabel = findChildView(2131362624, root) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131362624)
                                )
                            val mapView = findChildView(2131363119, root) as MapView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131363119)
                                )
                            val processingView = findChildView(2131363475, root) as ProcessingView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131363475)
                                )
                            val statsFlow = findChildView(2131363988, root) as Flow?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131363988)
                                )
                            // All eleven child views found above are passed to SummaryCardBinding
                            // in the order listed, with the root cast to ConstraintLayout.
                            val summaryBinding = SummaryCardBinding(
                                root as ConstraintLayout, speedValue, speedLabel, divider,
                                distanceValue, distanceLabel, durationValue, durationLabel, mapView,
                                processingView, statsFlow
                            )
                            val tripHolder = TripCardHolder(tripOwner, args.dialogManager, summaryBinding, args.tripsViewModel)
                            val content = tripHolder.content
                            tripHolder.bind(card, content)
                            // Trip and component cards both set their media area to 420 dp after
                            // bind, so this height overrides whatever the holder's layout set.
                            val mediaHeight = io.sentry.vendor.Conversions.dpToPx(420)
                            val chrome = tripHolder.chrome
                            chrome.media.updateLayoutParams { height = mediaHeight }
                            // The caption is the trip's start date formatted by DateTimeText, and
                            // the image is hidden while the overlay is shown.
                            val caption = DateTimeText.formatDate(card.trip.record.startedAt)
                            chrome.caption.text = caption
                            chrome.image.visibility = View.GONE
                            chrome.overlay.visibility = View.VISIBLE
                            chrome.actionButton.visibility = View.GONE
                            // Processing state picks exactly one of two views: processed trips
                            // show the stats flow, unprocessed trips show the processing view
                            // instead.
                            val processed = card.trip.isProcessed()
                            content.statsFlow.visibility = if (processed) View.VISIBLE else View.GONE
                            content.processingView.visibility = if (!processed) View.VISIBLE else View.GONE
                            content.distanceLabel.setText(2131953279)
                            content.speedLabel.setText(2131953265)
                            content.durationLabel.setText(2131953280)
                            // The distance text is the trip's own formatted distance with a unit
                            // label appended; a null distanceKm is treated as 0 and scaled by 1000
                            // before being passed to unitLabel.
                            val distance = SpannableStringBuilder(card.trip.formattedDistance())
                            distance.appendSuffix(
                                DistanceFormatter.unitLabel((card.trip.record.distanceKm ?: 0f) * 1000.0, false)
                            )
                            content.distanceValue.text = distance
                            // A missing stats object or average speed is shown as 0, and the unit
                            // suffix is chosen from the user's distance preference: the miles
                            // speed string for MILES, otherwise the metric one.
                            val speed = SpannableStringBuilder(
                                DistanceFormatter.formatSpeed(card.trip.record.stats?.averageSpeed ?: 0f)
                            )
                            val speedUnit = appContext().getString(
                                if (UnitPreferences.distanceUnit() == Distance.MILES)
                                    CommonR.string.cby_common_unit_imperial_miles_speed
                                else
                                    CommonR.string.cby_common_unit_metric_km_speed
                            )
                            speed.appendSuffix(speedUnit)
                            content.speedValue.text = speed
                            val duration = SpannableStringBuilder(
                                DurationFormatter.formatDuration(card.trip.record.duration, 4, false)
                            )
                            // The duration value is followed by each of the three parts returned
                            // by durationParts, appended in order as suffixes.
                            val parts = DurationFormatter.durationParts(card.trip.record.duration, false)
                            for (part in listOf(parts.first, parts.second, parts.third)) {
                                duration.appendSuffix(part)
                            }
                            content.durationValue.text = duration
                            val map = content.map
                            // the map is set up once the view has been laid out
                            map.doOnLayout {
                                map.getMapView().a { tripHolder.onMapReady(card, it) }
                            }
                            // A trip with no title falls back to a string resource, looked up in
                            // the content's context.
                            val title = card.info.title ?: content.getRootContext().getString(2131953338)
                            chrome.title.text = title
                            val onTripClick = { tripHolder.openTrip(card) }
                            // As with tip cards, a tap goes through onCardClicked, with openTrip
                            // passed as the action it may run.
                            tripHolder.card.setOnClickListener { tripHolder.onCardClicked(card, onTripClick) }
                            tripHolder
                        }
                        is ChartCardItem -> {
                            val root = (args.fragmentRef.requireReferent() as Fragment).layoutInflater
                                .inflate(2131558945, null, false)
                            val combinedChart = findChildView(2131362287, root) as CombinedChart?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(2131362287)
                                )
                            val chartHolder = ChartCardHolder(FrameChartBinding(root as FrameLayout, combinedChart))
                            val content = chartHolder.content
                            chartHolder.setCardColor(io.sentry.util.ContextHelpers.themeColor(2130968859, content.getRootContext()))
                            chartHolder.bind(card, content)
                            val stats = card.data as WeeklyStats
                            var target = stats.target
                            // The chart's scale is based on the larger of the target and the
                            // highest day value, truncated to Int; with no day values it is the
                            // target. For example, values 3, null and 9 with target 6 give
                            // maxValue 9.
                            var maxValue = stats.days.mapNotNull { it.value }.maxOrNull()?.toInt() ?: target
                            if (maxValue <= target) {
                                maxValue = target
                            }
                            // lifts all values so the bars stay visible below the lines
                            val offset = (maxValue / 3.0).toFloat()
                            val context = content.getRootContext()
                            val days = stats.days
                            var valueX = 0f
                            // x runs 1, 2, 3 and so on across all days, even those with no value,
                            // so a null day leaves a gap at its own x instead of shifting later
                            // days. Values 3, null, 9 give points (1, 6) and (3, 12).
                            val valueEntries = days.mapNotNull { day ->
                                valueX += 1f
                                day.value?.let { Entry(valueX, it.toFloat() + offset) }
                            }
                            val valueSet = LineDataSet(valueEntries, "")
                            valueSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                            valueSet.color = Color.WHITE
                            valueSet.setDrawCircles(false)
                            valueSet.setDrawValues(false)
                            valueSet.lineWidth = 2.5f
                            var targetX = 0f
                            // The dashed target line has one point per day at target plus offset,
                            // 6 + 3 = 9 in the example; it uses target before the reassignment
                            // further down.
                            val targetEntries = days.map {
                                targetX += 1f
                                Entry(targetX, target + offset)
                            }
                            val targetSet = LineDataSet(targetEntries, "")
                            targetSet.color = Color.WHITE
                            targetSet.setDrawCircles(false)
                            targetSet.setDrawValues(false)
                            targetSet.lineWidth = 1f
                            targetSet.enableDashedLine(5f, 5f, 0f)
                            var highlightX = 0f
                            // Highlighted days get a circle on the value line; a highlighted day
                            // without a value is placed at just the offset.
                            val highlightEntries = days.mapNotNull { day ->
                                highlightX += 1f
                                if (day.highlighted) {
                                    Entry(highlightX, (day.value?.toFloat() ?: 0f) + offset)
                                } else {
                                    null
                                }
                            }
                            val highlightSet = LineDataSet(highlightEntries, "")
                            highlightSet.setDrawValues(false)
                            highlightSet.setCircleColor(Color.WHITE)
                            highlightSet.circleRadius = 5f
                            val lineData = LineData(valueSet, targetSet, highlightSet)
                            // From here target is raised to the highest day value when that is
                            // larger, which only affects the bars: in the example target becomes
                            // 9.
                            val highestValue = days.mapNotNull { it.value }.maxOrNull()?.toInt() ?: 0
                            if (highestValue > target) {
                                target = highestValue
                            }
                            var barX = 0f
                            val barEntries = days.map { day ->
                                barX += 1f
                                // Only highlighted days get a visible bar, from 0 up to target +
                                // 20 + offset, which is 9 + 20 + 3 = 32 in the example; other days
                                // get a bar of height 0.
                                BarEntry(barX, if (day.highlighted) target + 20f + offset else 0f)
                            }
                            val barSet = BarDataSet(barEntries, "")
                            barSet.setDrawValues(false)
                            barSet.color = io.sentry.util.ContextHelpers.themeAttribute(2130968973, context)
                            val barData = BarData(barSet)
                            // Bar and line data are combined into one chart with highlighting
                            // disabled, so taps do not mark entries.
                            val combinedData = CombinedData()
                            combinedData.setData(barData)
                            combinedData.setData(lineData)
                            combinedData.setHighlightEnabled(false)
                            val chart = content.chart
                            chart.setData(combinedData)
                            // Both y axes are set to draw no grid, axis line or labels.
                            val axisLeft = chart.axisLeft
                            axisLeft.setDrawGridLines(false)
                            axisLeft.setDrawAxisLine(false)
                            axisLeft.setDrawLabels(false)
                            val axisRight = chart.axisRight
                            axisRight.setDrawGridLines(false)
                            axisRight.setDrawAxisLine(false)
                            axisRight.setDrawLabels(false)
                            chart.description.isEnabled = false
                            chart.legend.isEnabled = false
                            val xAxis = chart.xAxis
                            xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
                            xAxis.yOffset = 25f
                            xAxis.setDrawGridLines(false)
                            xAxis.setDrawAxisLine(false)
                            val viewPortHandler = chart.viewPortHandler
                            val transformer = chart.getTransformer(YAxis.AxisDependency.LEFT)
                            val labelContext = content.getRootContext()
                            // Each label is the first character of the day's name in upper case,
                            // coloured by one theme attribute for highlighted days and another for
                            // the rest, then handed to a custom x-axis renderer.
                            val labels = days.map { day ->
                                val letter = day.day[0].uppercaseChar().toString()
                                val color = io.sentry.util.ContextHelpers.themeColor(if (day.highlighted) 2130968969 else 2130968973, labelContext)
                                XAxisLabelInfo(letter, color)
                            }
                            chart.setXAxisRenderer(LabeledXAxisRenderer(viewPortHandler, xAxis, transformer, labels))
                            // The x range is padded by half a bar width on each side so the bars
                            // at the first and last x values are not cut off at the chart edges.
                            xAxis.spaceMin = chart.barData.barWidth / 2f
                            xAxis.spaceMax = chart.barData.barWidth / 2f
                            val animator = chart.animator
                            // The rounded renderer gets the chart, its animator, its viewport
                            // handler and a radius array of eight values of 10.
                            val barRenderer = RoundedBarChartRenderer(
                                chart, animator, chart.viewPortHandler,
                                floatArrayOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f)
                            )
                            // replace the default bar renderer
                            (chart.renderer as? CombinedChartRenderer)?.subRenderers?.let { subRenderers ->
                                subRenderers.removeIf { it is BarChartRenderer }
                                subRenderers.add(barRenderer)
                            }
                            // Zooming is turned off in every form while touch stays enabled, and
                            // invalidate redraws the chart with the new data and renderers.
                            chart.setScaleEnabled(false)
                            chart.setTouchEnabled(true)
                            chart.setPinchZoom(false)
                            chart.setDoubleTapToZoomEnabled(false)
                            chart.invalidate()
                            chartHolder
                        }
                        is ComponentCardItem -> {
                            val root = (args.fragmentRef.requireReferent() as Fragment).layoutInflater
                                .inflate(2131558941, null, false)
                                ?: throw NullPointerException("rootView")
                            val componentHolder = ComponentViewHolder(PlainViewBinding(root))
                            val content = componentHolder.content
                            componentHolder.bind(card, content)
                            val mediaHeight = io.sentry.vendor.Conversions.dpToPx(420)
                            val chrome = componentHolder.chrome
                            chrome.media.updateLayoutParams { height = mediaHeight }
                            val imageUrl = card.info.imageUrl
                            // The image is loaded and made visible only when the card has an image
                            // URL; the foreground drawable is set in both cases.
                            if (imageUrl != null) {
                                chrome.image.load(imageUrl)
                                chrome.image.visibility = View.VISIBLE
                            }
                            chrome.image.foreground = io.sentry.util.ContextHelpers.drawable(2131230966, content.getRootContext())
                            componentHolder
                        }
                        else -> null
                    }
                    // Only holders that produced a card view add to the container, so the
                    // container's child order follows the section's card order, minus any skipped
                    // types.
                    val cardView = holder?.card
                    if (cardView != null) {
                        f.addView(cardView)
                    }
                }
                // This runs after all cards are added so the restored fade applies to the new
                // first card. It passes a sheet state only to restyle that card; it does not move
                // the sheet.
                setExpandedState(if (oldState) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    // the first card's frame and more button are only visible while the sheet is collapsed
    private fun setExpandedState(state: Int) {
        // Only child 0 is touched; an empty container returns early and leaves nothing to update.
        val f = binding.container
        val v = f.getChildAt(0) ?: return
        val isCollapsed = state == BottomSheetBehavior.STATE_COLLAPSED
        // Alpha goes to 1 in the collapsed state and to 0 in every other state, including dragging
        // and settling. The first card's layout must contain both frame and item_more views for
        // these lookups.
        v.findViewById<View>(R.id.frame).alpha = if (isCollapsed) 1f else 0f
        v.findViewById<View>(R.id.item_more).alpha = if (isCollapsed) 1f else 0f
        // The first card takes clicks only when the sheet is not collapsed, the opposite of its
        // frame and more button, which are shown only when collapsed.
        v.isClickable = !isCollapsed
    }
}
