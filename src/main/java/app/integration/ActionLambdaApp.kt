/*
 * Adapts unrelated callbacks to one function type. The caseId fixed at construction picks a
 * branch, which casts the captured receiver and the argument p1 to that branch's own types, does
 * its work and returns Unit or a value (a Bike copy, an Int, a Boolean or the receiver itself).
 * Nothing is shared between instances, so each call depends only on the two constructor values and
 * p1. A caseId without a branch of its own falls to the last one, which binds a service-center
 * card.
 */
package app.integration

import android.location.Location
import android.view.View
import app.almetia.ServiceCenterDelegate as ActionPage
import app.dashboard5.NavigatorHolder
import app.almetia.ServiceCenterPanel as ActionsAdapter
import app.almetia.ServiceCenterMapScreen as ActionsPager
import datastore.isTrue
import app.groupupdate.DialogUtils0 as ImageActionLauncher
import app.model.TrackRegistry
import app.profile.edit.PictureSectionHolder as PicturePickerSheet
import app.profile.edit.AccountInfo as PictureType
import app.profile2.UserProfileCoordinator
import app.navigation.NavigationViewModel
import app.places.ActionDispatcher as CompletionAction
import app.subscriptions.toEventInfo
import app.ui.widgets.StatefulView
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import bike.cowboy.bike.modbus.registers.modbus.ModbusRegister
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position
import device.address.RegisterAddress
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Each caseId runs an unrelated action. Receiver and p1 are cast to that case's types, so a
 * mismatched pair throws ClassCastException. Only the cases the app constructs, or whose types it
 * holds, are kept here.
 */
class ActionLambda(private val receiver: Any?, private val caseId: Int) : (Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? {
		when (caseId) {
			2 -> {
				val pictureType = p1 as PictureType
				// Both pick handlers are installed before any visibility check, so they are in
				// place even when the avatar path returns early.
				val fragment = receiver as SocialUpdateFragment
				(fragment.bottomViewHolder.value as PicturePickerSheet).onAvatarSelected = { ImageActionLauncher(fragment, pictureType, 0)() }
				val picker = fragment.bottomViewHolder
				(picker.value as PicturePickerSheet).onCoverSelected = { ImageActionLauncher(fragment, pictureType, 1)() }
				val sheet = picker.value as PicturePickerSheet
				// An avatar shows the delete cell and opens the sheet at once when isTrue reports
				// a subtitle on the profile; otherwise it falls through to the shared path below.
				if (pictureType == PictureType.AVATAR) {
					val group = fragment.userProfile
					if (isTrue(if (group != null) group.subtitle != null else null)) {
						(sheet.deleteCell.value as StatefulView).isVisible = true
						fragment.binding.bottomSheet.expand()
						return Unit
					}
				}
				// On the shared path an avatar always hides the delete cell, and a cover shows it
				// only when the profile holds a cover URL; a null profile counts as none.
				val hasPicture = if (pictureType == PictureType.COVER) {
					fragment.userProfile?.coverUrl != null
				} else {
					false
				}
				(sheet.deleteCell.value as StatefulView).isVisible = hasPicture
				fragment.binding.bottomSheet.expand()
				return Unit
			}
			// Cases 1 (a cell's bike-not-connected error) and 6 (a navigation state refresh) stay
			// in leftout/: nothing constructs them and the members they call exist nowhere.
			13 -> {
				val bike = p1 as Bike
				val location = receiver as Location
				val coordinates = Coordinates(location.latitude, location.longitude)
				// A fifth of the reported accuracy fills the fourth Position slot and the raw
				// value fills the last, so 20 m gives 4 and 20.
				val scaledAccuracy = location.accuracy / 5
				// The fix time is the location's epoch milliseconds placed in the device's zone,
				// while now is the moment of the call.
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
				// Gives 3 when the adapter has no item at index and 1 otherwise.
				return if (fragment.adapter.getItem(index) == null) 3 else 1
			}
			// Gives the receiver back unchanged; p1 is ignored.
			17 -> return receiver
			19 -> {
				val message = p1 as String
				val fragment = receiver as ActivationFragment
				val eventInfo = toEventInfo(fragment.args.mode)
				// Every registered listener gets the wrong-code event before the error views are
				// shown.
				for (listener in TrackRegistry.listeners) {
					listener.trackEvent("event.subscription.wrong_code", Pair("type", eventInfo.type))
				}
				fragment.binding.errorIcon.visibility = View.VISIBLE
				fragment.binding.errorDivider.visibility = View.VISIBLE
				fragment.binding.errorText.text = message
				fragment.binding.errorText.visibility = View.VISIBLE
				// A tap on the refused code's field resets it for another code
				fragment.binding.codeInput.setOnClickListener(NavigatorHolder(fragment, 13))
				return Unit
			}
			20 -> {
				val register = p1 as ModbusRegister
				// The receiver's address is narrowed with toShort, which keeps its low 16 bits, so
				// an address of 70000 matches a register at 4464.
				return register.address == (receiver as RegisterAddress).address.toShort()
			}
			22 -> {
				val bike = p1 as Bike
				(receiver as NavigationViewModel).durationModifier.postValue(bike.model.durationModifier)
				return Unit
			}
			24 -> {
				(receiver as MutableCollection<Any>).add(p1!!)
				return Unit
			}
			26 -> return receiver
			28 -> {
				val index = (p1 as Number).toInt()
				// True only for the last item: with 5 items, index 4 matches; with none, the
				// target is -1, which no valid index reaches.
				return index == (receiver as ActionsAdapter).items.adapterItemCount - 1
			}
			else -> {
				// Reached by every caseId not listed above, and it throws ClassCastException
				// unless p1 is a number and the receiver the map screen.
				val index = (p1 as Number).toInt()
				val pager = receiver as ActionsPager
				ActionsPager.bindServiceCenter(pager, pager.cardItems.getAdapterItem(index) as ActionPage)
				return Unit
			}
		}
	}
}
