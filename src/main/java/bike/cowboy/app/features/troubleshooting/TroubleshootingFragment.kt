/*
 * Fills a fixed troubleshooting screen. onViewCreated passes row bindings from the view binding to
 * bindItem, with title, message and icon resources, then attaches click listeners. Rows and views
 * get TroubleshootingClickListener instances with indices 0 to 6, and the left button gets an
 * IndexedClickListener(9). bindItem runs each row through a CellCoordinator: it shows a tinted
 * icon on a faint bordered background, sizes the image, sets the label and value text and lets the
 * label wrap.
 */
package bike.cowboy.app.features.troubleshooting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.troubleshooting.TroubleshootingClickListener
import app.troubleshooting.TroubleshootingConnectionBinder
import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellCoordinator
import bike.cowboy.app.R
import app.ui.binding.ActionsBinding as CbyFragmentTroubleshootingConnectionBinding
import clicks.IndexedClickListener
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.setDrawableColor
import ui.view.tintDrawable
import viewbinding.viewBinding

class TroubleshootingFragment : Fragment(R.layout.cby_fragment_troubleshooting_connection) {

  /**
   * The binding is built through viewBinding with TroubleshootingConnectionBinder.BINDER, so it is
   * read once the fragment's view exists, as onViewCreated does.
   */
  val binding: CbyFragmentTroubleshootingConnectionBinding by viewBinding(this,
          TroubleshootingConnectionBinder.BINDER
  )

  fun bindItem(itemBinding: DetailItemBinding, titleRes: Int, messageRes: Int, iconRes: Int, rightArrow: Boolean) {
    // The label starts empty here and is filled later by setLabelRes(titleRes).
    val helper = CellCoordinator(itemBinding, initialLabelText = "", rightArrow)

    val icon = ContextHelpers.drawable(iconRes, requireActivity())

    icon.tintDrawable(ContextHelpers.themeColor(R.attr.app_troubleshooting_background, requireActivity()))

    icon.tintDrawable(ContextHelpers.themeColor(R.attr.trailTextColor, requireActivity()))


    val background = ContextHelpers.drawable(R.drawable.border, requireActivity())

    // The fill is the trailTextColor theme colour at 0.1 alpha, i.e. 10% opacity behind the icon.
    val fillColor = Conversions.withAlpha(0.1f, ContextHelpers.themeColor(R.attr.trailTextColor, requireActivity()))

    setDrawableColor(background, fillColor)

    // A 50 dp value converted to pixels; it is the first argument of updateImageLayout below.
    val heightWidth = Conversions.dpToPx(50)

    val binder = helper.binding

    binder.imageView.setImageDrawable(icon)

    // Inside apply the local val background shadows the ImageView property, so "this.background"
    // is what assigns the bordered drawable to the view.
    binder.imageView.apply {
      visibility = View.VISIBLE
      this.background = background
    }

    helper.updateImageLayout(heightWidth, 0f)

    helper.refreshLabels()

    helper.setLabelRes(titleRes)

    helper.setValueRes(messageRes)

    // setMultiline and maxLines = Integer.MAX_VALUE together let a long title wrap onto any number
    // of lines.
    helper.setMultiline(true)

    binder.labelTextView.maxLines = Integer.MAX_VALUE

    helper.refreshLabels()

    helper.setArrowVisible(false)

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

      // Several rows pass 0 as messageRes, which reaches setValueRes unchanged.
      this.bindItem(binding.rowOneSection, R.string.title_troubleshoot_helmet, 0, R.drawable.ic_connectivity, false)

      binding.itemThreeSection.apply {
          // Inside apply "this" is the row binding, so the fragment is named with
          // this@TroubleshootingFragment.
          bindItem(this, R.string.title_troubleshoot_app_connected, 0, R.drawable.ic_googlecalendar_48x48, true)
          rootLayout.setOnClickListener(TroubleshootingClickListener(this@TroubleshootingFragment, 0))
      }
      // Each TroubleshootingClickListener gets its own index (0 to 6 across the screen), which is
      // how the listener tells which view was tapped.
      binding.valueText.setOnClickListener(TroubleshootingClickListener(this, 1))

      bindItem(binding.rowThreeSection, R.string.message_troubleshoot_app_not_connected, R.string.title_troubleshoot_app_not_connected, R.drawable.ic_helmet, false)

      binding.footerSection.apply {
          bindItem(this, R.string.lets_get_started_v2, R.string.lets_get_started_message_v2, R.drawable.ic_sensors, true)
          rootLayout.setOnClickListener(TroubleshootingClickListener(this@TroubleshootingFragment, 2))
      }
      binding.titleText.setOnClickListener(TroubleshootingClickListener(this, 3))

      bindItem(binding.itemOneSection, R.string.message_helmet_not_detected, 0, R.drawable.ic_tablet, false)
      bindItem(binding.headerSection, R.string.helmet, R.string.helmet_is_not_connected, R.drawable.ic_helmet_4, false)
      bindItem(binding.rowTwoSection, R.string.title_troubleshoot_sensors_detected, R.string.message_troubleshoot_sensors_detected, R.drawable.ic_person_lookup, false)
      bindItem(binding.itemTwoSection, R.string.title_troubleshoot_app_helmet_connected, R.string.message_helmet_not_detected, R.drawable.ic_helmet_clicker, true)

      binding.footerText.setOnClickListener(TroubleshootingClickListener(this, 4))

      binding.itemTwoSection.rootLayout.setOnClickListener(TroubleshootingClickListener(this, 5))
      binding.rightButton.setOnClickListener(TroubleshootingClickListener(this, 6))
      // The left button gets an IndexedClickListener(9) with no fragment reference, unlike the
      // other listeners.
      binding.leftButton.setOnClickListener(IndexedClickListener(9))

  }
}
