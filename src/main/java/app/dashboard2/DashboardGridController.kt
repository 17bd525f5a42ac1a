/*
 * Builds the dashboard's tile grid from four live sources: the user, connected-ride availability,
 * trip-sharing state and phone-charger support. Any emission from them rebuilds the tile list in a
 * fixed order and lays the GridLayout out again, choosing for each tile between a tall linear tile
 * and a short constraint tile. Data-driven tiles come from addTile, which keeps them inactive and
 * hands them to a TileStateObserver with a click action, while help and debug tiles are wired
 * directly. isLastRowItem decides which tiles are short and, with the index checks in init,
 * whether the final one spans two rows.
 */
package app.dashboard2

import android.widget.GridLayout
import app.state.StateHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.actions.ViewModelAction
import livedata.LiveDataObservers as LiveDataObserver
import android.content.Intent
import bike.cowboy.app.R
import bike.cowboy.app.features.debug_settings.DebugSettingsActivity
import app.bike.ui.FeatureMapper
import app.bike.ui.RideViewModel
import app.auth.lambdas.UserRenderer
import app.dialog3.DialogManager
import app.milestone.MilestonesViewModel
import app.tordaza.AssistanceViewModel
import app.dravaren.sheet.TripSharingBottomSheetCoordinator
import bike.cowboy.app.databinding.ConstraintTileBinding
import bike.cowboy.app.databinding.LinearTileBinding
import account.settings.DashboardViewModel
import bike.cowboy.coreui.State
import bike.cowboy.coreui.observableToLiveData
import bike.cowboy.coreui.views.BottomSheetView
import bike.sync.BikeStreams
import talmetra.TripSharingViewModel
import jalvira.LightViewModel
import ui.view.tintDrawable
import ui.view.toStateLiveData
import app.ride.RideStates
import livedata.observeState

/**
 * Only fragment, grid, bottomSheet, dialogs and sharingCoordinator are kept as properties; the
 * view models are plain constructor parameters captured by the observers set up in init. The
 * suppression covers the casts of LiveData to the State types those observers expect.
 */
@Suppress("UNCHECKED_CAST")
internal class DashboardGridController(val fragment: Fragment,
                                       userViewModel: DashboardViewModel,
                                       stateHandler: StateHandler,
                                       val grid: GridLayout,
                                       val bottomSheet: BottomSheetView,
                                       val dialogs: DialogManager,
                                       lightsViewModel: LightViewModel,
                                       assistanceViewModel: AssistanceViewModel,
                                       tripSharingViewModel: TripSharingViewModel,
                                       milestonesViewModel: MilestonesViewModel,
                                       wirelessChargerViewModel: RideViewModel,
                                       val sharingCoordinator: TripSharingBottomSheetCoordinator) {

    init {
        // The tile list exists only once all four nested sources have emitted. Each outer emission
        // registers the inner observers again on the view lifecycle in place of the earlier ones,
        // so each inner source keeps one observer, and the bikes one subscription, however often
        // the sources emit.
        val connectedData = RideStates.connectedRideAvailable.toStateLiveData()
        // The bike stream is mapped to the phone-charger feature and turned into LiveData through
        // the ride view model; its Boolean decides whether the charger tile appears.
        val liveData = BikeStreams.observeBikes()
                .map(FeatureMapper.PHONE_CHARGER)
        val qiData = wirelessChargerViewModel.observableToLiveData(liveData) as LiveData<State<Boolean>>
        (userViewModel.state as LiveData<State<UserRenderer>>).observeState(fragment.viewLifecycleOwner, stateHandler) { userRenderer: UserRenderer ->
                    connectedData.removeObservers(fragment.viewLifecycleOwner)
                    connectedData.observeState(fragment.viewLifecycleOwner, stateHandler) { connected: Boolean ->
                        tripSharingViewModel.tripSharingState.removeObservers(fragment.viewLifecycleOwner)
                        (tripSharingViewModel.tripSharingState as LiveData<State<Boolean>>).observeState(fragment.viewLifecycleOwner, stateHandler) { tripSharing: Boolean ->
                            qiData.removeObservers(fragment.viewLifecycleOwner)
                            qiData.observeState(fragment.viewLifecycleOwner, stateHandler) { qi: Boolean ->
                                val tiles = ArrayList<TileKind>()
                                tiles.add(TileKind.LIGHTS)
                                tiles.add(TileKind.ASSISTANCE)
                                if (connected) {
                                    tiles.add(TileKind.ACTIVE_RIDER)
                                }
                                if (qi) {
                                    tiles.add(TileKind.PHONE_CHARGER)
                                }
                                if (tripSharing) {
                                    tiles.add(TileKind.TRIP_SHARING)
                                }
                                tiles.add(if (userRenderer.isStaff()) TileKind.DEBUG else TileKind.HELP)
                                val kinds = tiles.toList()
                                // Clearing first makes a rebuild replace the grid instead of
                                // appending a second set; every holder is created anew on each
                                // rebuild.
                                grid.removeAllViews()

                                for ((i, kind) in kinds.withIndex()) {
                                    // With an odd tile count the last two tiles are short; this
                                    // flag selects the constraint layout and the 72dp height for
                                    // them.
                                    val lastTile = isLastRowItem(kinds, i)
                                    val lastIndex = if (kinds.size == 3) kinds.lastIndex else kinds.lastIndex
                                    val holder: StatRowViewHolder = when (kind) {
                                        TileKind.HELP -> {
                                            // Help does not wait on data, so its tile is made
                                            // clickable and its icon enabled at once, unlike tiles
                                            // built by addTile.
                                            val helpHolder: StatRowViewHolder =
                                                createTile(R.string.help_and_settings, R.drawable.twotone_help_24, lastTile)
                                            helpHolder.iconImageView.isEnabled = true
                                            helpHolder.rootView.isClickable = true

                                            // The icon is loaded again and tinted with the theme's
                                            // colorPrimary before being set on the holder's image
                                            // view.
                                            val help = io.sentry.util.ContextHelpers.drawable(R.drawable.twotone_help_24, grid.context)
                                            help.tintDrawable(io.sentry.util.ContextHelpers.themeColor(R.attr.colorPrimary, grid.context))
                                            helpHolder.iconImageView.setImageDrawable(help)
                                            helpHolder.rootView.setOnClickListener(FunctionClickListener(HelpAndSettingsAction.HELP, 0))
                                            helpHolder
                                        }
                                        TileKind.LIGHTS -> {
                                            // Lights, assistance and charger tiles pass no action;
                                            // each gets a ViewModelAction built from its view
                                            // model and a number.
                                            addTile(R.string.lights, R.drawable.lights, lastTile, lightsViewModel.resultLiveData, null, ViewModelAction(lightsViewModel, 5))
                                        }
                                        TileKind.ASSISTANCE -> {
                                            addTile(R.string.assistance, R.drawable.settings_display, lastTile, assistanceViewModel.rideModeLiveData, null, ViewModelAction(assistanceViewModel, 4))
                                        }
                                        TileKind.ACTIVE_RIDER -> {
                                            // The milestone flow is bridged to LiveData;
                                            // TileActions mode 0 opens the locked-feature sheet
                                            // and yields false when a connected ride is
                                            // unavailable.
                                            addTile(R.string.milestones, R.drawable.leaderboard_2024, lastTile,
                                                    milestonesViewModel.milestoneFlow.toStateLiveData(), TileActions(this, 0),
                                                    ViewModelLambda(milestonesViewModel, 0))
                                        }
                                        TileKind.DEBUG -> {
                                            val debugHolder: StatRowViewHolder =
                                                    createTile(R.string.debug, R.drawable.ic_bug_report_black, lastTile)
                                            debugHolder.iconImageView.isEnabled = true
                                            debugHolder.rootView.isClickable = true

                                            val debugIcon = io.sentry.util.ContextHelpers.drawable(R.drawable.ic_bug_report_black, grid.context)
                                            debugIcon.tintDrawable(io.sentry.util.ContextHelpers.themeColor(R.attr.colorPrimary, grid.context))
                                            debugHolder.iconImageView.setImageDrawable(debugIcon)

                                            // Tapping the debug tile starts DebugSettingsActivity
                                            // from the fragment, with the grid's context used for
                                            // the intent.
                                            debugHolder.rootView.setOnClickListener(FunctionClickListener({
                                                fragment.startActivity(Intent(grid.context, DebugSettingsActivity::class.java))
                                            }, 0))
                                            debugHolder
                                        }
                                        TileKind.TRIP_SHARING -> {
                                            // Mode 2 falls into the else branch of TileActions: it
                                            // inverts the current BooleanChoice, starts sharing
                                            // through the coordinator or stops it, and returns the
                                            // new value as LiveData.
                                            addTile(R.string.trip_sharing, R.drawable.baseline_chat_24, lastTile,
                                                    tripSharingViewModel.sharingEnabled, TileActions(this, 2),
                                                    LiveDataLambda.LIVE_DATA_FACTORY)
                                        }
                                        TileKind.PHONE_CHARGER -> {
                                            addTile(R.string.charger, R.drawable.iconoir_phone_flash, lastTile,
                                                    wirelessChargerViewModel.resultLiveData, null, ViewModelAction(wirelessChargerViewModel, 6))
                                        }
                                    }

                                    // Width is taken from the bottom sheet, minus the grid's horizontal padding
                                    val tileWidth = (bottomSheet.width - grid.paddingLeft - grid.paddingRight - io.sentry.vendor.Conversions.dpToPx(20)) / 2
                                    // Two short tiles with one 12dp top margin between them add up
                                    // to 72 + 12 + 72 = 156dp, the height of a tall tile.
                                    val tileHeight = io.sentry.vendor.Conversions.dpToPx(if (lastTile) 72 else 156)
                                    // The final tile of an odd-sized short grid spans two rows, aligned to the bottom
                                    val wide = lastTile && isLastRowItem(kinds, i - 1) && isLastRowItem(kinds, i) && kinds.size < 6
                                    val rowSpan = if (wide) 2 else 1

                                    // The wide tile's row is computed from the index before it and
                                    // its column is shifted one right. Example with five tiles in
                                    // two columns: index 2 sits tall at row 1, column 0; index 3
                                    // at row 1, column 1, top-aligned; index 4 at row (4-1)/2 = 1,
                                    // spanning rows 1-2 in column 0+1 = 1, bottom-aligned, so the
                                    // two short tiles stack beside index 2.
                                    val row = (i - if (wide) 1 else 0) / grid.columnCount
                                    val col = i % grid.columnCount
                                    val lp = GridLayout.LayoutParams(
                                        GridLayout.spec(row, rowSpan, if (wide) GridLayout.BOTTOM else GridLayout.TOP),
                                        GridLayout.spec(col + if (wide) 1 else 0, 1))

                                    lp.width = tileWidth
                                    lp.height = tileHeight
                                    lp.leftMargin = io.sentry.vendor.Conversions.dpToPx(6)
                                    lp.rightMargin = io.sentry.vendor.Conversions.dpToPx(6)
                                    lp.topMargin = io.sentry.vendor.Conversions.dpToPx(12)

                                    grid.addView(holder.rootView, lp)
                                }
                            }
                        }
                    }
                }
    }

    /**
     * True inflates constraint_tile into a ConstraintTileHolder, false inflates linear_tile into a
     * BindingStatRowViewHolder; both inflate without a parent, so the LayoutParams given when the
     * grid adds the view decide its size.
     */
    fun createTile(@StringRes labelRes: Int, @DrawableRes iconRes: Int, kindsMod2 : Boolean): StatRowViewHolder {
        return if (kindsMod2) {
            val binding = ConstraintTileBinding.bind(fragment.layoutInflater.inflate(R.layout.constraint_tile, null, false))
            ConstraintTileHolder(binding, labelRes, iconRes)
        } else {
            val binding = LinearTileBinding.bind(fragment.layoutInflater.inflate(R.layout.linear_tile, null, false))
            BindingStatRowViewHolder(binding, labelRes, iconRes)
        }
    }

    /**
     * Creates the tile, then observes data for the view lifecycle with a TileStateObserver that
     * receives the holder, this controller, the optional action and the factory; the holder is
     * returned for init to place in the grid.
     */
    fun <T> addTile(labelRes: Int, iconRes: Int, lastKindMod2: Boolean, data: LiveData<out State<*>>,
                    action: ((T) -> Any?)?, liveDataFactory: (T) -> Any?): StatRowViewHolder {
        val holder = createTile(labelRes, iconRes, lastKindMod2)
        // Tiles stay inactive until their data has arrived
        holder.iconImageView.isEnabled = false
        holder.rootView.isClickable = false

        val tileObserver = TileStateObserver(emptyArray(), holder, this, action, liveDataFactory)
        LiveDataObserver.observe(data, fragment.viewLifecycleOwner, tileObserver)
        return holder
    }

    companion object {
        // Only grids with an odd number of tiles have short tiles in the last row
        @JvmStatic
        fun isLastRowItem(kinds: List<TileKind>, index: Int): Boolean {
            // An even count gives false for every index. For an odd count the result is true for
            // the last two indices: with three tiles, indices 1 and 2; with five, indices 3 and 4.
            if (kinds.size % 2 == 0) {
                return false
            }

            return if (kinds.size == 6) {
                index == kinds.lastIndex - 1 || index == kinds.lastIndex
            } else {
                index == kinds.lastIndex
            } || index == kinds.lastIndex - 1 || index == kinds.lastIndex

        }
    }
}
