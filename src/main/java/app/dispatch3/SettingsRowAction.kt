/*
 * Runs one action for a settings cell, chosen by index. Most branches start a system screen, a web
 * page or an in-app activity from the cell's root context. Index 3 instead builds and returns a
 * StateHandler for the cell. Every other index returns Unit after its side effect.
 */
package app.dispatch3

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.core2.AppHolder
import app.errorhandler.StringErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import app.ui.callbacks.CellErrorCallback
import app.ui.widgets.StatefulView
import bike.cowboy.app.features.debug_settings.DebugSettingsActivity
import bike.cowboy.app.features.profile.PrivacyActivity
import bike.cowboy.app.features.profile.ProfileActivity
import bike.cowboy.app.features.settings.advanced.AdvancedSettingsActivity
import bike.cowboy.app.features.settings.units.UnitsSettingsActivity
import ui.view.getRootContext

/** Actions bound to a settings cell, chosen by [index]. */
class SettingsRowAction(private val cell: StatefulView, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                cell.binding.getRootContext().startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
            1 -> {
                cell.binding.getRootContext().startActivity(Intent(cell.binding.getRootContext(), DebugSettingsActivity::class.java))
            }
            2 -> {
                val context = cell.binding.getRootContext()
                val url = cell.binding.getRootContext().getString(2131952892)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the root context is not
                    // an Activity, and only this branch sets it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            3 -> {
                // Nothing is started or attached here, so the caller must keep and use the
                // returned handler.
                return StateHandler(cell.cellDelegate, ErrorHandler(StringErrorHandler(cell), CellErrorCallback(cell, 1)))
            }
            4 -> {
                cell.binding.getRootContext().startActivity(
                    Intent(AppHolder.context, AdvancedSettingsActivity::class.java)
                )
            }
            5 -> {
                cell.binding.getRootContext().startActivity(Intent(AppHolder.context, ProfileActivity::class.java))
            }
            6 -> {
                (cell.binding.getRootContext() as? ProfileActivity)?.let {
                    it.startActivity(Intent(
                        AppHolder.context, PrivacyActivity::class.java)
                    )
                }
            }
            else -> {
                // Every index outside 0 to 6 lands here and opens the units settings.
                cell.binding.getRootContext().startActivity(Intent(AppHolder.context, UnitsSettingsActivity::class.java))
            }
        }
        return Unit
    }
}
