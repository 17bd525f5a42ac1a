package app.cybenia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core2.AppHolder
import bike.cowboy.coreui.ReactiveViewModel
import bike.state.BikeStateRepository
import bike.state.LockState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The bike's lock state for the lock button, and the lock and unlock requests the button sends.
 * A request that fails shows up as a [LockState.LockStateError].
 */
class LockViewModel : ReactiveViewModel() {
    private val repository: BikeStateRepository by AppHolder.koin.inject()

    private val lockStates = MutableLiveData<LockState>()

    /** The latest lock state, repeated states dropped. */
    val liveData: LiveData<LockState>
        get() = lockStates

    val lockState: LiveData<LockState>
        get() = lockStates

    init {
        track(
            repository.observeDistinctStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lockStates.value = it }, { lockStates.value = LockState.LockStateError(it) }),
        )
    }

    /** Locks the bike when [lock] is true, else unlocks it; a newer request replaces a pending one. */
    fun setLock(lock: Boolean) {
        val request = if (lock) repository.lock() else repository.unlock()
        track(
            request.observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { lockStates.value = LockState.LockStateError(it) }),
            "lock",
        )
    }
}
