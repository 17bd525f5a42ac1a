package bike.cowboy.app.features.community.groups.welcome

import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import community.welcome.WelcomeStateHandler
import account.settings.DashboardViewModel
import livedata.observeState as observeWith
import io.sentry.android.core.internal.util.ActivityHelpers
import app.assets.AnalyticsScreen
import app.assets.AssetUrls
import app.state.StateObserver

class CommunityWelcomeActivity: HelpActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { A_2.g(this, "getLayoutInflater(...)", this) }
    val viewModel: DashboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetched in onCreate, so the screen's assets are fetched again each time the activity is recreated.
        AssetUrls.evictAssetSet(this, AnalyticsScreen.COMMUNITY_WELCOME)

        // play the opening transition
        ActivityHelpers.overrideTransition(this, 2130771994, 2130771998, true)

        viewModel.loadFirst().observeWith(this, WelcomeStateHandler(emptyArray<StateObserver>(), this))
    }

    override fun finish() {

        super.finish()

        // reverse the animation when the activity finishes
        ActivityHelpers.overrideTransition(this, 2130771998, 2130771995, false)

    }

    companion object { const val DEFAULT_FLAGS = 0 }

}
