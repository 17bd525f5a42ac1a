/*
 * Supplies PlaceSelectorActivity's arguments on demand, read from the Parcelable extra "args" of
 * the activity's launching intent.
 */
package app.search.placeui

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.search.PlaceSelectorActivity
import kotlin.jvm.internal.Lambda

class PlaceArgsProvider(
   private val activity: Activity,
) : Lambda<PlaceSelectorActivity.Args>(0), () -> PlaceSelectorActivity.Args {
   override fun invoke(): PlaceSelectorActivity.Args {
      // A missing intent or extra gives null, which fails this non-null cast and throws.
      return activity.intent?.getParcelableExtra<ParcelableArgs>("args") as PlaceSelectorActivity.Args
   }
}
