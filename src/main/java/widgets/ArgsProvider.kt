/*
 * Reads the fragment's "args" parcelable and casts it to WidgetItemFragment.Args. Missing
 * arguments or a missing key throw NullPointerException, and a different parcelable type throws
 * ClassCastException.
 */
package widgets

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

internal class ArgsProvider(val fragment: Fragment) : Function0<WidgetItemFragment.Args> {

    override fun invoke(): WidgetItemFragment.Args {
        return (fragment.arguments?.getParcelable<ParcelableArgs>("args") ?: throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.widgets.widget_list.WidgetItemFragment.Args")) as WidgetItemFragment.Args
    }
}
