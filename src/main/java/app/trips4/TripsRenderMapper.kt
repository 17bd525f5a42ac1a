/*
 * Maps chart data for one date range into a ChartRenderer for the trips screen. The result holds a
 * distance summary over the range, one chart point per entry and a list of summary tiles. The view
 * model's period is read on each apply, while the start and end dates are fixed when the mapper is
 * built. As an RxJava mapping function, apply runs on the stream's scheduler, and it blocks that
 * thread while it reads the unit setting.
 */
package app.trips4

import app.chart.ChartItemRenderer
import app.chart2.ChartRenderer
import app.core2.AppHolder
import bike.cowboy.app.R
import app.format.DistanceFormatter
import app.format.DurationFormatter
import app.format.UnitPreferences
import app.format.WeightFormatter
import app.integrations.ChartData2
import app.handlers.Summary
import summary.SummaryRenderer
import tripdetails.DataHelpType as DetailType
import bike.cowboy.protobuf.Weight
import io.reactivex.rxjava3.functions.Function
import java.time.LocalDateTime

internal class TripsRenderMapper(
    private val owner: TripsViewModel,
    private val start: LocalDateTime,
    private val end: LocalDateTime,
) : Function<ChartData2, ChartRenderer> {
    override fun apply(it: ChartData2): ChartRenderer {
        // The period comes from the view model at mapping time, so a change between emissions
        // shows up in the next result. The chart items read owner.period again for each entry.
        val period = owner.period
        val summary: Summary = it.summary
        // The summary's dates are the start and end given to the constructor, not dates taken from
        // the data.
        val summaryRenderer = SummaryRenderer(
            period = period,
            distanceInKm = summary.distanceInKm,
            firstDate = start,
            lastDate = end,
        )
        // chartItems is null when chartEntries is null. summaryItems is a list with seven slots in
        // a fixed order: trip count, average moving speed, moving time, average elapsed speed,
        // duration, calories and CO2 saved. The three slots built with let hold null when their
        // source value is null instead of being dropped, so readers of the list must allow nulls.
        // Moving time is cut to whole seconds with toInt before formatting. Every tile carries the
        // summary's hasPartialData flag.
        return ChartRenderer(
            summary = summaryRenderer,
            chartItems = it.chartEntries?.map { entry ->
                ChartItemRenderer(
                    period = owner.period,
                    chartItem = ChartItemRenderer.TripChartEntry(
                        dateTime = entry.dateTime,
                        value = entry.distanceInKm,
                    ),
                )
            },
            summaryItems = arrayListOf(
                SummaryItemRenderer(
                    title = AppHolder.context.getString(2131953318),
                    value = summary.tripCount.toString(),
                    hasPartialData = summary.hasPartialData,
                ),
                summary.averageMovingVelocity?.let { velocity ->
                    SummaryItemRenderer(
                        title = AppHolder.context.getString(2131953265),
                        value = DistanceFormatter.formatSpeed(
                            speed = velocity.toFloat(),
                        ),
                        dataHelpType = DetailType.AVERAGE_SPEED,
                        hasPartialData = summary.hasPartialData,
                    )
                },
                summary.movingTimeInSecs?.let { time ->
                    SummaryItemRenderer(
                        title = AppHolder.context.getString(2131953304),
                        value = DurationFormatter.formatDurationSpannable(
                            time.toInt(),
                            true,
                        ).toString(),
                        dataHelpType = DetailType.MOVING_TIME,
                        hasPartialData = summary.hasPartialData,
                    )
                },
                SummaryItemRenderer(
                    title = AppHolder.context.getString(2131953263),
                    value = DistanceFormatter.formatSpeed(
                        speed = summary.averageElapsedVelocity,
                    ),
                    hasPartialData = summary.hasPartialData,
                ),
                SummaryItemRenderer(
                    title = AppHolder.context.getString(2131953317),
                    value = DurationFormatter.formatDurationSpannable(
                        summary.durationInSecs,
                        true,
                    ).toString(),
                    hasPartialData = summary.hasPartialData,
                ),
                summary.caloriesBurned?.let { calories ->
                    SummaryItemRenderer(
                        title = AppHolder.context.getString(2131953266),
                        value = AppHolder.context.getString(
                            2131952482,
                            calories.toFloat().toInt(),
                        ),
                        dataHelpType = DetailType.CALORIES_BURNED,
                        hasPartialData = summary.hasPartialData,
                    )
                },
                SummaryItemRenderer(
                    title = AppHolder.context.getString(2131953267),
                    value = run {
                        // A new formatter is made for each mapping.
                        val weightFormatter = WeightFormatter()
                        // blockingFirst waits on the current thread for the unit system's first
                        // emission, and !! throws if that setting has no weight unit.
                        val weight = UnitPreferences.unitSystem.data().blockingFirst().weight!!
                        // With pounds, the grams are divided by 28.35 before formatting. For
                        // example, 500 g becomes about 17.64 ounces, which is a little over one
                        // pound.
                        if (weight == Weight.POUNDS) {
                            // Grams to ounces, 16 ounces to the pound
                            weightFormatter.format(
                                summary.co2Saved / 28.35,
                                16.0,
                                R.string.cby_common_unit_imperial_ounce,
                                R.string.cby_common_unit_imperial_pound,
                            )
                        } else {
                            // Any other weight unit passes the grams unchanged, with 1000 between
                            // gram and kilogram. For example, 2500 g is passed as 2500.0, which is
                            // 2.5 kg.
                            weightFormatter.format(
                                summary.co2Saved.toDouble(),
                                1000.0,
                                R.string.cby_common_unit_metric_gram,
                                R.string.cby_common_unit_metric_kilogram,
                            )
                        }
                    },
                    hasPartialData = summary.hasPartialData,
                ),
            ),
        )
    }
}
