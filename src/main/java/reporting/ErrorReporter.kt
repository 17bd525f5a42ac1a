package reporting

import datastore.logNonFatal

/**
 * Reports a caught error as non-fatal: logged to the planted trees (and so to the crash reporter).
 */
class ErrorReporter {
    companion object {
        @JvmStatic
        fun report(throwable: Throwable) = throwable.logNonFatal()
    }
}
