package app.search.placeui

import androidx.lifecycle.Observer
import app.map.placesheet.IgnoreStateAction
import bike.cowboy.coreui.State
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData observer, as the compiler does for an Observer written as a lambda.
 * The kind only tells the wrapped lambdas apart; kind 10 receives the state without acting on it.
 */
class LiveDataObserver(
   private val function: Function1<*, *>,
   private val kind: Int = 0,
) : Observer<Any?>, FunctionAdapter {

   /**
    * Fixes kind 10, the only kind that casts the state without invoking the lambda.
    */
   internal constructor(function: IgnoreStateAction) : this(function, 10)

   /**
    * The wrapped lambda takes the value as its own parameter type, so a value of another type
    * throws ClassCastException on the first change, not at construction.
    */
   override fun onChanged(value: Any?) {
      if (kind == 10) {
         // A non-null value that is not a State still throws here, so kind 10 rejects any other
         // payload.
         value as State<*>?
         return
      }
      @Suppress("UNCHECKED_CAST")
      (function as Function1<Any?, Any?>).invoke(value)
   }

   /**
    * Equality depends only on the wrapped lambda. Two adapters around the same lambda are equal
    * whatever their kinds, and either can stand in for the other when an observer is looked up by
    * equality.
    */
   override fun equals(other: Any?): Boolean {
      // The other object must be both an Observer and a FunctionAdapter. A plain Observer is never
      // equal, even one wrapping the same lambda.
      if (other !is Observer<*>) return false
      if (other !is FunctionAdapter) return false
      return function == other.getFunctionDelegate()
   }

   /**
    * Returns the wrapped lambda itself.
    */
   override fun getFunctionDelegate(): Function<*> = function

   /**
    * The hash is taken from the wrapped lambda so that it agrees with equals.
    */
   override fun hashCode(): Int = function.hashCode()
}
