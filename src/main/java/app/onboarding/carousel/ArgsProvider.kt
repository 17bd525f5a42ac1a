/*
 * Reads the fragment's CarouselItemFragment.Args from its arguments Bundle under the key args.
 */
package app.onboarding.carousel

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment

class ArgsProvider(
    private val fragment: Fragment
) : Function0<CarouselItemFragment.Args> {
    override fun invoke(): CarouselItemFragment.Args {
        val arguments: Bundle? = fragment.arguments
        val parcelable: ParcelableArgs? = arguments?.getParcelable("args")
        // A missing Bundle and a missing entry both end here as a NullPointerException; a value of
        // another ParcelableArgs type fails the cast below.
        if (parcelable == null) {
            throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment.Args")
        }
        return parcelable as CarouselItemFragment.Args
    }
}
