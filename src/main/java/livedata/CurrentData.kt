package livedata

import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State

/** The data of the state [data] holds now; null while it holds none or a state without data. */
fun <T> currentData(data: LiveData<State<T>>): T? = data.value?.tryGetData()
