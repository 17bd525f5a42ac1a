/*
 * Shows the activities screen. It inflates the layout binding on first access, sets up the toolbar
 * with a cross home button, and places an ActivitiesFragment in the container.
 */
package bike.cowboy.app.features.activities

import app.autounlock.HelpActivity
import app.ui.binding.ActivityBinding
import app.activities.ActivitiesFragment
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController

import android.os.Bundle

import androidx.fragment.app.commit

import bike.cowboy.app.R

import io.sentry.android.core.internal.util.ActivityHelpers

class ActivitiesActivity : HelpActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.CROSS,
            activity = this
        )
        // This runs on every onCreate without checking savedInstanceState, so a recreated activity
        // replaces any restored fragment with a new one.
        supportFragmentManager.commit {
            replace(binding.fragmentContainer.id, ActivitiesFragment())
        }
    }
}
