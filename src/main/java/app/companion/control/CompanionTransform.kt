/*
 * Maps values in Rx chains to bike actions, connection-state results and display models, with kind
 * choosing the branch of apply() and enabled feeding every branch. As a Predicate it filters
 * battery connection states by whether an update is running. Toggle kinds cast the input to a
 * feature API and return whatever its toggle call returns. Kinds 8 to 10 build connection-state
 * Singles from errors and user refreshes, nesting new instances with other kinds. Kind 11 turns a
 * server companion response into the app's card model.
 */
package app.companion.control

import account.ConnectionState
import account.Disconnected
import account.StorageClearTask
import account.SubjectForwarder
import account.UserRepository

import app.controller.ControllerApi
import app.autounlock3.AutoUnlockApi
import app.crash.detection2.CrashDetectionRepository
import app.lorsaro.WirelessChargerApi
import app.dorlenex.MaxSpeedApi
import app.smartlock.SmartLockApi
import app.alvemex.TheftAlarmApi
import app.uart.BatteryConnectionState
import app.update.BatteryComponent
import app.update.CockpitComponent
import app.update.Component
import app.update.ControllerComponent
import app.update.WirelessChargerComponent
import logging.Logger2
import mappers.TripModelMapper
import firmware.registers.PcbUpdateApi

import app.mellebex.AnnouncementCard as AnnouncementCard2
import app.mellebex.BatteryContent
import app.mellebex.GradeCard
import app.mellebex.HourlyForecast2
import app.mellebex.JsonObjectMapper
import app.mellebex.Card as SmartCard
import app.mellebex.SmartCompanion as MelleBex
import app.mellebex.StatsCard
import app.mellebex.Tip as Tip2
import app.mellebex.TripCard
import app.mellebex.UpdateContent
import app.mellebex.WeatherCard as WeatherCard2

import bike.cowboy.api.ApiException
import bike.cowboy.api.models.garsavik.Action
import bike.cowboy.api.models.garsavik.SmartCompanion
import bike.cowboy.api.models.garsavik.airquality.AirQualityCard
import bike.cowboy.api.models.garsavik.announcement.AnnouncementCard
import bike.cowboy.api.models.garsavik.battery.BatteryCard
import bike.cowboy.api.models.garsavik.ridestats.RideStatsCard
import bike.cowboy.api.models.garsavik.trip.LastTripCard
import bike.cowboy.api.models.garsavik.update.UpdateCard
import bike.cowboy.api.models.garsavik.weather.WeatherCard
import bike.cowboy.business.navigation.Grade

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import java.util.Optional

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

// Shared implementation of several Rx callbacks; [kind] selects the behaviour of apply().
class CompanionTransform(val enabled: Boolean, val kind: Int) : Function<Any, Any>,
	Predicate<Any> {
	/**
	 * For example, UPDATE passes when enabled is true and is dropped when it is false, and every
	 * other state does the reverse.
	 */
	override fun test(t: Any): Boolean {
		val status = (t as BatteryConnectionState)
		return if (enabled) {
			status == BatteryConnectionState.UPDATE
		} else {
			status != BatteryConnectionState.UPDATE
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun apply(t: Any): Any {
		// The input's type must match the kind or the cast throws ClassCastException; any kind not
		// listed below is treated as a ControllerApi.
		return when (kind) {
			0 -> (t as CompanionActions).toggleLight(enabled)
			1 -> (t as PcbUpdateApi).toggleUpdateState(enabled)
			3 -> (t as MaxSpeedApi).toggleMotor(enabled)
			4 -> (t as WirelessChargerApi).toggleWirelessCharger(enabled)
			5 -> (t as CrashDetectionRepository).toggleCrashDetection(enabled)
			6 -> (t as SmartLockApi).toggleSmartLock(enabled)
			7 -> (t as TheftAlarmApi).enableTheftAlert(enabled)
			8 -> {
				val throwable = t as Throwable

				// Here enabled decides between turning the error into a Disconnected state and
				// passing the same throwable on unchanged.
				if (enabled) {
					Single.just(Disconnected as ConnectionState)
				} else {
					Single.error<ConnectionState>(throwable)
				}
			}
			9 -> {
				val token = t as Throwable
				// When enabled is false, an ApiException with status 401 clears storage on the IO
				// dispatcher and always ends as Disconnected, even if clearing fails.
				if (!enabled) {
					if (token is ApiException && token.statusCode == 401) {
						return rxSingle(Dispatchers.IO) {
							StorageClearTask().run()
							Disconnected as ConnectionState
						}.onErrorReturnItem(Disconnected as ConnectionState)
					}
				}

				// Any other error, or any error when enabled is true, calls refresh(false) and
				// forwards each successful result through STATE_FORWARDER.
				UserRepository.refresh(false)
					.cast(ConnectionState::class.java)
					.flatMap(CompanionTransform(enabled, 8) as Function<Any, Single<Any>>)
					.doOnSuccess(SubjectForwarder.STATE_FORWARDER)
			}
			10 -> {
				// The input is cast to Optional but its contents are not used; enabled goes
				// straight to refresh.
				t as Optional<*>
				UserRepository.refresh(enabled)
					.cast(ConnectionState::class.java)
					.flatMap(CompanionTransform(enabled, 9) as Function<Any, Single<Any>>)
			}
			11 -> {
				val card = (t as SmartCompanion)
				// Tips marked ble_connected are kept only when enabled is true, and all others
				// always pass. For example, tips [ble_connected, none] with enabled false yield
				// the second tip; no match gives a null tip.
				val tip =
					card.tips.filter { it.showIf.let { if (it == "ble_connected") enabled else true } }
						.firstOrNull()?.run {
							Tip2(
								text,
								icon,
								iconText,
								cardType
							)
						}
				// Cards keep their input order and count, and each one becomes a SmartCard even
				// when its type is unknown.
				val cards = card.cards.map {
					val type = it.type
					val priority = it.priority
					val title = it.title
					val subtitle = it.subtitle
					val content = it.content
					val backgroundUrl = it.backgroundUrl

					val payload = it.payload

					// The type string selects which model the JSON payload is parsed into; an
					// unrecognised type gives null content.
					when (it.type) {
						"weather_card" -> {
							val weatherCard =
								JsonObjectMapper.fromJson(payload, WeatherCard::class.java)
							WeatherCard2(weatherCard.hourlyForecast.map {
								// A missing rain percentage becomes 0f; the other forecast fields
								// are copied as they are.
								HourlyForecast2(
									time = it.time,
									event = it.event,
									eventLabel = it.eventLabel,
									temperature = it.temperature,
									rainPercentage = it.rainPercentage ?: 0f,
									icon = it.icon
								)
							})
						}
						"battery_level_card" -> {
							val batteryCard = JsonObjectMapper
								.fromJson(payload, BatteryCard::class.java)
							BatteryContent(autonomy = batteryCard.autonomy, soc = batteryCard.soc)
						}
						"ride_stats_card" -> {
							val stats = JsonObjectMapper
								.fromJson(payload, RideStatsCard::class.java)
							StatsCard(
								stats.period.map {
									StatsCard.Stats(
										day = it.day,
										minutes = it.minutes,
										current = it.current
									)
								},
								stats.goal
							)
						}
						"last_ride_card" -> {
							val lastRide =
								JsonObjectMapper
									.fromJson(payload, LastTripCard::class.java).lastTrip
							TripCard(TripModelMapper.mapTrip(lastRide))
						}
						"update_available_card" -> {
							val updateCard = JsonObjectMapper
								.fromJson(payload, UpdateCard::class.java)

							// This local shadows the card's type only inside this branch, so the
							// SmartCard still gets the outer card type. Unknown component names
							// are logged and give UpdateContent(null).
							val type = when (updateCard.component) {
								"firmware" -> Component.FirmwareComponent()
								"battery" -> BatteryComponent
								"controller" -> ControllerComponent
								"cockpit" -> CockpitComponent
								"wireless_charger" -> WirelessChargerComponent
								else -> {
									Logger2.error("Unknown component name ${updateCard.component}")
									null
								}
							}
							UpdateContent(type)
						}
						"whats_new_card" -> {
							val whatsNewCard = JsonObjectMapper.fromJson(
								payload,
								AnnouncementCard::class.java
							)

							AnnouncementCard2(backgroundUrl = whatsNewCard.backgroundUrl)
						}
						"air_quality_card" -> {
							val airQualityCard = JsonObjectMapper
								.fromJson(payload, AirQualityCard::class.java)
							GradeCard(
								airQualityCard.level,
								Grade.fromValue(airQualityCard.grade)
							)
						}
						else -> null
					}.let { cardContent ->
						SmartCard(
							type,
							priority,
							title,
							subtitle,
							backgroundUrl,
							content,
							it.action?.let { Action(it.text, it.url) },
							cardContent)
					}
				}
				// The result pairs the response id with the chosen tip, possibly null, and the
				// mapped cards.
				MelleBex(card.id, tip, cards)
			}
			12 -> (t as AutoUnlockApi).toggleAutoUnlock(enabled)
			else -> (t as ControllerApi).toggleAsi(enabled)
		}
	}

}
