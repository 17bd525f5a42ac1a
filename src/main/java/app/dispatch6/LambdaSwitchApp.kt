/*
 * A zero-argument function object carries one captured object and an integer selector, and invoke
 * runs the branch that selector names. Each branch casts the captured object to the one type it
 * expects and works through that object. The branches render a map marker bubble to a bitmap,
 * build a radar chart configurator or a trip map bubble binding, fetch a Bluetooth view model,
 * start an activity, format a string, parse a register dictionary from a JSON file, or set the
 * login toolbar's home button. No state is kept between calls, so the same instance can be invoked
 * repeatedly.
 */
package app.dispatch6

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import app.cybenia.PairingController
import app.bluetooth.prompt.BluetoothViewModel
import app.core2.AppHolder
import app.keyevent.ViewFinder
import app.map.controls.ItemViewHolder
import app.map.controls.MapMarkerManager
import app.navigation2.HomeButtonStyle
import strings.StringUtils
import app.trips.analysis.MapItemState
import app.ui.binding.BubbleBinding
import app.ui.binding.ShapeImageBinding
import asi.AsiRegisterReader
import bike.cowboy.app.R
import bike.cowboy.app.features.community.profile.edit.ProfileEditionActivity
import bike.cowboy.app.features.onboarding.authentication.login.LoginActivity
import bike.cowboy.bike.modbus.registers.asi.AsiRegisterDictionary
import bike.cowboy.coreui.views.bubble.BubbleLayout
import com.squareup.moshi.internal.Util
import io.sentry.vendor.Conversions
import socket.MoshiProvider
import kotlin.jvm.internal.Lambda
import profile.radar.RadarChartConfigurator
import profile.radar.RadarCoordinator
import tripdetails.TripMapRenderer
import ui.view.rootContext
import ui.view.renderToBitmap as toBitmap

/**
 * Both fields are fixed at construction; kind alone decides which cast invoke performs, so it must
 * match the runtime type of captured.
 */
class LambdaSwitch(@JvmField val captured: Any, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        1 -> {
            val markerManager = captured as MapMarkerManager
            val context = markerManager.context
            // The bubble is inflated with no parent and is never attached; it exists only to be
            // rendered into the bitmap returned at the end of this branch.
            val view     = LayoutInflater.from(context).inflate(R.layout.item_map_marker_bubble, null, false)
            val itemViewHolder = ItemViewHolder(view)
            val title    = StringUtils.getString(R.string.map_ghost_outdoor_recommended_area_title, "getString(...)")
            val subtitle = StringUtils.getString(R.string.map_ghost_outdoor_recommended_area_subtitle, "getString(...)")
            itemViewHolder.titleView.text    = title
            itemViewHolder.subtitleView.text = subtitle
            // Short texts get the smaller padding. A 10-char title with a 12-char subtitle gives
            // 8; a title of 16 or more chars, or a subtitle of 15 or more, gives 16. The value
            // passes through Conversions.dpToPx before use.
            val paddingValue = if (title.length < 16 && subtitle.length < 15) 8 else 16
            val scaledPadding = Conversions.dpToPx(paddingValue)
            val container = itemViewHolder.container
            // Only the top and bottom padding change; left and right keep whatever the layout
            // already set.
            container.setPadding(
                container.paddingLeft,
                scaledPadding,
                container.paddingRight,
                scaledPadding
            )
            // The branch's result is whatever renderToBitmap produces for the padded, unattached
            // bubble view.
            view.toBitmap()
        }
        12 ->  RadarChartConfigurator((captured as RadarCoordinator).binding)
        28 -> (captured as PairingController).viewModel.value.get(BluetoothViewModel::class.java)
        // The Intent's context comes from AppHolder, but the launch goes through the binding's
        // root context; the branch yields the Unit of startActivity.
        8 -> (captured as ShapeImageBinding).rootContext.startActivity(
            Intent(AppHolder.context, ProfileEditionActivity::class.java)
        )
        // Produces text only; captured is used through its toString, so any type is accepted here.
        10 -> "| >> parameters $captured "
        13 -> {
            val parser = MoshiProvider.moshi
            // use closes the reader even when readText throws; the whole file is read into one
            // string before parsing.
            val json = (captured as AsiRegisterReader).file.bufferedReader().use { it.readText() }
            // fromJson returns null for a JSON null document, and the !! below then throws
            // NullPointerException.
            val dictionary = parser
                .adapter<AsiRegisterDictionary>(AsiRegisterDictionary::class.java, Util.NO_ANNOTATIONS, null)
                .fromJson(json)
            dictionary!!.parameters
        }
        24 -> {
            val renderer = captured as TripMapRenderer
            val inflater = renderer.context.getSystemService("layout_inflater") as LayoutInflater
            // The inflated root is cast to BubbleLayout further down, so this layout's root
            // element must be that type.
            val view = inflater.inflate(2131558916, null, false)
            val textView = ViewFinder.findChildViewById(2131363902, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131363902)
                )
            val layout = view as BubbleLayout
            MapItemState(BubbleBinding(layout, textView), renderer.map)
        }

        else -> {
            // Every kind not listed lands here and expects a LoginActivity; the title is left as it
            // is.
            val activity = captured as LoginActivity
            // An empty back stack means the login screen is the first page, so it shows a cross;
            // any pushed fragment switches it to an arrow.
            activity.toolbarDelegate.setHomeButton(
                if (activity.supportFragmentManager.backStackEntryCount == 0)
                    HomeButtonStyle.CROSS else HomeButtonStyle.ARROW
            )
            Unit
        }
    }
}
