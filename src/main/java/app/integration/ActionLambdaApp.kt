package app.integration

import android.location.Location
import android.view.View
import account.UserRepository
import app.actions.ActionPage
import app.actions.ActionsAdapter
import app.actions.ActionsPager
import app.common.isTrue
import app.di.Dependencies
import app.flows.PendingAction
import app.groupupdate.ImageActionLauncher
import livedata.observeState
import app.lists.SignificantItem
import app.map.controls.NavigationController
import app.model.TrackRegistry
import app.navigation.refreshed
import app.nodes.ChildNode
import app.nodes.ParentNode
import app.pictures.PicturePickerSheet
import app.profile.edit.AccountInfo as PictureType
import app.profile2.UserProfileCoordinator
import app.rides.KangoulouItem
import app.places.ActionDispatcher as CompletionAction
import app.session.SessionSync
import app.strava.StravaSyncFragment
import app.strava.SyncStateObserver
import app.subscriptions.toEventInfo
import app.ui.state.StateView
import app.ui.widgets.StatefulView
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import bike.cowboy.bike.modbus.registers.modbus.ModbusRegister
import bike.cowboy.bikeconnect.exceptions.BikeNotConnectedException
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position
import bike.cowboy.coreui.ReactiveViewModel
import device.address.RegisterAddress
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Each caseId runs an unrelated action. Receiver and p1 are cast to that case's types, so a
 * mismatched pair throws ClassCastException.
 */
class ActionLambda(private val receiver: Any?, private val caseId: Int) : (Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? {
		when (caseId) {
			0 -> {
				val color = (p1 as Number).toInt()
				(receiver as CompositeApi).binding.toolbar.setTitleTextColor(color)
				return Unit
			}
			1 -> {
				val e = p1 as Throwable
				// Only BikeNotConnectedException is shown to the user. Every other error returns
				// false.
				return if (e is BikeNotConnectedException) {
					(receiver as StatefulView).showError(R.string.bike_not_connected)
					true
				} else {
					false
				}
			}
			2 -> {
				val pictureType = p1 as PictureType
				// Both sheet actions are bound to the chosen picture type before the sheet opens.
				val fragment = receiver as SocialUpdateFragment
				(fragment.picturePickerLazy.value as PicturePickerSheet).primaryAction = ImageActionLauncher(fragment, pictureType, 0)
				val picker = fragment.picturePickerLazy
				(picker.value as PicturePickerSheet).secondaryAction = ImageActionLauncher(fragment, pictureType, 1)
				val sheet = picker.value as PicturePickerSheet
				// Delete is offered for an avatar only when the group has one, and for a cover
				// only when a cover exists. It is never offered for other types.
				if (pictureType == PictureType.AVATAR) {
					val group = fragment.group
					if (isTrue(if (group != null) group.info.avatar != null else null)) {
						(sheet.stateViewLazy.value as StatefulView).setDeleteOptionVisible(true)
						fragment.binding.pictureOptions.open()
						return Unit
					}
				}
				val hasPicture = if (pictureType == PictureType.COVER) {
					fragment.group?.cover != null
				} else {
					false
				}
				(sheet.stateViewLazy.value as StatefulView).setDeleteOptionVisible(hasPicture)
				fragment.binding.pictureOptions.open()
				return Unit
			}
			5 -> {
				val fragment = receiver as StravaSyncFragment
				val viewModel = fragment.viewModel
				// The session sync only starts after the user refresh completes, so a refresh
				// error skips it.
				val completable = (Dependencies.userRepository.value as UserRepository).refresh()
					.andThen(SessionSync.sync())
					.doOnComplete(CompletionAction(5))
				val data = ReactiveViewModel.liveDataOf(viewModel, completable)
				val stateViews = arrayOf<StateView>(fragment.binding.syncButton)
				observeState(data, fragment.viewLifecycleOwner, SyncStateObserver(stateViews))
				return Unit
			}
			6 -> {
				val state = (receiver as NavigationController).state
				state.update(refreshed(state.current()))
				return Unit
			}
			13 -> {
				val bike = p1 as Bike
				val location = receiver as Location
				val coordinates = Coordinates(location.latitude, location.longitude)
				// Position receives both accuracy divided by 5 (20 m gives 4.0) and the raw
				// accuracy. The fix time comes from the location, while now is when this runs.
				val scaledAccuracy = location.accuracy / 5
				val fixTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(location.time), ZoneId.systemDefault())
				val now = ZonedDateTime.now()
				val accuracy = location.accuracy
				return bike.copy(
					position = Position(now, fixTime, coordinates, scaledAccuracy, null, accuracy)
				)
			}
			14 -> {
				val index = (p1 as Number).toInt()
				val fragment = receiver as UserProfileCoordinator
				return if (fragment.adapter.getItem(index) == null) 3 else 1
			}
			15 -> {
				(receiver as PendingAction).invoke()
				return Unit
			}
			17 -> return receiver
			19 -> {
				val message = p1 as String
				val fragment = receiver as ActivationFragment
				val eventInfo = toEventInfo((fragment.argsLazy.value as ActivationFragment.Args).subscription)
				// The wrong-code event goes to every listener before the message is shown.
				for (listener in TrackRegistry.listeners) {
					listener.trackEvent("event.subscription.wrong_code", Pair("type", eventInfo.type))
				}
				fragment.binding.errorIcon.visibility = View.VISIBLE
				fragment.binding.errorDivider.visibility = View.VISIBLE
				fragment.binding.errorText.text = message
				fragment.binding.errorText.visibility = View.VISIBLE
				return Unit
			}
			20 -> {
				val register = p1 as ModbusRegister
				return register.address == (receiver as RegisterAddress).address.toShort()
			}
			22 -> {
				val bike = p1 as Bike
				(receiver as KangoulouItem).durationModifier.postValue(bike.model.durationModifier)
				return Unit
			}
			23 -> {
				(receiver as SignificantItem).state.items.clear()
				return Unit
			}
			24 -> {
				(receiver as MutableCollection<Any>).add(p1!!)
				return Unit
			}
			26 -> return receiver
			27 -> {
				(p1 as ChildNode).attachTo(receiver as ParentNode)
				return true
			}
			28 -> {
				val index = (p1 as Number).toInt()
				// True only for the last page, e.g. index 4 of 5 pages. With no pages the target
				// is -1, so no valid index matches.
				return index == (receiver as ActionsAdapter).pages.count - 1
			}
			else -> {
				val index = (p1 as Number).toInt()
				val pager = receiver as ActionsPager
				ActionsPager.show(pager, pager.pages.pageAt(index) as ActionPage, 4)
				return Unit
			}
		}
	}
}
