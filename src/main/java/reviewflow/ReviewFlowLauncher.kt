package reviewflow

import android.app.Activity
import app.drawing.AppUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Launches the in-app review flow with the ReviewInfo that requestReviewFlow gave; emits Unit once
 * the flow is over (Play does not tell whether a review was left).
 */
class ReviewFlowLauncher(private val activity: Activity) : Function<Any, SingleSource<Unit>> {
    override fun apply(reviewInfo: Any): SingleSource<Unit> {
        val task = ReviewManagerFactory.create(activity).launchReviewFlow(activity, reviewInfo as ReviewInfo)
        return with(AppUtils) { task.toSingle() }.ignoreElement().toSingleDefault(Unit)
    }
}
