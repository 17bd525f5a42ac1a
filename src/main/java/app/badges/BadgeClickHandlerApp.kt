/*
 * Handles a view click in one of many ways, chosen by action, with target cast to the object that
 * branch works on. The branches open screens, restart a player, flip a switch, submit or repeat a
 * search, or invoke a callback the target holds. Most screen openings build an explicit Intent
 * with the application context, which only names the class. They start it from a context taken
 * from the target or the clicked view, sometimes with an Args parcelable under the "args" extra. A
 * target of the wrong type for its action throws ClassCastException on click, and any action not
 * listed falls to the GroupCoordinator branch.
 */
package app.badges

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import app.accountdeletion.AccountDeletionFragment
import app.core2.AppHolder
import app.groups.adapters.BindingCoordinator
import app.groups.adapters.GroupItemCoordinator
import app.groups2.GroupsCoordinator
import app.groups3.GroupCoordinator
import app.help.CardViewHolder
import app.model.CommunityFeature as EntryPoint
import app.model.TrackRegistry
import app.phone.PhoneInputPresenter
import app.search.PlaceSearchFragment
import app.search.placeui.PlaceSelectionHandler
import app.state.StateObserver
import app.trips2.TripsCoordinator
import app.ui.rows.SwitchRow
import places.render.PlacesToRenderers
import bike.cowboy.app.features.care.maintenance_reminders.MaintenanceRemindersActivity
import bike.cowboy.app.features.community.badges.details.BadgeDetailsItemFragment as BadgeDetailsFragment2
import bike.cowboy.app.features.community.badges.list.BadgeListActivity
import bike.cowboy.app.features.community.groups.creation.GroupCreatedFragment
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.community.groups.search.SearchGroupActivity
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.app.features.safety.language.SafetyContactActivity
import bike.cowboy.app.features.search.AddressStreetNumberFragment
import bike.cowboy.app.features.search.PlaceSearchViewModel
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.app.features.trips.history.TripsHistoryActivity
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.views.activation.ActivationEditText
import datastore.isTrue
import livedata.observeState
import app.util.BleScanner.Companion.startActivityAndFinish
import talmeza.SafetyOnboardingFragment
import ui.view.getRootContext

/**
 * action is fixed when the listener is built, so one instance has one behaviour. It holds target
 * for as long as the view keeps the listener.
 */
class BadgeClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Actions 2, 15, 16 and 18 served other versions of the badge details, group description,
        // group name and find-my-bike screens; nothing builds them and what they call exists
        // nowhere in the app, so they stay in leftout/app/badges/BadgeClickHandler.kt.
        when (action) {
            0 -> (target as BadgesCoordinator).run {
                // The Intent is started from the binding's root context, not from the application
                // context it was built with.
                val context = binding.getRootContext()
                val intent = Intent(AppHolder.context, BadgeListActivity::class.java)
                context.startActivity(intent)
            }

            1 -> (target as ActivationEditText).run {
                // Moves the cursor to the end of the current text before the click is forwarded. A
                // null text leaves the selection as it is.
                text?.let { setSelection(it.length) }
                clickListener?.onClick(view)
            }

            3 -> (target as BadgeDetailsFragment2).run {
                // Restart playback from the beginning unless the player is already playing.
                val player = playerLazy.player
                val isPlaying: Boolean? = player?.isPlaying
                if (!isPlaying.isTrue()) {
                    // With no player, both calls do nothing.
                    player?.seekTo(0L)
                    player?.playWhenReady = true
                }
            }

            9 -> (target as CrashActivity).run {
                val intent = Intent(AppHolder.context, HomeActivity::class.java)
                val args: Parcelable? = null
                intent.putExtra("args", args)
                // CLEAR_TASK together with NEW_TASK removes the task's existing activities before
                // Home starts, so Back does not lead to the crash screen.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                // The args extra is an explicit null.
                startActivityAndFinish(intent, this)
            }

            10 -> (target as SwitchRow).run {
                toggleSwitch.toggle()
                // Runs after toggle(), so onToggled receives the new checked state.
                onToggled(toggleSwitch.isChecked)
            }

            11 -> (target as SafetyOnboardingFragment).run {
                val args = SafetyContactActivity.Args(EntryPoint.SETTINGS)
                val intent = Intent(AppHolder.context, SafetyContactActivity::class.java)
                intent.putExtra("args", args)
                // The intent goes through the fragment's permissionLauncher instead of
                // startActivity.
                this.permissionLauncher.launch(intent)
            }

            12 -> (target as AddressStreetNumberFragment).run {
                // Outside a SearchActivity the click does nothing.
                val activity = this.requireActivity() as? SearchActivity ?: return
                // The typed number comes before the chosen place's address: "12" and "Rue X,
                // Brussels" give "12 Rue X, Brussels".
                val form = "${this.inputPresenterLazy.value.readValue()} ${this.argsLazy.value.place.place.fullAddress}"

                val view: ReactiveViewModel = activity.locationViewModel
                // PlaceSelectionHandler reads the places found as renderers.
                val request = PlaceSearchViewModel.search(form, "address", true, false)
                    .map { (query, places) -> query to PlacesToRenderers.DEFAULT_MAPPER.apply(places) }
                // The query and its renderers are paired so a later observer (action 19) can read
                // the query back as the pair's first value.
                val data = view.singleToLiveData(request, null, null)

                // Throws ClassCastException if placesLauncher is not a StateObserver.
                val handlers = arrayOf(activity.placesLauncher as StateObserver)
                // The observation follows the activity's lifecycle, not the fragment's.
                data.observeState(activity, PlaceSelectionHandler(handlers, activity))
            }

            13 -> (target as PhoneInputPresenter).run {
                onCountryClick.invoke(locale)
            }

            14 -> (target as GroupCreatedFragment).run {
                val hostActivity = this.requireActivity()

                // The screen's own args are private; they are read from its arguments.
                val createdArgs = requireArguments().getParcelable<Parcelable>("args") as GroupCreatedFragment.Args
                // Only the created group is passed; the other two details arguments are null.
                val args = GroupDetailsActivity.Args(createdArgs.group, null, null)
                val intent = Intent(AppHolder.context, GroupDetailsActivity::class.java)
                intent.putExtra("args", args)
                startActivityAndFinish(intent, hostActivity)
            }

            17 -> {
                val claimUrl = target as String
                // NEW_TASK lets the view's context start the activity even when it is not an
                // activity. If no app can view the URI, startActivity throws
                // ActivityNotFoundException.
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(claimUrl)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }

            19 -> (target as PlaceSearchFragment).run {
                val searchViewModel = viewModel
                val state = searchViewModel.searchState.value
                if (state != null) {
                    // The cast throws if the state's data is not a Pair. A null state, null data
                    // or null query each stop without searching.
                    val data = state.tryGetData() as Pair<*, *>?
                    if (data != null) {
                        val query = data.first as String?
                        if (query != null) {
                            // Repeats the last search, using the query stored as the first value
                            // of the pair.
                            searchViewModel.searchLive(query)
                        }
                    }
                }
            }

            23 -> (target as AccountDeletionFragment).run {
                successObserver.value.showDeleteAccountDialog()
            }

            24 -> (target as GroupsCoordinator).run {
                // Every registered tracker records the tap before the screen opens.
                for (tracker in TrackRegistry.listeners) {
                    tracker.track("action.trips.overview.find_more_groups")
                }

                // The header button sits in the coordinator's views, so its context is theirs.
                val context = view.context
                val intent = Intent(AppHolder.context, SearchGroupActivity::class.java)
                context.startActivity(intent)
            }

            25 -> (target as GroupItemCoordinator).run {
                onCloseButtonClicked.invoke()
            }

            26 -> (target as BindingCoordinator).run {
               // A null pendingValue makes the click do nothing.
               pendingValue?.invoke()
            }

            27 -> (target as CardViewHolder).run {
                // The tap is tracked with each listener before the reminders screen opens.
                for (tracker in TrackRegistry.listeners) {
                    tracker.track("action.help.maintenance")
                }

                val context = binding.getRootContext()
                val intent = Intent(AppHolder.context, MaintenanceRemindersActivity::class.java)
                context.startActivity(intent)
            }

            28 -> (target as TripsCoordinator).run {
                val intent = Intent(AppHolder.context, TripsHistoryActivity::class.java)
                // Started through the coordinator's fragment, so it uses that fragment's host.
                fragment.startActivity(intent)
            }

            else -> (target as GroupCoordinator).run {
                // Every action without its own branch lands here.
                onJoinGroupClicked.invoke()
            }
        }
    }
}
