/*
 * Shows a user profile: on creation it feeds the view model's loadFirst result to a
 * ProfileStateHandler, whose only state observer is the footer from ProfileFactory index 1. The
 * arguments, dialog manager and footer are built lazily, on first access.
 */
package bike.cowboy.app.features.community.profile

import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import kotlinx.parcelize.Parcelize
import livedata.LiveDataObservers as LiveDataObserver
import app.fragment.ParcelableArgs
import app.profile.ArgsExtractor
import app.profile.ProfileFactory
import app.profile.ProfileStateHandler
import app.state.StateHandler
import app.dialog3.DialogManager
import app.state.StateObserver
import account.settings.DashboardViewModel

class UserProfileActivity : HelpActivity() {

    // Inflated from the activity's layout inflater on first access; no synchronization needed.
    val layoutInflaterLazy = lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this)
    }

    /**
     * Resolved through ArgsExtractor on first read, with the default synchronized lazy.
     */
    val args = lazy(ArgsExtractor(this))

    private val viewModel by viewModels<DashboardViewModel>()

    /**
     * Factory index 0 gives the dialog manager; the cast is checked when first read.
     */
    val dialogManagerLazy: Lazy<DialogManager> = lazy { ProfileFactory(this, 0)() as DialogManager }
    private val footerLazy by lazy(ProfileFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading footerLazy here builds the footer during onCreate, after super.onCreate.
        val handlers = arrayOf<StateObserver>(footerLazy as StateObserver)
        LiveDataObserver.observe(
            viewModel.loadFirst(),
            this,
            ProfileStateHandler(handlers, this)
        )
    }

    /**
     * Parcelize generates the Parcelable code, so the user UUID can travel in a Bundle.
     */
    @Parcelize
    data class Args(
        val userUuid: String
    ) : ParcelableArgs
}
