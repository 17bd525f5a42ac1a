/*
 * Routes clicks from many screens to one shared listener: the integer `action` picks a branch, and
 * that branch casts the untyped `target` to the type it expects. Each call site builds the
 * listener with its own target and a fixed code; BadgesCoordinator, for example, passes itself
 * with 0. If a code is paired with a target of another type, the cast throws a ClassCastException
 * when the view is clicked, not when the listener is built. Most branches either start an activity
 * from an intent built on AppHolder.context, forward to a callback held by the target, or change
 * player or text-field state.
 */
package app.badges

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.accountdeletion.AccountDeletionFragment
import app.badges2.BadgeDetailsLambda
import app.core2.AppHolder
import app.drawing.LiveDataObserver
import app.groups.adapters.BindingCoordinator
import app.groups.adapters.GroupItemCoordinator
import app.groups.picture.GroupDescriptionStateObserver
import app.groups2.GroupsCoordinator
import app.groups3.GroupCoordinator
import app.help.CardViewHolder
import app.model.EntryPoint
import app.model.TrackRegistry
import app.phone.PhoneInputPresenter
import app.search.PlaceSearchFragment
import app.search.placeui.PlaceSelectionHandler
import app.trips2.TripsCoordinator
import app.ui.rows.SwitchRow
import bike.cowboy.app.features.care.maintenance_reminders.MaintenanceRemindersActivity
import bike.cowboy.app.features.community.badges.details.BadgeDetailsFragment2
import bike.cowboy.app.features.community.badges.list.BadgeListActivity
import bike.cowboy.app.features.community.groups.creation.GroupCreatedFragment
import bike.cowboy.app.features.community.groups.creation.GroupDescriptionFragment
import bike.cowboy.app.features.community.groups.creation.GroupNameFragment
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.community.groups.search.SearchGroupActivity
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.app.features.find_my_bike.JalbeVikFragment
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.app.features.safety.language.SafetyContactActivity
import bike.cowboy.app.features.search.AddressStreetNumberFragment
import bike.cowboy.app.features.search.PlaceSearchViewModel
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.app.features.trips.history.TripsHistoryActivity
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.activation.ActivationEditText
import datastore.isTrue
import navigation.startActivityAndFinish
import talmeza.TalmeZaFragment
import statehandler.StateHandler
import ui.view.getRootContext
import ui.view.validateInputs

class BadgeClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    /**
     * `view` is the clicked view; branches 1, 8 and 17 read it, and branch 12 hides it behind a
     * local of the same name.
     */
    override fun onClick(view: View) {
        when (action) {
            // The intent is built on the application context, but it is started from the binding's
            // root context, so the badge list opens from the screen that holds the section.
            0 -> (target as BadgesCoordinator).run {
                val context = binding.getRootContext()
                val intent = Intent(AppHolder.context, BadgeListActivity::class.java)
                context.startActivity(intent)
            }

            // Moves the cursor to the end of the current text before forwarding the click; if text
            // is null the cursor is left alone, and if clickListener is null only the cursor
            // moves.
            1 -> (target as ActivationEditText).run {
                text?.let { setSelection(it.length) }
                clickListener?.onClick(view)
            }

            2 -> (target as BadgeDetailsLambda).invoke()
            3 -> (target as BadgeDetailsFragment2).run {
                // Restart playback from the beginning unless the player is already playing.
                var isPlaying: Boolean? = null
                // isPlaying stays null when exoPlayer is null, and it is set to a definite false
                // or true only when a player exists.
                val player = playerLazy.value.exoPlayer
                if (player != null) {
                    var playing = false
                    // playing becomes true only when both checks pass and h0.m reads 0 after i0()
                    // runs; in every other case it stays false.
                    if (player.M() == 3 && player.K()) {
                        player.i0()
                        if (player.h0.m == 0) {
                            playing = true
                        }
                    }
                    isPlaying = playing
                }
                if (!isPlaying.isTrue()) {
                    // The player is read again here, and the safe calls skip both restart steps
                    // when it is null.
                    val restartPlayer = playerLazy.value.exoPlayer
                    restartPlayer?.l(5, 0L)
                    restartPlayer?.Z(true)
                }
            }

            4 -> E3.l_2.a(target as E3.l_2)
            5 -> (target as E3.h_2).d.run {
                val player = C1
                if (player != null && (player as Ac.n_2).f(29)) {
                    with(C1 as I2.H_2) {
                        val parameters = this
                            .O()
                            .a()
                            .b(1)
                            .f(1)
                            .a()
                        this.b0(parameters)
                    }
                    D0.c[1] = resources.getString(E3.J_2.exo_track_selection_auto)
                    I0.dismiss()
                }
            }

            // The adapter position chooses the branch: position 0 shows E0 and position 1 shows
            // G0, both at anchor X0; any other position, including RecyclerView.NO_POSITION (-1),
            // dismisses I0.
            6 -> {
                with(target as E3.l_2.b_2) {
                    val id = bindingAdapterPosition
                    val controlView = `this$0`
                    val anchor = controlView.X0

                    when (id) {
                        0 -> controlView.e(controlView.E0, anchor)
                        1 -> controlView.e(controlView.G0, anchor)
                        else -> controlView.I0.dismiss()
                    }
                }
            }

            7 -> (target as E3.n_2).d.run {
                val player = this.C1
                if (player != null && (player as Ac.n_2).f(29)) {
                    with(C1 as I2.H_2) {
                        val parameters = this
                            .O()
                            .a()
                            .b(3)
                            .d()
                            .a()
                        this.b0(parameters)
                    }
                    this.I0.dismiss()
                }
            }

            8 -> (target as E3.v_2).run {
                // g() runs on every click; q or r then starts only when the clicked view has one
                // of the two overflow ids, and any other id starts neither.
                g()

                if (view.id == E3.F_2.exo_overflow_show) {
                    q.start()
                } else if (view.id == E3.F_2.exo_overflow_hide) {
                    r.start()
                }
            }

            // CLEAR_TASK together with NEW_TASK starts HomeActivity as the root of a fresh task,
            // so the crash screen and every screen behind it are dropped. The "args" extra is put
            // explicitly as a null Parcelable.
            9 -> (target as CrashActivity).run {
                val intent = Intent(AppHolder.context, HomeActivity::class.java)
                val args: Parcelable? = null
                intent.putExtra("args", args)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivityAndFinish(intent, this)
            }

            10 -> (target as SwitchRow).run {
                // onToggled gets the state after the toggle: a switch that was unchecked reports
                // true.
                toggleSwitch.toggle()
                onToggled(toggleSwitch.isChecked)
            }

            // Goes through permissionLauncher rather than startActivity, so the result of
            // SafetyContactActivity comes back to that launcher; the SETTINGS entry point travels
            // in the "args" extra.
            11 -> (target as TalmeZaFragment).run {
                val args = SafetyContactActivity.Args(EntryPoint.SETTINGS)
                val intent = Intent(AppHolder.context, SafetyContactActivity::class.java)
                intent.putExtra("args", args)
                this.permissionLauncher.launch(intent)
            }

            12 -> (target as AddressStreetNumberFragment).run {
                // `return` here leaves onClick entirely, because run is inline, so nothing happens
                // when the host is not a SearchActivity.
                val activity = this.requireActivity() as? SearchActivity ?: return
                // Puts the typed number in front of the selected place's address: input "12" with
                // address "Main St" gives "12 Main St".
                val form = "${this.inputPresenterLazy.value.text()} ${this.argsLazy.value.place.address.fullAddress}"

                val view: ReactiveViewModel = activity.locationViewModel.value
                val request = PlaceSearchViewModel.buildSearchRequest(form, "address", true, false)
                val data = view.singleToLiveData(request, null, null)

                val handlers = arrayOf<StateHandler>(activity.placesLauncher.value)
                // Results are observed with the activity as lifecycle owner, and they reach
                // PlaceSelectionHandler with placesLauncher as its only state handler.
                LiveDataObserver.observe(data, activity, PlaceSelectionHandler(handlers, activity))
            }

            13 -> (target as PhoneInputPresenter).run {
                onCountryClick.invoke(locale)
            }

            // Opens details for the group carried in the fragment's args, with the other two Args
            // values null, through startActivityAndFinish with the host activity.
            14 -> (target as GroupCreatedFragment).run {
                val hostActivity = this.requireActivity()

                val args = GroupDetailsActivity.Args(this.argsLazy.value.group, null, null)
                val intent = Intent(AppHolder.context, GroupDetailsActivity::class.java)
                intent.putExtra("args", args)
                startActivityAndFinish(intent, hostActivity)
            }

            15 -> (target as GroupDescriptionFragment).run {
                // The description is written into the shared view-model state before validation,
                // so it is kept whether or not the update is sent.
                groupViewModel.value.state.description = textInputCoordinator.text()

                // A valid description is sent as an update for the group's id and observed on the
                // view lifecycle. An invalid one only calls onDescriptionCompleted on
                // subtitleText.
                if (isValidLazy.value) {
                    val group = argsLazy.value.group!!
                    val editText = textInputCoordinator.text()

                    val data = descriptionViewModel.value.updateGroup(group.id, editText)
                    val handlers = arrayOf<StateHandler>(cancelAction.value)
                    LiveDataObserver.observe(data, viewLifecycleOwner, GroupDescriptionStateObserver(handlers, this))
                } else {
                    subtitleText.value.onDescriptionCompleted()
                }
            }

            16 -> (target as GroupNameFragment).run {
                // Proceed only when the group name is available and the input is valid.
                if (availabilityStateHandler.currentState !is State.Success) return
                if (!binding.nameInput.validateInputs(true)) return

                groupCreationInteractor.onNameCompleted()
            }

            17 -> {
                // Here the target is the URL string itself. NEW_TASK lets the view's context start
                // the viewer even when that context is not an activity.
                val claimUrl = target as String
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(claimUrl)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                view.context.startActivity(intent)
            }

            18 -> (target as JalbeVikFragment).run {
                val activity = requireActivity()
                // The click is ignored unless the host activity is a JalbeVikActivity.
                if (activity is JalbeVikActivity) {
                    activity.onActionClicked(true)
                }
            }

            19 -> (target as PlaceSearchFragment).run {
                // The search is rerun only when a state exists, its data is present and the Pair's
                // first value is a non-null query. Any of these being null makes the click do
                // nothing.
                val searchViewModel = viewModel.value
                val state = searchViewModel.searchState.value
                if (state != null) {
                    val data = state.tryGetData() as Pair<*, *>?
                    if (data != null) {
                        val query = data.first as String?
                        if (query != null) {
                            searchViewModel.search(query)
                        }
                    }
                }
            }

            20 -> (target as Mg.d_2).run {
                val tI = i
                if (tI != null) {
                    tI.text?.clear()
                    q()
                }
            }

            21 -> (target as Mg.j_2).run {
                u()
            }

            22 -> (target as Mg.v_2).run {
                val tI = this.f
                if (tI != null) {
                    // The selection end is captured before the masking changes and applied again
                    // afterwards. TextView reports -1 when there is no selection, and the guard
                    // skips the restore in that case.
                    val pos: Int = tI.selectionEnd
                    // Flips masking: a masked field shows plain text, and any other field becomes
                    // masked.
                    if (tI.transformationMethod is PasswordTransformationMethod) {
                        tI.transformationMethod = null
                    } else {
                        tI.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (pos >= 0) tI.setSelection(pos)
                    this.q()
                }
            }

            23 -> (target as AccountDeletionFragment).run {
                successObserver.value.showDeleteAccountDialog()
            }

            24 -> (target as GroupsCoordinator).run {
                // The event is sent to every registered tracker before navigating; with no
                // trackers the click only opens SearchGroupActivity.
                for (tracker in TrackRegistry.trackers) {
                    tracker.track("action.trips.overview.find_more_groups")
                }

                val context = binding.getRootContext()
                val intent = Intent(AppHolder.context, SearchGroupActivity::class.java)
                context.startActivity(intent)
            }

            25 -> (target as GroupItemCoordinator).run {
                onCloseButtonClicked.invoke()
            }

            26 -> (target as BindingCoordinator).run {
               // Does nothing while pendingValue is null.
               pendingValue?.invoke()
            }

            27 -> (target as CardViewHolder).run {
                // Same pattern as branch 24: each tracker records the help event, then maintenance
                // reminders open from the binding's root context.
                for (tracker in TrackRegistry.trackers) {
                    tracker.track("action.help.maintenance")
                }

                val context = binding.getRootContext()
                val intent = Intent(AppHolder.context, MaintenanceRemindersActivity::class.java)
                context.startActivity(intent)
            }

            28 -> (target as TripsCoordinator).run {
                val intent = Intent(AppHolder.context, TripsHistoryActivity::class.java)
                // Started from the coordinator's fragment rather than a view context.
                fragment.startActivity(intent)
            }

            else -> (target as GroupCoordinator).run {
                onJoinGroupClicked.invoke()
            }
        }
    }
}
