/*
 * Singleton Component named "wireless_charger", matched by the release mappers.
 */
package app.update

object WirelessChargerComponent : Component("wireless_charger")
