package livedata

import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State

/** The data of the current state, or null when there is no state or it carries no data. */
fun LiveData<out State<*>>.getStateData(): Any? = value?.tryGetData()
