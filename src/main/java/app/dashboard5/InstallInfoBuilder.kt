/*
 * Sets up the "install" snickers button, giving it a label and making a click complete the update.
 */
package app.dashboard5

import app.beldeno.SnickersFactory
import bike.cowboy.app.R

fun InstallInfoBuilder(observer: AppUpdateObserver) = { builder: SnickersFactory.SnickersBuilder ->
    builder.actionTextResId = R.string.app_install
    builder.onClick = AppUpdateCompleteAction(observer)
}
