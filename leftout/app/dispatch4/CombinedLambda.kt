/*
 * Runs one of many unrelated one-argument callbacks inside a single function object, picking the
 * body by caseIndex and treating captureA and captureB as the values that body closed over. Each
 * branch casts the argument and both captures to the types it expects, so a CombinedLambda built
 * with captures that do not match its index fails with a ClassCastException only when invoked. The
 * bodies cover text-input command logging, Java nested-class and accessor lookup, attaching views,
 * windows and popups, analytics and crash keys, Compose runtime bookkeeping, settings toggles,
 * broadcast handling, map and list updates, authentication steps and a challenge countdown.
 * Side-effect-only branches return Unit; the rest return a string, list, descriptor, boolean or
 * disposable for the caller.
 */
package app.dispatch4

import adapterutils.AdapterUpdates
import analytics.Analytics
import analytics.BannerActionType
import analytics.BannerCategory
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.PowerManager
import android.view.MotionEvent
import android.widget.EditText
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.liveData
import authsteps.AuthenticationStep
import app.auth.lambdas.CompletionObserver
import authsteps.PasswordResetBlock
import autounlock.AutoUnlockStarter
import bannercontrol.FenvaNiaActionObserver
import bannercontrol.FenvaNiaController
import bannerdata.PerformBannerActionBlock
import bannerdata.RideBannerItem
import bike.cowboy.api.NetworkException
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.SpeedMode
import bike.cowboy.coreui.views.BottomSheetView
import bike.state.BikeStateRepository
import app.ui.binding2.DetailItemBinding
import callbacks.FragmentCallback
import challengestate.ChallengeState
import challengestate.ChallengeStateStore
import datastore.CommonExtensions
import companiondevice.CompanionAssociations
import compositioncontext.CompositionParent
import app.core2.AppHolder
import app.core2.MacAddress
import crashkeys.CustomKeysHolder
import descriptorimpl.EnumEntryClassDescriptor
import descriptors.ClassDescriptor
import descriptors.SimpleFunctionDescriptor
import app.settings.analytics.DeviceInfoReporter
import dialog.BaseDialogFragment
import dialogutils.DialogInputs
import app.format.DistanceFormatter
import extensions.LiveDataExtensions
import ui.view.ViewExtensions
import frames.FrameAwaiter
import groupupdates.GroupUpdate
import hoststate.HostState
import hostview.HostView
import hostview.HostViewDisposable
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javaannotations.JavaAnnotations
import javacontext.JavaResolverContext
import javafinder.ClassRequest
import javamodel.JavaField
import javascope.JavaClassDescriptor
import javascope.JavaClassMemberScope
import javascope.MemberScopeLambda
import kotlin.jvm.internal.Lambda
import listitems.ListItem
import solnezo.ChallengeStartInfo
import solnezo.CountdownBlock
import logging.AppLogger
import mapcamera.MapCamera
import app.map.controls.NavigationController
import names.Name
import numberformat.NumberFormatter
import observers.CallbackObserver
import observing.LiveDataObservers
import popup.PopupDisposable
import popup.PopupLayout
import popup.PositionProvider
import racechallenge.RaceChallengeView
import resolveutil.DescriptorUtils
import fenvania.BannerAction
import app.ui.rows.Toggleable
import runnables.FragmentRunnable
import runtime.CompositionScheduler
import runtime.FrameClock
import runtime.RecomposerRunState
import runtime.TrackedComposition
import app.almetia.ServiceCenterLoader
import app.almetia.ServiceCenterMapScreen
import app.almetia.AlmeTiaRenderAction
import settings.SettingsController
import signals.SignalChannel
import app.garsavik.GarsaVikSheet
import beldeno.Beldeno
import app.beldeno.BeldenoFactory
import app.beldeno.BeldenoPresenter
import app.speedmode.SpeedModeDialog
import states.StateHandler
import app.garsavik.StateRenderer
import sync.OwnedLock
import toggles.ToggleHolder
import touchinterop.TouchDispatchState
import touchinterop.TouchInteropFilter
import trackedsets.TrackedValueSet
import tripdetails.NodeItemsSection
import windowlayer.WindowLayerDisposable
import windowlayer.WindowLayerView

// Shared body of several one-argument lambdas; caseIndex selects which one runs.
class CombinedLambda(val caseIndex: Int, val captureA: Any?, val captureB: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The when is used as an expression, so the selected branch's last value is what invoke
     * returns; every caseIndex outside 0 to 28, negatives included, falls to the touch-event
     * branch at the end.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Formats one line of a debug listing of edit commands, marking the command captured
            // in captureA.
            val command = p1 as EditCommand
            // The check is by identity, so an equal but separate command object is not marked;
            // both prefixes are three characters wide so the lines stay aligned.
            val prefix = if ((captureA as EditCommand?) === command) " > " else "   "
            val description = when (command) {
                is CommitTextCommand -> "CommitTextCommand(text.length=${command.annotatedString.text.length}, newCursorPosition=${command.newCursorPosition})"
                is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${command.annotatedString.text.length}, newCursorPosition=${command.newCursorPosition})"
                is SetComposingRegionCommand -> command.toString()
                is DeleteSurroundingTextInCodePointsCommand -> command.toString()
                is SetSelectionCommand -> command.toString()
                is DeleteSurroundingCommand -> command.toString()
                is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                is BackspaceCommand -> "BackspaceCommand()"
                is MoveCursorCommand -> command.toString()
                is DeleteAllCommand -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: ".plus(command::class.simpleName ?: "{anonymous EditCommand}")
            }
            // Example: if captureA is this very CommitTextCommand with text "hi" and
            // newCursorPosition 1, the result is " > CommitTextCommand(text.length=2,
            // newCursorPosition=1)"; committed and composing text is reported only by its length,
            // never its characters.
            prefix + description
        }
        1 -> {
            // Finds the functions an accessor name can refer to, given a candidate function in
            // captureA and the member scope in captureB.
            val accessorName = p1 as Name
            val function = captureA as SimpleFunctionDescriptor
            if (function.name == accessorName) {
                // When the candidate already has the requested name, it is the whole answer and
                // the scope is not searched.
                listOf(function)
            } else {
                val scope = captureB as JavaClassMemberScope
                // Methods declared in the scope come first, then those found in supertypes; the
                // lists are joined with plus, so a method reached both ways appears twice.
                JavaClassMemberScope.searchMethodsByName(scope, accessorName) +
                    JavaClassMemberScope.searchMethodsInSupertypes(scope, accessorName)
            }
        }
        2 -> {
            // Resolves a nested class by name, trying declared nested classes, then generated
            // ones, then enum entries; the first source that knows the name decides the result.
            val name = p1 as Name
            val scope = captureA as JavaClassMemberScope
            // A declared name is final: if the finder then cannot load it, null is returned and
            // the generated and enum sources are not consulted.
            val contains = (scope.nestedClassNames.invoke() as Set<*>).contains(name)
            val owner = scope.ownerDescriptor
            val context = captureB as JavaResolverContext
            if (contains) {
                // The owner must have a class id; the non-null assertion throws if it does not.
                val outerClassId = DescriptorUtils.classIdOf(owner)!!
                // The request pairs the nested class id with the outer Java class, so the finder
                // looks the name up inside it.
                val request = ClassRequest(outerClassId.createNestedClassId(name), outerClass = scope.jClass)
                val javaClass = context.components.finder.findClass(request)
                if (javaClass != null) {
                    JavaClassDescriptor(context, scope.ownerDescriptor, javaClass)
                } else {
                    null
                }
            } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
                // The synthetic parts provider appends whatever classes it generates for this name
                // into the list being built.
                val generated = buildList<ClassDescriptor> {
                    context.components.syntheticPartsProvider.generateNestedClass(context, owner, name, this)
                }
                // No generated class gives null, exactly one is returned, and two or more with the
                // same name throw IllegalStateException listing them.
                when (generated.size) {
                    0 -> null
                    1 -> generated.single()
                    else -> throw IllegalStateException(("Multiple classes with same name are generated: " + generated).toString())
                }
            } else {
                // Enum entries are looked up in the scope's index from entry name to field; a
                // missing name gives null.
                val field = (scope.enumEntryIndex.invoke() as Map<*, *>)[name] as JavaField?
                if (field != null) {
                    // The member names of the enum entry are wrapped in a lazy value from the
                    // storage manager, so they are computed on first access rather than here.
                    val enumMemberNames = context.components.storageManager.createLazyValue(MemberScopeLambda(scope, 2))
                    val components = context.components
                    // The entry descriptor takes its annotations from the Java field and its
                    // source element from the same field.
                    EnumEntryClassDescriptor.create(
                        components.storageManager,
                        scope.ownerDescriptor,
                        name,
                        enumMemberNames,
                        JavaAnnotations.resolve(context, field),
                        components.sourceElementFactory.source(field)
                    )
                } else {
                    null
                }
            }
        }
        3 -> {
            // Content is assigned before refresh so the refresh shows the captured HostState.
            val hostView = captureA as HostView
            hostView.content = captureB as HostState
            hostView.refresh()
            // The returned disposable does not reference the view, so disposing it does not undo
            // this assignment.
            HostViewDisposable()
        }
        4 -> {
            // Handles a tap on an in-ride banner; captureA is the tapped item and captureB the
            // controller.
            val action = p1 as BannerAction?
            val banner = (captureA as RideBannerItem).banner
            // Category and type are mapped from the banner's raw values and may be null, in which
            // case null is sent for that analytics property.
            val category = BannerCategory.fromValue(banner.category)
            val type = BannerActionType.fromValue(banner.type)
            // The tap is tracked on every tracker before the null check, so taps without an action
            // are still counted.
            for (tracker in Analytics.trackers) {
                tracker.track("action.in_ride_banner.tap", Pair("category", category?.value), Pair("type", type?.value))
            }
            if (action != null) {
                val controller = captureB as FenvaNiaController
                val repository = controller.bannerRepository
                // Only a non-null action is performed: a live data wraps the repository call for
                // this action and is observed below.
                val model = LiveDataExtensions.create(null, PerformBannerActionBlock(repository, action, null), 3)
                val extras = arrayOf<StateRenderer>()
                var lifecycleOwner: LifecycleOwner = controller.lifecycleOwner
                // For a fragment the view lifecycle owner is used, so the observer is removed when
                // the fragment's view is destroyed even if the fragment itself survives.
                if (lifecycleOwner is Fragment) {
                    lifecycleOwner = lifecycleOwner.viewLifecycleOwner
                }
                LiveDataObservers.observe(model, lifecycleOwner, FenvaNiaActionObserver(extras))
            }
            Unit
        }
        5 -> {
            // The view is added to the window manager with its own layout params before it is
            // attached to the composition parent.
            val view = captureA as WindowLayerView
            val params = view.layoutParams
            view.windowManager.addView(view, params)
            view.attach(captureB as CompositionParent)
            // The returned disposable holds the view so disposal can act on the same window.
            WindowLayerDisposable(view)
        }
        6 -> {
            // Bottom sheet state callback; the sheet's own handler runs first, then the captured
            // bottom sheet view and the expanded content are adjusted.
            val newState = (p1 as Number).toInt()
            val sheet = captureA as GarsaVikSheet
            GarsaVikSheet.onStateChanged(sheet, newState)
            // Dragging is turned off only in state 2 and back on for any other state.
            val isDraggable = newState != 2
            val bottomSheet = captureB as BottomSheetView
            bottomSheet.setDraggable(isDraggable)
            // Expanded content is shown only in state 3 and hidden otherwise; each callback
            // reporting state 3 tracks one open event. Example: 3 gives draggable, visible and one
            // event; 2 gives not draggable and hidden.
            val visible = newState == 3
            sheet.binding.expandedContent.setVisibility(if (visible) 0 else 8)
            if (visible) {
                for (tracker in Analytics.trackers) {
                    tracker.track("action.smart_companion.open")
                }
            }
            Unit
        }
        7 -> {
            val bike = p1 as Bike
            // Copies the bike's identity, battery, model and settings into crash report custom
            // keys, value first and key name second; while no holder instance exists every call is
            // skipped.
            CustomKeysHolder.instance?.setKey(bike.id, "bike.id")
            CustomKeysHolder.instance?.setKey(MacAddress(bike.macAddress).value, "bike.mac_address")
            CustomKeysHolder.instance?.setKey(bike.battery.pcbLevel, "bike.battery.pcb_level")
            // Example: main level 80 with an autonomy formatted as 42 is stored as "80% (42km)".
            CustomKeysHolder.instance?.setKey(
                bike.battery.mainLevel.toString() + "% (" + NumberFormatter.format(bike.battery.currentAutonomyInKm) + "km)",
                "bike.battery.main_level_api"
            )
            CustomKeysHolder.instance?.setKey(bike.battery.updateDateTime.toString(), "bike.battery.main_level_api_updated_at")
            CustomKeysHolder.instance?.setKey(bike.model.name, "bike.model")
            CustomKeysHolder.instance?.setKey(bike.model.sku, "bike.sku")
            CustomKeysHolder.instance?.setKey(bike.settings.isAutoUnlockEnabled, "bike.setting.auto_unlock")
            CustomKeysHolder.instance?.setKey(bike.settings.isSafetyEnabled, "bike.setting.crash_detection")
            CustomKeysHolder.instance?.setKey(bike.settings.isDalmeRoEnabled, "bike.setting.theft_alerts")
            CustomKeysHolder.instance?.setKey(bike.settings.autoLockTimer, "bike.setting.auto_lock")
            CustomKeysHolder.instance?.setKey(bike.settings.speedLimit, "bike.setting.max_speed")
            CustomKeysHolder.instance?.setKey(bike.settings.dimLevel, "bike.setting.led_brightness")
            // Association is checked for this bike's MAC address with the companion device manager
            // held by the reporter in captureA.
            CustomKeysHolder.instance?.setKey(
                CompanionAssociations.isAssociated(
                    (captureA as DeviceInfoReporter).companionDeviceManager.value as CompanionDeviceManager,
                    MacAddress(bike.macAddress)
                ),
                "bike.bluetooth.is_associated"
            )
            // A null bonded state from the repository is stored as the string "unknown".
            CustomKeysHolder.instance?.setKey((captureB as BikeStateRepository).isBonded() ?: "unknown", "bike.bluetooth.is_bonded")
            Unit
        }
        8 -> {
            val lock = captureA as OwnedLock
            // Releases the lock on behalf of the owner captured in captureB.
            lock.unlock(captureB)
            Unit
        }
        9 -> {
            val clock = captureA as FrameClock
            val awaiter = captureB as FrameAwaiter
            // The awaiter is removed while holding the clock's lock, so the removal is serialized
            // with other code that locks the same object around the awaiters.
            synchronized(clock.lock) {
                clock.awaiters.remove(awaiter)
            }
            Unit
        }
        10 -> {
            val cause = p1 as Throwable?
            val scheduler = captureA as CompositionScheduler
            val runnerJobCause = captureB as Throwable?
            synchronized(scheduler.stateLock) {
                // The runner job's cause becomes closeCause, with a non-cancellation completion
                // cause attached as suppressed; when the runner cause is null, closeCause becomes
                // null even if p1 is not.
                scheduler.closeCause = runnerJobCause?.also { rootCause ->
                    cause?.takeIf { it !is CancellationException }?.let { rootCause.addSuppressed(it) }
                }
                // The state is set to ShutDown inside the same lock as closeCause, so code holding
                // the lock sees both updated together.
                scheduler.state.value = RecomposerRunState.ShutDown
            }
            Unit
        }
        11 -> {
            (captureA as TrackedComposition).recordRead(p1)
            val trackedValues = captureB as TrackedValueSet?
            trackedValues?.add(p1)
            Unit
        }
        12 -> {
            // Forwards a toggle change for the captured row to the settings controller with the
            // new enabled value.
            val enabled = p1 as Boolean
            val row = captureB as Toggleable
            SettingsController.updateToggle(captureA as SettingsController, row, enabled, null, null, 12)
            Unit
        }
        13 -> {
            // Error handler that returns true only for a NetworkException, after presenting a
            // Beldeno anchored to the binding's root; every other error returns false and shows
            // nothing.
            val error = p1 as Throwable
            if (error is NetworkException) {
                val beldeno = BeldenoFactory.make(
                    Beldeno.Companion,
                    ViewExtensions.root(captureB as DetailItemBinding),
                    2131952401,
                    "tag_snickers_error",
                    4000L,
                    null,
                    48
                )
                (captureA as BeldenoPresenter).show(beldeno)
                true
            } else {
                false
            }
        }
        14 -> {
            // Runs the broadcast reaction only when p1 is true; otherwise nothing happens for any
            // action.
            val success = p1 as Boolean
            if (success) {
                val intent = captureA as Intent
                when (intent.action) {
                    "android.bluetooth.adapter.action.STATE_CHANGED" -> {
                        // A Bluetooth state change must carry extras; the non-null assertion
                        // throws if they are missing.
                        val extras = intent.extras!!
                        // 11 is BluetoothAdapter.STATE_TURNING_ON
                        if (extras.getInt("android.bluetooth.adapter.extra.STATE") == 11) {
                            AutoUnlockStarter.start()
                        }
                    }
                    "android.intent.action.BOOT_COMPLETED" -> {
                        // After a reboot auto-unlock is started and the current time is stored as
                        // a Date custom key.
                        AppLogger.log(12, ">>>>>>>>>>>>>>>>>>>>>>>>>>Phone booted<<<<<<<<<<<<<<<<<<<<<<<<<<", "App state")
                        AutoUnlockStarter.start()
                        CustomKeysHolder.instance?.setKey(
                            Date(CommonExtensions.toEpochMillis(ZonedDateTime.now())),
                            "phone.last_reboot_date"
                        )
                    }
                    "android.os.action.POWER_SAVE_MODE_CHANGED" -> {
                        // Power saving turned on stops the nearby service, but only below API 31;
                        // on newer versions nothing is stopped. Power saving turned off starts
                        // auto-unlock again.
                        val powerManager = ContextCompat.getSystemService(AppHolder.getContext(), PowerManager::class.java)
                        val isPowerSave = powerManager?.isPowerSaveMode
                        if (CommonExtensions.isTrue(isPowerSave)) {
                            if (Build.VERSION.SDK_INT < 31) {
                                NearbyServiceCompat.getInstance().stop()
                            }
                        } else {
                            AutoUnlockStarter.start()
                        }
                    }
                }
            }
            // Actions not listed in the when are ignored.
            Unit
        }
        15 -> {
            val update = captureB as GroupUpdate
            // Publishes the captured group update through the captured fragment.
            SocialUpdateFragment.publishUpdate(captureA as SocialUpdateFragment, null, update)
            Unit
        }
        16 -> {
            // The argument's modifier comes first and the captured one is appended after it; the
            // combined chain replaces the node's modifier.
            val result = (p1 as Modifier).then(captureB as Modifier)
            (captureA as LayoutNode).modifier = result
            Unit
        }
        17 -> {
            val popup = captureA as PopupLayout
            // The provider is set before updatePosition, so the position is computed with the
            // captured provider.
            popup.setPositionProvider(captureB as PositionProvider)
            popup.updatePosition()
            PopupDisposable()
        }
        18 -> {
            val padding = captureA as List<*>
            val navigationController = captureB as NavigationController
            // An empty padding list leaves the map padding unchanged; otherwise entries 0 to 3 are
            // passed in that order.
            if (!padding.isEmpty()) {
                navigationController.map.setPadding(
                    (padding[0] as Number).toInt(),
                    (padding[1] as Number).toInt(),
                    (padding[2] as Number).toInt(),
                    (padding[3] as Number).toInt()
                )
            }
            // The route overview is shown whether or not padding was applied.
            navigationController.navigationView.showRouteOverview()
            Unit
        }
        19 -> {
            // Applies the captured speed mode through the captured dialog.
            SpeedModeDialog.applySpeedMode(captureA as SpeedModeDialog, captureB as SpeedMode)
            Unit
        }
        20 -> {
            // A null location does nothing; otherwise the camera moves to it and service centers
            // near its coordinates are loaded.
            val location = p1 as Location?
            if (location != null) {
                val screen = captureA as ServiceCenterMapScreen
                MapCamera.moveTo(screen.map, listOf(MapCamera.toLatLng(location)), 15.0f, null, false, 0, null, 150)
                val coordinates = Coordinates(location.latitude, location.longitude)
                val model = LiveDataExtensions.create(null, ServiceCenterLoader(coordinates, null), 3)
                // The captured state handler is passed as an extra renderer, and the render action
                // also receives the screen and location.
                val extras = arrayOf<StateRenderer>(captureB as StateHandler)
                var lifecycleOwner: LifecycleOwner = screen.lifecycleOwner
                if (lifecycleOwner is Fragment) {
                    lifecycleOwner = lifecycleOwner.viewLifecycleOwner
                }
                LiveDataObservers.observe(model, lifecycleOwner, AlmeTiaRenderAction(extras, screen, location))
            }
            Unit
        }
        21 -> {
            val list = p1 as List<*>
            val fragment = captureA as TripDetailsFragment
            if (list.isEmpty()) {
                // An empty node list removes the first NodeItemsSection if there is one, without
                // submitting a new list.
                val index = fragment.sectionsAdapter.currentItems().indexOfFirst { it is NodeItemsSection }
                if (index != -1) {
                    fragment.sectionsAdapter.removeItemAt(index)
                }
            } else {
                val adapter = fragment.sectionsAdapter
                @Suppress("UNCHECKED_CAST")
                val mutableList = (captureB as List<ListItem>).toMutableList()
                mutableList.add(0, NodeItemsSection(list))
                // The submitted list replaces the adapter content, so it always reflects captureB
                // plus the new section.
                AdapterUpdates.submit(adapter, mutableList)
            }
            Unit
        }
        22 -> {
            val step = captureA as AuthenticationStep
            val fragment = captureB as AuthenticationStepFragment
            // Dispatch is by ordinal: 0 starts the flow, 6 completes it and any other step
            // advances, so reordering the enum changes which action runs.
            when (step.ordinal) {
                0 -> fragment.startFlow()
                6 -> fragment.completeFlow()
                else -> fragment.advance()
            }
            Unit
        }
        23 -> {
            val fragment = captureA as AuthenticationStepFragment
            val email = captureB as String
            // Starts a password reset for the captured email and renders its states with the
            // fragment's state handler.
            val model = LiveDataExtensions.create(null, PasswordResetBlock(email, null), 3)
            val extras = arrayOf<StateRenderer>(fragment.stateHandler.value as StateHandler)
            // Reading viewLifecycleOwner requires the fragment's view to exist at the time of the
            // call.
            val lifecycleOwner = fragment.viewLifecycleOwner
            LiveDataObservers.observe(model, lifecycleOwner, CompletionObserver(extras))
            Unit
        }
        24 -> {
            val dialog = captureA as BaseDialogFragment
            // A null input text is replaced by an empty string before the captured callback
            // receives the dialog and the text.
            val text: Any = DialogInputs.inputOf(dialog).text ?: ""
            @Suppress("UNCHECKED_CAST")
            (captureB as Function2<Any?, Any?, Any?>).invoke(dialog, text)
            Unit
        }
        25 -> {
            // The caret goes to the length of the captured text, not of the EditText's current
            // content.
            val length = (captureB as CharSequence).length
            (captureA as EditText).setSelection(length)
            Unit
        }
        26 -> {
            val onceFlag = captureA as AtomicBoolean
            // compareAndSet lets only the first caller flip the flag, so the signal is emitted at
            // most once per flag whatever the number of calls or threads.
            if (onceFlag.compareAndSet(false, true)) {
                (captureB as SignalChannel).emit(Unit)
            }
            Unit
        }
        27 -> {
            // Countdown tick with the remaining milliseconds; only exactly zero counts as
            // finished.
            val remainingMillis = p1 as Long?
            val isFinished = remainingMillis == 0L
            // Whole seconds come from integer division, so 2999 ms shows "2" and 999 ms shows "0".
            val seconds = (remainingMillis!! / 1000).toString()
            val fragment = captureA as SolneZoFragment
            fragment.binding.countdownText.setVisibility(if (isFinished) 8 else 0)
            fragment.binding.countdownText.setText(seconds)
            if (!isFinished) {
                // Each non-final tick sets up a scale from 1.5 to 1 and a fade in on the countdown
                // text, then posts the next step after 750 ms.
                val scaleX = ObjectAnimator.ofFloat(fragment.binding.countdownText, "scaleX", 1.5f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(fragment.binding.countdownText, "scaleY", 1.5f, 1.0f)
                val alpha = ObjectAnimator.ofFloat(fragment.binding.countdownText, "alpha", 0.0f, 1.0f)
                (fragment.countdownAnimator.value as AnimatorSet).playTogether(scaleX, scaleY, alpha)
                fragment.binding.countdownText.postDelayed(FragmentRunnable(fragment, 14), 750L)
            } else {
                // At zero the scale is reset to 1 so the hidden text is not left mid-animation.
                fragment.binding.countdownText.setScaleX(1.0f)
                fragment.binding.countdownText.setScaleY(1.0f)
                val challengeState = ChallengeState.IN_PROGRESS
                // IN_PROGRESS is published to the shared store and, when a challenge holder
                // exists, to its view.
                ChallengeStateStore.state.value = challengeState
                val holder = fragment.challengeHolder
                if (holder != null) {
                    val challengeView = holder.challengeView
                    challengeView.setChallengeState(challengeState)
                    // Progress tracking starts here for every challenge type except RACE.
                    if (challengeView.challengeType != Challenge.Type.RACE) {
                        holder.progressTracker.start()
                    }
                }
                val input = captureB as ChallengeStartInfo
                val startedAt = input.startedAt
                // With a known start time, a countdown live data is observed on the fragment
                // itself rather than on its view lifecycle.
                if (input.hasStarted && startedAt != null) {
                    val viewModel = fragment.viewModel
                    val liveDataResult = liveData(block = CountdownBlock(startedAt, viewModel, false, null))
                    val callback = FragmentCallback(fragment, 24)
                    liveDataResult.observe(fragment, CallbackObserver(callback, 9))
                } else {
                    // Otherwise, for a race with a RaceChallengeView, the target distance is
                    // formatted into its text field.
                    val challengeType = fragment.challengeHolder?.challengeView?.challengeType
                    if (challengeType == Challenge.Type.RACE) {
                        val race = fragment.challengeHolder?.challengeView as? RaceChallengeView
                        if (race != null) {
                            val metres = race.targetDistanceInMeters
                            fragment.binding.targetDistanceText.setText(DistanceFormatter.format(metres, true, false, false, 12))
                        }
                    }
                }
            }
            Unit
        }
        28 -> {
            val enabled = p1 as Boolean
            val holder = captureA as ToggleHolder
            // The holder's current state is published to uiState before the captured callback
            // receives the new enabled value.
            val state = holder.currentState()
            holder.uiState.value = state
            @Suppress("UNCHECKED_CAST")
            (captureB as Function1<Any?, Any?>).invoke(enabled)
            Unit
        }
        else -> {
            // Touch branch for every unlisted caseIndex; the filter sees every event.
            val event = p1 as MotionEvent
            val filter = captureB as TouchInteropFilter
            if (event.actionMasked == 0) {
                // 2 when the view consumed the down event, 3 when it did not
                val dispatchState = if (filter.onTouchEvent(event)) 2 else 3
                (captureA as TouchDispatchState).value = dispatchState
            } else {
                // Events other than the one handled above are forwarded, but their result is
                // ignored and the dispatch state keeps its last value.
                filter.onTouchEvent(event)
            }
            Unit
        }
    }
}
