/*
 * Binds one place as a full-width detail cell. PlaceRenderer supplies the title, the coloured
 * address text and both icon layers, which bindContent passes into a CellCoordinator, and the cell
 * then fills its own distance label. Payloads are ignored, so each bind rewrites every field.
 */
package places.render

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bitmaps.drawableToBitmap
import app.ui.binding2.DetailItemBinding as ItemCellBinding
import datastore.isNotEmptyString
import app.format.DistanceFormatter
import app.integrations.PlaceType
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.gms.maps.model.LatLng as MapPosition
import bike.cowboy.app.R.layout as LayoutIds
import app.ui.rows.CellCoordinator
import androidx.viewbinding.ViewBinding as LayoutBinding
import ui.view.rootContext

class PlaceCell(val model: PlaceRenderer, private val fromLatLng: MapPosition?, val showDistance: Boolean) : BindingAdapter<Coordinator, ViewBinding>() {
    /**
     * Cells whose places return the same hashCode share an identifier.
     */
    override var identifier: Long = model.place.hashCode().toLong()
    override val layoutId = 2131362194
    override val isFullWidth = true

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemCellBinding.bind(inflater.inflate(LayoutIds.cby_detail_item, parent, false))

    override fun createCoordinator(binding: LayoutBinding) =
        CellCoordinator(binding as ItemCellBinding, "", true)

    override fun bindContent(coordinator: Coordinator, binding: LayoutBinding, payloads: List<Any>) {
        val cell = coordinator as CellCoordinator
        val vb = binding as ItemCellBinding
        val ctx = vb.rootContext
        val place = model.place
        val px20 = Conversions.dpToPx(20)
        // Only a bike place passes secondary as false, so only a bike can take the pinned icon
        // colour, and only a bike gets the tinted background; every other type gets the untinted
        // background drawable.
        val navIcon = drawableToBitmap(model.buildTintedIcon(ctx, place.type != PlaceType.BIKE), px20, px20)
        val bg = model.buildIcon(vb.rootContext, place.type == PlaceType.BIKE)
        cell.setIconBitmap(navIcon, bg, Conversions.dpToPx(48))
        cell.setLabelText(model.title)
        cell.setLabelAppearance(ContextHelpers.themeAttribute(if (place.type == PlaceType.BIKE) 2130968957 else 2130968969, vb.rootContext))
        cell.setValueText(model.buildAddressText(vb.rootContext))
        cell.setArrowVisible(false)
        cell.setMultiline(false)
        // Distances between 1 km and 10 km use the precise format
        val distance = if (fromLatLng != null) {
            val meters = place.distanceInMeters
            val formatted = if (meters != null && meters > 0) {
                if (meters >= 1000 && meters < 10000) DistanceFormatter.formatDistance(meters.toDouble(), true, true, true, false)
                else DistanceFormatter.formatDistance(meters.toDouble(), true, false)
            } else ""
            formatted ?: ""
        } else ""
        vb.iconLabelTextView.text = distance
        // An empty distance sets the label to GONE, so it takes no space in the layout.
        vb.iconLabelTextView.visibility = if (distance.isNotEmptyString()) View.VISIBLE else View.GONE
    }
}
