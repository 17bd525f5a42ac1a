/*
 * Singleton Component named "battery", matched by the release mappers.
 */
package app.update

object BatteryComponent : Component("battery")
