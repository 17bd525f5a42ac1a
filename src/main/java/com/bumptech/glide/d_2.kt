package com.bumptech.glide

import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * The app's own helpers kept in this package.
 */
object d_2 {
    /**
     * Runs [block] and returns its result, or null when it fails. The failure is logged; a
     * cancellation is passed on.
     */
    @JvmStatic
    suspend fun <T> N(block: suspend () -> T): T? =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
}
