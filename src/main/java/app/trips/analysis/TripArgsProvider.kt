/*
 * Supplies the trip-analysis arguments from the parcelable stored under "args" in the fragment's
 * bundle. A missing bundle or entry makes the non-null cast throw.
 */
package app.trips.analysis

import androidx.fragment.app.Fragment

import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment

import app.fragment.ParcelableArgs as ScreenArgs

class TripArgsProvider(val fragment: Fragment) : () -> TripAnalysisFragment.Args {
    override fun invoke(): TripAnalysisFragment.Args =
        fragment.arguments?.getParcelable<ScreenArgs>("args") as TripAnalysisFragment.Args
}
