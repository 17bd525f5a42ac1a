/*
 * Entry screen for reviewing a technician. It sets up the toolbar, then chooses a path from its
 * Args. With an appointment id, it fetches the appointment through the view model and observes the
 * result with a state observer that has the rating launcher as a handler. With a full appointment,
 * it shows the rating fragment directly; with neither, it finishes.
 */
package bike.cowboy.app.features.care.rating

import android.os.Bundle
import androidx.activity.viewModels
import app.repair.data.Appointment3
import app.autounlock.HelpActivity
import app.dialog3.DialogManager
import app.ui.binding.ActivityBinding
import delegates.lifecycleLazy
import livedata.observeState
import extensions.putArgs
import app.fragment.ParcelableArgs
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize
import care.rating.support.TechnicianReviewArgsProvider
import care.rating.support.TechnicianReviewFactory
import care.rating.support.TechnicianReviewStateObserver
import review.TechnicianReviewViewModel
import app.state.StateHandler
import app.state.StateObserver
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController

class TechnicianReviewActivity : HelpActivity() {

    /**
     * The binding becomes the content view the first time it is read, which happens in onCreate
     * when the toolbar is set up.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val binding = ActivityBinding.inflate(layoutInflater)
        ActivityHelpers.setContentBinding(this, binding)
        binding
    }

    private val args by lazy(TechnicianReviewArgsProvider(this))
    private val viewModel by viewModels<TechnicianReviewViewModel>()
    val dialogManager by lifecycleLazy { TechnicianReviewFactory(this, 0)() as DialogManager }
    val ratingLauncher by lifecycleLazy(TechnicianReviewFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, "", this)
        applyToolbarColor(binding.toolbar, ContextHelpers.themeColor(2130968813, this))
        // The id takes priority when Args holds both an id and an appointment.
        if (args.appointmentId != null) {
            val data = viewModel.fetchById(args.appointmentId!!)
            val handlers = arrayOf<StateObserver>(ratingLauncher as StateObserver)
            observeState(data, this, TechnicianReviewStateObserver(handlers, this))
        } else if (args.appointment != null) {
            showRatingFragment(args.appointment!!)
        } else {
            finish()
        }
    }

    fun showRatingFragment(appointment: Appointment3) {
        val fragmentManager = supportFragmentManager
        val container = binding.fragmentContainer.id
        val fragment = TechnicianRatingFragment()
        // The rating requested in this activity's Args is passed on so the fragment starts with
        // it.
        putArgs(fragment, TechnicianRatingFragment.Args(appointment, args.rating))
        FragmentHelpers.replaceFragment(fragmentManager, container, fragment, false, false)
    }

    /**
     * rating has no default, so every caller must pass it. appointmentId and appointment are both
     * optional, and leaving both null makes the activity finish at once.
     */
    @Parcelize
    data class Args(
        val appointmentId: Int? = null,
        val appointment: Appointment3? = null,
        val rating: Int,
    ) : ParcelableArgs
}
