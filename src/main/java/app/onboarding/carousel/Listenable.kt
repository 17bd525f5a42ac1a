package app.onboarding.carousel

import androidx.lifecycle.LiveData

/**
 * A view model whose current state can be observed.
 */
interface Listenable {
    fun listen(): LiveData<*>
}
