/*
 * Renders one challenge level result as a card in a recycler list. inflateBinding inflates the
 * result layout and looks up its child views. createCoordinator wraps that binding, and
 * bindContent then fills the title, texts and theme colours from the held ChallengeLevelHolder. A
 * PASSED result picks the pass colour attributes, and every other result picks the fail ones.
 */
package jalnefen

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.ChallengeResultBinding
import app.ui.kit.BindingAdapter
import bike.cowboy.api.models.connected_ride.ChallengeLevel
import bike.cowboy.app.features.trips.details.challenges.result.ResultView
import com.google.android.material.textview.MaterialTextView
import io.sentry.util.ContextHelpers
import app.keyevent.ViewFinder
import ui.view.rootContext

class ChallengeLevelDelegate(val renderer: ChallengeLevelHolder) :
    BindingAdapter<ChallengeResultCoordinator, ChallengeResultBinding>() {

    // view id shared by the challenge delegates
    override val layoutId: Int = 2131362224

    /**
     * Views are read from coordinator.binding; the binding argument is not used here.
     */
    override fun bindContent(
        coordinator: ChallengeResultCoordinator,
        binding: ChallengeResultBinding,
        payloads: List<Any>
    ) = with(coordinator.binding) {
        val challengeType = renderer.renderer

        titleView.setText(challengeType.typeLabel)
        descriptionView.text = renderer.level.resultDescription
        summaryView.text = renderer.level.resultSummary
        val summaryColor = if (renderer.level.result == ChallengeLevel.Result.PASSED) R.attr.colorChallengePass else R.attr.colorChallengeFail
        summaryView.setBackgroundColor(ContextHelpers.themeColor(summaryColor, rootContext))

        // The card gets the light variant of the same pass or fail choice, so card and summary
        // colours always agree.
        val color = if (renderer.level.result == ChallengeLevel.Result.PASSED) R.attr.colorChallengePassLight else R.attr.colorChallengeFailLight
        cardView.setCardBackgroundColor(ContextHelpers.themeColor(color, rootContext))

        resultView.challenge = renderer
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChallengeResultBinding {
        // attachToRoot is false so the adapter attaches the view itself; the root is cast to
        // CardView, which throws if the layout root is another type.
        val v = inflater.inflate(R.layout.result_challenge, parent, false)
        val cardView = v as CardView
        // id of the child currently looked up, reported if it is missing
        var missingId = 2131362281
        // Children are looked up one after another; the first one not found leaves its id in
        // missingId, so the error names exactly that view.
        val resultView = ViewFinder.findChildViewById(2131362281, v) as ResultView?
        if (resultView != null) {
            missingId = 2131362543
            val descriptionView = ViewFinder.findChildViewById(2131362543, v) as MaterialTextView?
            if (descriptionView != null) {
                missingId = 2131363041
                val summaryView = ViewFinder.findChildViewById(2131363041, v) as TextView?
                if (summaryView != null) {
                    missingId = 2131363902
                    val titleView = ViewFinder.findChildViewById(2131363902, v) as TextView?
                    if (titleView != null) {
                        // The CardView is passed twice, as the binding root and as the card view.
                        return ChallengeResultBinding(cardView, cardView, resultView, descriptionView, summaryView, titleView)
                    }
                }
            }
        }
        // getResourceName turns the missing id into its resource name for the exception message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: ChallengeResultBinding) = ChallengeResultCoordinator(binding)
}
