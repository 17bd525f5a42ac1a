/*
 * Exposes AppRuntime.stateFlow as LiveData, collected while it has active observers.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.bootstrap2.AppRuntime

class ProfileViewModel : ViewModel()  {

    val chartState = AppRuntime.stateFlow.asLiveData()


}
