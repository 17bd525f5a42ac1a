package app.di3

import app.ble.NotificationSubscription
import app.uart.BleUuids
import app.uart.SpeedLimitSource

/**
 * The notifications the BLE manager subscribes to on connect: the bike service's streamed
 * characteristics and the UART replies.
 */
val BleManagerDefaults: List<NotificationSubscription> = listOf(
    BleUuids.uuidA001,
    BleUuids.uuidA004,
    BleUuids.uuidA005,
    BleUuids.uuidA008,
    BleUuids.uuidA009,
    BleUuids.uuidA00A
).map { NotificationSubscription(BleUuids.uuidA000, it) } +
    NotificationSubscription(SpeedLimitSource.uartServiceUuid, SpeedLimitSource.notifyCharacteristicUuid)
