package app.widgets

import bike.cowboy.coreui.State
import bike.cowboy.app.features.widgets.shared.StateAdapter
import app.core2.AppHolder
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass

/**
 * Passes mb.JsonDataStoreSerializer a StateAdapter for aClass, built with the Moshi instance from Koin, together with
 * State.Loading().
 */
class StateViewModel<T : Any>(aClass: KClass<T>) :
    mb.JsonDataStoreSerializer<State<T>>(StateAdapter(aClass, AppHolder.koin.get<Moshi>()), State.Loading())
