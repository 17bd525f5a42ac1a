/*
 * Holds the file deleter and logger that the consent migration in DeferredConsentTask reads.
 */
package app.consent

import app.io.SafeFileDeleter

internal class ConsentFileHandler(
    val fileMover: SafeFileDeleter,
    val internalLogger: pd.c_2
) : ConsentHandler {
}
