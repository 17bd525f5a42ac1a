/*
 * Singleton Component named "controller", matched by the release mappers.
 */
package app.update

object ControllerComponent : Component("controller")
