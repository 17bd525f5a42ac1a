/*
 * Adapts one accessory into a shop card row, or into a loading placeholder when item is null. The
 * adapter calls inflateBinding to build a ShopItemBinding from item_shop, then createCoordinator
 * to wrap that binding in a ProductCoordinator. After that it calls bindContent, which reads the
 * views back through the coordinator. A null item shows shadowed placeholder views and clears
 * every text, so a recycled card keeps no stale content.
 */
package app.shop

import bike.cowboy.app.R
import androidx.viewbinding.ViewBinding
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import coil.Coil
import app.common.util.ViewUtils
import app.ui.binding.ShopItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.CircleDrawable
import app.ui.kit.Coordinator
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import coil.request.ImageRequest as ImageLoadRequest
import io.sentry.util.ContextHelpers
import ui.view.getRootContext
import androidx.viewbinding.ViewBinding as BindingRoot
import app.keyevent.ViewFinder as ViewLookup

internal class AccessoryModel(
    val item: AccessoryData?,
) : BindingAdapter<Coordinator, ViewBinding>() {

    /**
     * A null item gives identifier 0. Otherwise it uses the AccessoryData hash, which is the
     * default object hash because that class declares no equals or hashCode.
     */
    override var identifier: Long = item?.hashCode()?.toLong() ?: 0L

    val hasItem: Boolean = item != null

    override val layoutId: Int = R.id.shop_product_item

    override fun createCoordinator(viewBinding: BindingRoot): Coordinator =
        ProductCoordinator(viewBinding as ShopItemBinding)

    /**
     * Looks up each required child in order and records the ID it is seeking, so when a lookup
     * returns null the thrown message names exactly that view. For example, a layout without
     * R.id.price fails after full_price, image and title were found.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): BindingRoot {
        val view = inflater.inflate(R.layout.item_shop, group, false)
        val root = view as MaterialCardView
        var missingId = R.id.full_price
        val fullPriceView = ViewLookup.findChildViewById(R.id.full_price, view) as MaterialTextView?
        if (fullPriceView != null) {
            missingId = R.id.image
            val image = ViewLookup.findChildViewById(R.id.image, view) as ImageView?
            if (image != null) {
                missingId = R.id.title
                val titleView = ViewLookup.findChildViewById(R.id.title, view) as MaterialTextView?
                if (titleView != null) {
                    missingId = R.id.price
                    val priceView = ViewLookup.findChildViewById(R.id.price, view) as MaterialTextView?
                    if (priceView != null) {
                        missingId = R.id.divider
                        val divider = ViewLookup.findChildViewById(R.id.divider, view) as Chip?
                        if (divider != null) {
                            return ShopItemBinding(root, fullPriceView, image, titleView, priceView, divider)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindContent(coordinator: Coordinator, viewBinding: BindingRoot, payloads: List<Any>) {
        // The cast relies on createCoordinator having produced a ProductCoordinator for this
        // binding.
        coordinator as ProductCoordinator
        val item = item
        val placeHolder = item == null
        val binding = coordinator.binding

        // Shadows mark the placeholder state: true for a null item and false once real data binds,
        // so each bind resets them.
        ViewUtils.setShadowVisible(binding.image, placeHolder)
        ViewUtils.setShadowVisible(binding.priceView, placeHolder)
        ViewUtils.setShadowVisible(binding.titleView, placeHolder)

        if (item != null) {
            // Image loading is asynchronous. The same circle drawable fills the view while loading
            // and when the URL fails, which includes the empty URL AccessoryData substitutes for a
            // missing image.
            val imageLoader = Coil.imageLoader(binding.image.context)
            val request = ImageLoadRequest.Builder(binding.image.context).apply {
                data(item.imageUrl)
                target(binding.image)
                placeholder(CircleDrawable(ContextHelpers.themeColor(R.attr.cby_colorTextTertiary, binding.getRootContext())))
                error(CircleDrawable(ContextHelpers.themeColor(R.attr.cby_colorTextTertiary, binding.getRootContext())))
            }.build()
            imageLoader.enqueue(request)
            binding.priceView.text = item.price
            // The divider and the struck full price appear together only when the accessory has a
            // full price. For example, a null fullPrice hides both and sets the text to null.
            binding.divider.isVisible = item.hasFullPrice
            binding.fullPriceView.isVisible = item.hasFullPrice
            binding.fullPriceView.text = item.fullPrice
            // The flag is ORed in, so it stays set across rebinds rather than toggling.
            binding.fullPriceView.paintFlags = binding.fullPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.titleView.text = item.title
        } else {
            // Clears any drawable left in this recycled view by an earlier bind.
            binding.image.setImageDrawable(null)
            binding.titleView.text = null
            binding.priceView.text = null
            binding.fullPriceView.text = null
            binding.divider.isVisible = false
            binding.fullPriceView.isVisible = false
        }
    }

}
