package app.search.placeui

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.search.SearchActivity

/**
 * Reads [SearchActivity.Args] from the "args" extra of the activity's intent.
 */
class SearchArgsProvider(
    private val activity: Activity,
) : () -> SearchActivity.Args {
    /**
     * Casts to SearchActivity.Args; a missing intent or extra throws instead of returning null.
     */
    override fun invoke(): SearchActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as SearchActivity.Args
}
