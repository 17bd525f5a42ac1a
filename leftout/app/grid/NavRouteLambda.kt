/*
 * Wraps five unrelated callback bodies in one function object, and the kind picks which one runs;
 * each body casts its captured values and the incoming value to the types it needs. Kind 0 flags
 * that it ran and adds a back stack entry to a NavController. Kind 1 passes values from a node,
 * and from a node found through it, to four receivers. Kind 2 starts observing a route loader for
 * a place, then navigates to that place. Kind 3 runs one action per event until one reports true.
 * Kind 4 and the default react to animation frames.
 */
package app.grid

import U.Y0_2
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.business.models.Place
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.model.MapNavigationSource
import tl.i0_2
import tl.k0_2
import z.E0_2
import app.map.placesheet.PlaceSheetController
import app.map.placesheet.SilentStateObserver
import app.drawing.LiveDataObserver
import app.dispatch6.StateObserver
import app.dashboard2.ActionLambda
import app.logging.Logger2
import app.routing.PlaceRouteLoader

// The kind selects which of the captured bodies runs.
class NavRouteLambda(
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Reorders the arguments so playJob becomes captured0, lift captured1, orbit captured2 and the
     * callback captured3, and fixes kind 4, which is the body that reads them in that order.
     */
    constructor(lift: x.d_2, orbit: x.o_2, name: ((Any?) -> Any?)?, playJob: Ref.BooleanRef) : this(playJob, lift, orbit, name, 4)

    /**
     * Every branch returns Unit; a value or capture of the wrong type makes its cast throw
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Setting the captured flag records that this callback ran; the entry is added
                // with no extra entries.
                val entry = value as NavBackStackEntry
                (captured0 as Ref.BooleanRef).element = true
                (captured1 as NavController).addEntryToBackStack(
                    captured2 as NavDestination,
                    captured3 as Bundle?,
                    entry,
                    emptyList(),
                )
                return Unit
            }
            1 -> {
                val node = value as compose.node.C_2
                (captured0 as Y0_2).f(compose.node.D_2.b(node).a)
                (captured1 as Y0_2).f(compose.node.D_2.b(node).b)
                // If either L() call or h() yields null, only the first two receivers get a value.
                val parent = node.L()?.L()?.h()
                if (parent != null) {
                    (captured2 as Y0_2).f(compose.node.D_2.b(parent).c)
                    (captured3 as Y0_2).f(compose.node.D_2.b(parent).b)
                }
                return Unit
            }
            2 -> {
                val sheetController = captured0 as PlaceSheetController
                val place = captured1 as Place?
                val eventFlow = zb.g_2.c(null, PlaceRouteLoader(place?.placeId, null), 3)
                var lifecycleOwner: LifecycleOwner? = sheetController.lifecycleOwner
                // A Fragment is replaced by its view lifecycle owner, so observation follows the
                // fragment's view; the later !! throws if the controller has no owner.
                if (lifecycleOwner is Fragment) {
                    lifecycleOwner = lifecycleOwner.viewLifecycleOwner
                }
                LiveDataObserver.observe(
                    eventFlow,
                    lifecycleOwner!!,
                    SilentStateObserver(arrayOf<StateObserver>()),
                )
                // The log runs right after observation is set up and does not wait for the loader
                // to emit.
                Logger2.log("Route is ready", null, null, null, 14)
                PlaceSheetController.navigateToPlace(
                    sheetController,
                    captured2 as Activity,
                    place,
                    captured3 as MapNavigationSource,
                )
                return Unit
            }
            3 -> {
                val value = value as i0_2
                // Once value.a is true, the remaining events are skipped, so the first action that
                // returns true ends the run; for events e1, e2, e3 where e2 returns true, e3 never
                // runs, though its ActionLambda is still built.
                for (event in captured0 as ArrayList<xl.g_2>) {
                    val otherNode = captured3 as xl.g_2?
                    val owner = captured1 as k0_2?
                    val context = captured2 as xl.k_2?
                    val action = ActionLambda(
                        owner,
                        context,
                        event,
                        otherNode,
                        8,
                    )
                    if (value.a) {
                        continue
                    }
                    // The action's result must be a Boolean or the cast throws.
                    value.a = action.invoke() as Boolean
                }
                return Unit
            }
            4 -> {
                val animation = value as x.l_2
                val lift = captured1 as x.d_2
                io.sentry.vendor.b_2.J(animation, lift.c)
                // Clamps the current animated value through the lift and compares the result with
                // the unclamped value.
                val clamped = x.d_2.a(lift, animation.e.value)
                val unchanged = clamped == animation.e.value
                val callback = captured3 as ((Any?) -> Any?)?
                // A clamped value stops the animation.
                if (!unchanged) {
                    // The clamped value is written to both the lift's and the orbit's state before
                    // the callback runs, so the callback sees them updated; the callback runs in
                    // both branches.
                    lift.c.z0.value = clamped
                    val orbit = captured2 as x.o_2
                    orbit.z0.value = clamped
                    callback?.invoke(lift)
                    animation.a()
                    (captured0 as Ref.BooleanRef).element = true
                } else {
                    callback?.invoke(lift)
                }
                return Unit
            }
            else -> {
                val animation = value as x.l_2
                // The default body treats captured0 as the last value seen. For example, last 10
                // and now 14 give a step of 4; if 3 is consumed, the 1 left over exceeds 0.5 and
                // animation.a() is called, but if 3.8 is consumed, 0.2 is left and nothing more
                // happens.
                val step = ((animation.e.value as Number).toFloat() - (captured0 as Ref.FloatRef).element)
                val consumed = (captured1 as E0_2).a(step)
                val valueNow = (animation.e.value as Number).toFloat()
                // The last value is stored before the velocity is read, so the next frame measures
                // its step from this one.
                captured0.element = valueNow
                val velocity = ((animation.a as x.E0_2).b.invoke(animation.f) as Number).toFloat()
                (captured2 as Ref.FloatRef).element = velocity
                if (Math.abs(step - consumed) > 0.5f) {
                    animation.a()
                }
                val orbit = captured3 as z.t_2
                // The cast throws if captured3 is null or not a z.t_2; reading javaClass does
                // nothing else.
                orbit.javaClass
                return Unit
            }
        }
    }
}
