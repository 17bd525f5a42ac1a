/*
 * Binds one language choice into a reusable list cell. inflateBinding builds the cell binding and
 * createCoordinator wraps it in a CellCoordinator with its arrow hidden. bindContent then uses
 * that coordinator to fill in the label, load the flag icon and show or hide the selected state.
 */
package app.contact.language

import bike.cowboy.app.R
import androidx.viewbinding.ViewBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import app.ui.binding2.DetailItemBinding as CbyItemCellBinding
import androidx.core.graphics.drawable.toBitmap
import app.ui.rows.CellCoordinator
import app.core2.AppHolder
import coil.Coil
import android.view.LayoutInflater
import android.view.ViewGroup
import coil.request.Disposable

class LanguageItem(
    val model: LanguageModel,
) : BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId: Int = 2131362178
    /**
     * The id is the hash of the display name, so two locales that show the same language name get
     * the same identifier.
     */
    override var identifier: Long = model.displayLanguage().hashCode().toLong()

    fun hasStableIds(): Boolean = true

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        // This cast works only for a CellCoordinator, the type that createCoordinator returns; any
        // other Coordinator would throw ClassCastException here.
        val holder = coordinator as CellCoordinator
        val data = model
        holder.setLabelText(data.displayLanguage())

        // A new icon request is queued on every bind. The row's view holds its latest request,
        // and the earlier one is cancelled first, so only the latest request sets the icon.
        val loader = Coil.imageLoader(AppHolder.context)
        val request = data.buildImageLoader { holder.setIconBitmap(it.toBitmap()) }
        val row = holder.binding.root
        (row.tag as? Disposable)?.dispose()
        row.tag = loader.enqueue(request)

        // When the row is selected, its image view gets a fixed drawable and its content is shown;
        // otherwise the content is hidden, so a recycled row does not keep an earlier selection.
        if (isSelected) {
            holder.binding.imageView.setImageResource(2131231045)
            holder.setContentVisible(true)
        } else {
            holder.setContentVisible(false)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): ViewBinding =
        CbyItemCellBinding.bind(inflater.inflate(R.layout.cby_item_cell, group, false))

    override fun createCoordinator(binding: ViewBinding): Coordinator {
        val b = binding as CbyItemCellBinding
        return CellCoordinator(b, "", true).apply {
            setArrowVisible(false)
        }
    }

}
