/*
 * Singleton Component named "cockpit", matched by the release mappers.
 */
package app.update

object CockpitComponent : Component("cockpit")
