/*
 * Sends each HTTP log line to Logger2 at debug level, tagged "HTTP".
 */
package app.network

import logging.Logger2

class LogcatHttpLogger : HttpLogger {
    override fun log(message: String) {
        Logger2.debug(message, "HTTP")
    }
}
