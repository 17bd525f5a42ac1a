package app.componentupdate

import bike.cowboy.app.R
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the progress screen's one timer tick to the text shown under the progress bar once the
 * installation has run for a while: the processing title, a string resource id.
 */
object TimeoutMapper : Function<Long, Int> {
    override fun apply(tick: Long): Int = R.string.cby_update_steps_title_processing
}
