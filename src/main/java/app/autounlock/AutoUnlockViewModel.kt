/*
 * ViewModel with no state or members beyond an empty companion object.
 */
package app.autounlock

import androidx.lifecycle.ViewModel

class AutoUnlockViewModel : ViewModel() {
    companion object {
    }
}
