package app.livedata

import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State

/** The data of the state this LiveData holds now; null while it holds no state or one without data. */
fun LiveData<out State<*>>.unwrap(): Any? = value?.tryGetData()
