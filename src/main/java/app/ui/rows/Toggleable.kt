package app.ui.rows

import androidx.lifecycle.LiveData

/** A setting that a switch row turns on or off; the returned LiveData reports the outcome. */
interface Toggleable {
    fun toggle(enabled: Boolean): LiveData<*>
}
