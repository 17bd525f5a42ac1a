/*
 * Lazy factory that fetches the CompanionDeviceManager system service from the root context of the
 * given cell binding each time it is invoked.
 */
package app.companion

import android.companion.CompanionDeviceManager
import android.content.Context
import app.ui.binding2.DetailItemBinding
import ui.view.getRootContext

class CompanionDeviceManagerProvider(private val host: DetailItemBinding) : () -> CompanionDeviceManager {

  override fun invoke(): CompanionDeviceManager {
    return host.getRootContext()
        .getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
  }
}
