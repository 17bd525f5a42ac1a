/*
 * Hosts the theft alert screen. onCreate copies the activity's lastSeen time and optional location
 * into TheftAlertFragment arguments. It then places that fragment in the container view of the
 * inflated binding.
 */
package bike.cowboy.app.features.theft_alerts

import android.location.Location
import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import app.fragment.ParcelableArgs
import common.activityArgs as argsLazy
import extensions.putArgs
import io.sentry.util.replaceFragment
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import viewbinding.viewBinding

class DalmeRoActivity : HelpActivity() {

  @Parcelize
  data class Args(
      val lastSeen: ZonedDateTime,
      val location: Location?,
  ) : ParcelableArgs

  private val args by argsLazy<Args>()

  private val binding by viewBinding(ActivityContainerBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The fragment is created and placed on every onCreate, whether or not savedInstanceState is
    // null. A null location is passed through unchanged.
    TheftAlertFragment().apply {
      putArgs(TheftAlertFragment.Args(args.lastSeen, args.location))
    }.let {
      supportFragmentManager.replaceFragment(
          containerId = binding.fragmentContainer.id,
          fragment = it,
          false,
          false
      )
    }
  }

}
