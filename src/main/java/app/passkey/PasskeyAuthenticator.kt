/*
 * Declares a PasskeyApi implementation that is constructed from a BatteryFactory.
 */
package app.passkey

import app.bike.facade.BatteryFactory

class PasskeyAuthenticator(
    factory: BatteryFactory
): PasskeyApi
