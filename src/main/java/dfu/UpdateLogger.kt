package dfu

import logging.Logger2

class UpdateLogger : (String, Int, String) -> Unit {

    override fun invoke(deviceAddress: String, level: Int, message: String) {
        // Only forward log events from level 15 upwards
        if (level >= 15) {
            // The device address is dropped; only the message is logged, as a warning.
            Logger2.warn(message, "Update")
        }
    }

    companion object {
        val instance = UpdateLogger()
    }
}
