package app.lambda

import android.app.NotificationManager
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import androidx.core.content.ContextCompat
import com.squareup.moshi.Moshi
import app.fendetro.ContactSelectionListener as OnContactActionCompletedListener
import talmeza.SafetyOnboardingFragment as SafetyContactsFragment
import com.squareup.moshi.Types as TypeBuilders
import kotlin.jvm.internal.Lambda

// Shared no-argument function; caseIndex selects which task runs on target. The app constructs
// cases 19 and 28; the cases whose types it does not hold are left out.
class DispatchLambda(
    val target: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each case casts target to its own type, so a target of any other type throws
     * ClassCastException. A caseIndex without a branch throws IllegalArgumentException.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Throws NullPointerException when the lookup returns null.
        19 -> {
            (target as NearbyServiceCompat).let { service ->
                ContextCompat.getSystemService(
                    service,
                    NotificationManager::class.java
                )!!
            }
        }

        25 -> {
            (target as Moshi).let { castParamsCatService ->
                castParamsCatService.adapter<Any>(
                    TypeBuilders.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                )
            }
        }

        // The host activity must implement OnContactActionCompletedListener, or the cast throws
        // ClassCastException.
        28 -> {
            (target as SafetyContactsFragment).let { permissionProvider ->
                permissionProvider.requireActivity() as OnContactActionCompletedListener
            }
        }

        else -> throw IllegalArgumentException("caseIndex $caseIndex")
    }
}
