/*
 * Turns one PlaceRenderer into a chip list item. inflateBinding wraps the inflated Chip in a
 * ChipPairBinding, createCoordinator wraps that binding in a PlaceChipCoordinator for fixed
 * styling, and bindContent then sets colors, text and icon from the model.
 */
package app.places2

import androidx.viewbinding.ViewBinding
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import app.integrations.PlaceType
import app.ui.binding.ChipPairBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.material.chip.Chip
import places.render.PlaceRenderer
import ui.view.getRootContext

class PlaceChipItem(val model: PlaceRenderer) : BindingAdapter<Coordinator, ViewBinding>() {
	/**
	 * Taken from the place's hashCode, so two items whose places are equal share an identifier.
	 */
	override var identifier: Long = model.place.hashCode().toLong()
	override val layoutId: Int = 2131362191
	
	override fun bindContent(
		coordinator: Coordinator,
		viewBinding: androidx.viewbinding.ViewBinding,
		payloads: List<Any>
	) {
		// Both casts throw ClassCastException if given a coordinator or binding this adapter did
		// not create.
		coordinator as PlaceChipCoordinator
		viewBinding as ChipPairBinding
		
		val chipRender = coordinator.binding
		val context = getRootContext(chipRender)
		// Color attribute depends on whether the place is pinned
		val stateColor = io.sentry.util.ContextHelpers.themeColor(
			when {
				model.isPinned -> 2130968969
				else -> 2130968973
			},
			context
		)
		
		val enabledStateColor = ColorStateList.valueOf(stateColor)
		val place = model.place
		val type = place.type
		
		chipRender.chip.apply {
			chipIconTint = enabledStateColor
			setTextColor(stateColor)
			text = when {
				// Only HOME or WORK places with a missing address get a fixed string resource;
				// every other case, HISTORY included, shows model.title.
				model.isAddressMissing && type == PlaceType.HOME ->
					getRootContext(chipRender).getString(2131953056)
				
				model.isAddressMissing && type == PlaceType.WORK ->
					getRootContext(chipRender).getString(2131953058)
				
				else -> model.title
			}
			chipIcon = model.buildTintedIcon(
				getRootContext(chipRender),
				place.type == PlaceType.HISTORY
			)
		}
	}
	
	override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): androidx.viewbinding.ViewBinding {
		// Inflated without attaching to the parent; the root view must itself be a Chip, which
		// fills both slots of the ChipPairBinding.
		val view = inflater.inflate(2131558761, group, false) ?: throw NullPointerException("rootView")
		val chip = view as Chip
		return ChipPairBinding(chip, chip)
	}
	
	override fun createCoordinator(viewBinding: androidx.viewbinding.ViewBinding): Coordinator =
		PlaceChipCoordinator(viewBinding as ChipPairBinding)
}
