/*
 * Loads and returns the FAQ stored under the key theft_faq.
 */
package app.jalbevik.ui

import app.faq.FaqRepository

class TheftFaqContinuation : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return FaqRepository.load("theft_faq")
    }
}
