/*
 * Creates and holds the rows of the settings screen from one LinearListBinding, setting each row's
 * label and, for some rows, its click handler during construction. Other settings classes read the
 * rows as public fields, for example ninthRow in IntegrationItemUpdater. The instance also hands
 * itself to NavigationAction so those clicks can reach its fragment.
 */
package account.settings

import androidx.fragment.app.Fragment
import app.dialog3.DialogManager
import app.dispatch3.SettingsRowAction
import app.nightmode.NightModeViewModel
import app.settings3.NightModePicker
import app.state.StateHandler
import app.strava.StravaViewModel
import app.ui.binding.LinearListBinding
import app.ui.rows.CellListRenderer
import app.ui.rows.ColoredText
import app.ui.rows.SectionCoordinator
import app.ui.widgets.StatefulView
import bike.cowboy.app.R
import ui.view.getRootContext

class SettingsViews(
    val binding: LinearListBinding,
    val fragment: Fragment,
    dialogInstanciator: DialogManager,
    val updateStateHandler: StateHandler,
    val userViewModel: DashboardViewModel,
    val stravaSyncViewModel: StravaViewModel,
    nightViewModel: NightModeViewModel,
) {
    val listRenderer = CellListRenderer(getRootContext(binding))
    /**
     * Section headers are SectionCoordinators on text views with a fixed ColoredText label; the
     * other rows are StatefulViews titled by a string resource.
     */
    val firstRow = SectionCoordinator(binding.titleText).apply {
        bindColoredText(
            ColoredText(
                text = R.string.delete_account
            )
        )
    }
    val secondRow = StatefulView(binding.headerView, R.string.dark_mode)
    val thirdRow =
        StatefulView(binding.keyView, R.string.settings_units)
    /**
     * The fourth row is built with setInteractive(false), unlike the rows around it.
     */
    val fourthRow = StatefulView(binding.contentView, R.string.ride_units).apply {
        setInteractive(false)
    }
    val fifthRow =
        StatefulView(binding.footerView, R.string.bloq_push_notifications)
    val sixthRow = SectionCoordinator(binding.subtitleText).apply {
        bindColoredText(
            ColoredText(
                text = R.string.notifications_open_button
            )
        )
    }
    val seventhRow =
        StatefulView(binding.badgeView, R.string.cby_account_delete_title)
    val eighthRow = SectionCoordinator(binding.labelText).apply {
        bindColoredText(
            ColoredText(
                text = R.string.shop_community
            )
        )
    }
    val ninthRow =
        StatefulView(binding.groupView, R.string.new_device)
    val tenthRow = SectionCoordinator(binding.noteText).apply {
        bindColoredText(
            ColoredText(
                text = R.string.edit
            )
        )
    }
    /**
     * Inside apply, this refers to the StatefulView, so this@SettingsViews is needed to pass the
     * whole holder. NavigationAction only stores the reference and reads the fragment when
     * clicked.
     */
    val eleventhRow = StatefulView(binding.leftColumn, R.string.notifications_enable).apply {
            setOnClickListener(
                NavigationAction(
                    views = this@SettingsViews, kind = 0,
                )
            )
        }
    val twelfthRow = StatefulView(binding.progressView, R.string.accessibility).apply {
            setOnClickListener(
                NavigationAction(
                    views = this@SettingsViews, kind = 1,
                )
            )
        }
    /**
     * Here SettingsRowAction receives the row itself rather than the SettingsViews holder.
     */
    val thirteenthRow = StatefulView(binding.dividerView, R.string.leaderboard).apply {
            setOnClickListener(
                SettingsRowAction(this, 6)
            )
        }
    /**
     * dialogInstanciator and nightViewModel are plain constructor parameters used only by the
     * night-mode picker, so no field keeps them.
     */
    val nightModeSection =
        NightModePicker(binding.menuView, fragment, dialogInstanciator, nightViewModel, null)
    val logoutRow = StatefulView(binding.imageSlot, R.string.privacy_policy_title).apply {
            setOnClickListener(SettingsRowAction(this, 7))
        }
}
