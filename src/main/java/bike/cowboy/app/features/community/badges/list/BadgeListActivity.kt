package bike.cowboy.app.features.community.badges.list

import achievements.BadgeListFragment
import android.os.Bundle
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import app.ui.binding.ActivityContainerBinding
import io.sentry.android.core.internal.util.ActivityHelpers.setContentBinding

class BadgeListActivity : HelpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentBinding(this, binding)

        // On recreation the restored fragment is kept instead of stacking a second badge
        // list in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, BadgeListFragment())
                .commit()
        }
    }
}
