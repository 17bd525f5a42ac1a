/*
 * Adapts a Kotlin lambda to an androidx LiveData Observer by pairing it with an integer kind that
 * names the lambda's concrete type. onChanged casts the lambda to the type that kind selects and
 * calls it with the emitted value. equals, hashCode and getFunctionDelegate all work from that
 * same wrapped lambda, so a wrapper's identity is its lambda's identity. The kind must match the
 * lambda's real type, or the first callback throws ClassCastException. Any kind outside 0..16 is
 * handled exactly like kind 15.
 */
package app.search.placeui

import androidx.lifecycle.Observer
import app.map.controls.MapLocationCallback
import app.bike.ui2.PopupHandler
import app.dispatch3.DispatchLambda
import app.cybenia.ConnectionEventHandler
import app.map.placesheet.IgnoreStateAction
import app.navigation.CompassStateObserver
import app.autounlock.LockStateListener
import app.autounlock.NightModeHandler
import app.componentupdate.ComponentUpdateLambda
import app.componentupdate.ConnectionStateHandler
import app.dispatch4.CombinedLambda
import app.nickname.ReactiveHandler
import app.troubleshooting.BluetoothTimeoutHandler
import bike.cowboy.app.features.map.CameraFollowObserver
import bike.cowboy.app.features.search.PlaceResultHandler
import bike.cowboy.coreui.State
import telriro.MapModeObserver
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

// Wraps one of several lambdas, picked by kind, as a LiveData observer.
class LiveDataObserver(
   private val function: Lambda<*>,
   private val kind: Int,
) : Observer<Any?>, FunctionAdapter {

   /**
    * Builds the wrapper for an IgnoreStateAction by fixing the kind at 10, so callers of this form
    * cannot pick a mismatching kind.
    */
   constructor(function: IgnoreStateAction) : this(function, 10)

   override fun onChanged(value: Any?) {
      // Each branch casts and then invokes; kinds 3 and 4 both select MapLocationCallback, so they
      // behave the same.
      when (kind) {
         0 -> (function as PlaceResultHandler).invoke(value)
         1 -> (function as LockStateListener).invoke(value)
         2 -> (function as NightModeHandler).invoke(value)
         3 -> (function as MapLocationCallback).invoke(value)
         4 -> (function as MapLocationCallback).invoke(value)
         5 -> (function as CameraFollowObserver).invoke(value)
         6 -> (function as PopupHandler).invoke(value)
         7 -> (function as DispatchLambda).invoke(value)
         8 -> (function as ConnectionEventHandler).invoke(value)
         9 -> (function as ComponentUpdateLambda).invoke(value)
         10 -> {
            // the state is received but not acted on
            function as IgnoreStateAction
            // This cast still throws ClassCastException when a kind-10 observer receives a value
            // that is neither null nor a State.
            value as State<*>?
         }
         11 -> (function as CompassStateObserver).invoke(value)
         12 -> (function as ConnectionStateHandler).invoke(value)
         13 -> (function as CombinedLambda).invoke(value)
         14 -> (function as ReactiveHandler).invoke(value)
         15 -> (function as BluetoothTimeoutHandler).invoke(value)
         16 -> (function as MapModeObserver).invoke(value)
         else -> (function as BluetoothTimeoutHandler).invoke(value)
      }
   }

   /**
    * Equality needs the other object to be both an Observer and a FunctionAdapter. It then
    * compares this wrapper's lambda with the other's function delegate, so two wrappers of the
    * same lambda are equal even if their kinds differ.
    */
   override fun equals(other: Any?): Boolean {
      if (other !is Observer<*>) return false
      if (other !is FunctionAdapter) return false
      val functionDelegate = other.getFunctionDelegate()
      // The cast in each branch only checks the type before comparing; a kind that does not match
      // the lambda makes equals throw rather than return false.
      return when (kind) {
         0 -> (function as PlaceResultHandler) == functionDelegate
         1 -> (function as LockStateListener) == functionDelegate
         2 -> (function as NightModeHandler) == functionDelegate
         3 -> (function as MapLocationCallback) == functionDelegate
         4 -> (function as MapLocationCallback) == functionDelegate
         5 -> (function as CameraFollowObserver) == functionDelegate
         6 -> (function as PopupHandler) == functionDelegate
         7 -> (function as DispatchLambda) == functionDelegate
         8 -> (function as ConnectionEventHandler) == functionDelegate
         9 -> (function as ComponentUpdateLambda) == functionDelegate
         10 -> (function as IgnoreStateAction) == functionDelegate
         11 -> (function as CompassStateObserver) == functionDelegate
         12 -> (function as ConnectionStateHandler) == functionDelegate
         13 -> (function as CombinedLambda) == functionDelegate
         14 -> (function as ReactiveHandler) == functionDelegate
         15 -> (function as BluetoothTimeoutHandler) == functionDelegate
         16 -> (function as MapModeObserver) == functionDelegate
         else -> (function as BluetoothTimeoutHandler) == functionDelegate
      }
   }

   /**
    * Returns the wrapped lambda itself after the kind's cast. equals on other wrappers reads this
    * value, so it must stay the same object that hashCode hashes.
    */
   override fun getFunctionDelegate(): Function<*> {
      return when (kind) {
         0 -> function as PlaceResultHandler
         1 -> function as LockStateListener
         2 -> function as NightModeHandler
         3 -> function as MapLocationCallback
         4 -> function as MapLocationCallback
         5 -> function as CameraFollowObserver
         6 -> function as PopupHandler
         7 -> function as DispatchLambda
         8 -> function as ConnectionEventHandler
         9 -> function as ComponentUpdateLambda
         10 -> function as IgnoreStateAction
         11 -> function as CompassStateObserver
         12 -> function as ConnectionStateHandler
         13 -> function as CombinedLambda
         14 -> function as ReactiveHandler
         15 -> function as BluetoothTimeoutHandler
         16 -> function as MapModeObserver
         else -> function as BluetoothTimeoutHandler
      }
   }

   /**
    * Hashes only the wrapped lambda, which keeps this consistent with equals: wrappers that
    * compare equal share a hash whatever their kind.
    */
   override fun hashCode(): Int {
      return when (kind) {
         0 -> (function as PlaceResultHandler).hashCode()
         1 -> (function as LockStateListener).hashCode()
         2 -> (function as NightModeHandler).hashCode()
         3 -> (function as MapLocationCallback).hashCode()
         4 -> (function as MapLocationCallback).hashCode()
         5 -> (function as CameraFollowObserver).hashCode()
         6 -> (function as PopupHandler).hashCode()
         7 -> (function as DispatchLambda).hashCode()
         8 -> (function as ConnectionEventHandler).hashCode()
         9 -> (function as ComponentUpdateLambda).hashCode()
         10 -> (function as IgnoreStateAction).hashCode()
         11 -> (function as CompassStateObserver).hashCode()
         12 -> (function as ConnectionStateHandler).hashCode()
         13 -> (function as CombinedLambda).hashCode()
         14 -> (function as ReactiveHandler).hashCode()
         15 -> (function as BluetoothTimeoutHandler).hashCode()
         16 -> (function as MapModeObserver).hashCode()
         else -> (function as BluetoothTimeoutHandler).hashCode()
      }
   }
}
