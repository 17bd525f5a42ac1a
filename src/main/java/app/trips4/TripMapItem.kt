/*
 * Binds a trip to a list card with a map, showing the date, title, distance text, duration, an
 * ongoing indicator and the top reaction emoji. Each TripMapViewHolder keeps its TripMapRenderer,
 * so the map is set up asynchronously on the first bind and the route is redrawn directly
 * afterwards. Ongoing trips with no positions get a placeholder image, loaded with Coil, as the
 * map foreground.
 */
package app.trips4

import coil.request.ImageRequest
import coil.Coil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.assets.AssetReference
import app.assets.AssetUrls
import app.format.DateStyle
import app.format.DateTimeText
import app.format.DurationFormatter
import app.ui.binding.DetailBinding2
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import androidx.core.text.toSpannable
import bike.cowboy.app.R
import tripdetails.TripMapRenderer
import ui.view.getRootContext

class TripMapItem(val model: TripRenderer, val dateType: DateStyle, val onClick: () -> Unit) : BindingAdapter<Coordinator, ViewBinding>() {
    // View type id of this item
    override val layoutId: Int = 2131362247
    /**
     * The trip id doubles as the stable item id, so a card keeps its identity while the trip's
     * data changes.
     */
    override var identifier: Long = model.id
    val hasStableIds = true

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): ViewBinding = DetailBinding2.inflate(inflater, group)

    override fun createCoordinator(binding: ViewBinding): Coordinator = TripMapViewHolder(binding as DetailBinding2)

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        val c: TripMapViewHolder = coordinator as TripMapViewHolder;
        val b: DetailBinding2 = c.binding;
        val r = model;
        val s = dateType;
        val oc = onClick;
        var alpha: Float

        b.titleView.text = DateTimeText.formatDate(r.trip.startedAt, s)
        b.addressView.text = r.title
        b.subtitleView.text = r.formatSpeed().toSpannable()
        // Ongoing trips have no final duration, so a dash is shown instead of the clock text.
        val duration: Any = if (r.isOngoing) "--" else DurationFormatter.formatDurationSpannable(r.trip.durationInSecs, true)
        b.valueView.text = duration.toString().toSpannable()
        b.progressBar.visibility = when {
            r.isOngoing -> View.VISIBLE
            else -> View.GONE
        }
        // Ongoing cards are dimmed to half opacity, alongside the visible progress bar.
        alpha = when {
            r.isOngoing -> 0.5f
            else -> 1.0f
        }
        b.cardView.alpha = alpha
        b.mapView.setOnClickListener { oc() }
        // The map is requested only once per holder. The route is drawn when the callback fires,
        // and directly on later binds once the controller is set.
        if (c.mapController == null) {
            b.mapView.getMapView().getMapAsync { map ->
                val renderer = TripMapRenderer(getRootContext(b), map)
                c.mapController = renderer
                renderer.drawRoute(TripRenderer(r.trip))
            }
        }
        c.mapController?.let { n: TripMapRenderer ->
            n.drawRoute(TripRenderer(r.trip))
        }
        // An ongoing trip without any route points yet shows a placeholder map image
        if (r.isOngoing && r.markers.isEmpty()) {
            val imageLoader = Coil.imageLoader(getRootContext(b))
            val builder = ImageRequest.Builder(getRootContext(b))
            val context = getRootContext(b)
            // The placeholder asset follows the system night mode so it matches the map theme.
            val assetReference: AssetReference = AssetReference.ResourceAsset(if (io.sentry.util.ContextHelpers.isNightMode(context)) "map-placeholder-dark.webp" else "map-placeholder.webp")
            builder.data(AssetUrls.buildAssetUrl(assetReference))
            builder.placeholder(R.drawable.ic_launcher_foreground)
            // Only a successful load touches the map; the image is laid over it as its foreground.
            builder.target(onSuccess = { b.mapView.setForeground(it) })
            val request = builder.build()
            imageLoader.enqueue(request)
        } else {
            // Clearing the foreground matters because holders are reused: a card that once showed
            // the placeholder would otherwise keep it.
            b.mapView.setForeground(null)
        }
        // The status badge shows the top reaction emoji and is hidden when the trip has none.
        b.statusView.visibility = if (r.route != null) View.VISIBLE else View.GONE
        b.statusView.text = r.route?.emoji
    }

}
