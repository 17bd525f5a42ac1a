/*
 * Binds one leaderboard row to the view_row_team layout using the RowRenderer it holds.
 * createCoordinator wraps the inflated binding in a BindingHolder, and bindContent later reads
 * every view from that holder. It fills the name, images and details only when the row has a
 * competitor, and it switches visibility for rows without one.
 */
package app.map.render

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bike.cowboy.app.databinding.ViewRowTeamBinding as RowBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import ui.view.loadImage

class RowRendererDelegate(val renderer: RowRenderer) : BindingAdapter<Coordinator, ViewBinding>() {

	override var identifier: Long = -1L

	init {
		// A row with a competitor takes its stableId as identifier; every row without one gets -1,
		// so such rows share an identifier.
		identifier = renderer
			.competitor
			?.stableId
			?: -1L
	}

	// View type id of this item
	override val layoutId: Int
		get() = 2131362220

	override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
		return RowBinding.bind(
			inflater.inflate(R.layout.view_row_team, parent, false)
		)
	}

	override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
		coordinator as BindingHolder
		binding as RowBinding
		renderer.let {
			val hideName = it.competitor == null

			// Views come from the holder's binding, the one created in createCoordinator, not from
			// the binding parameter.
			val rowBinding = coordinator.binding
			val container = rowBinding.root
			val emptyLabel = rowBinding.emptyLabel
			val nameInitial = rowBinding.nameInitial
			val lastRefreshed = rowBinding.lastRefreshed
			val initials = rowBinding.initials
			val profileImage = rowBinding.profileImage
			val profileName = rowBinding.profileName

			container.isSelected = it.selected
			nameInitial.text = it.title

			// Rows without a competitor show only the empty label
			if (!hideName) {
				profileName.text = it.name
				profileImage.loadImage(it.imageUrl)
				lastRefreshed.text = it.details

				val avatarImageSetup = CircleImageSetup(coordinator, renderer)
				initials.loadImage(
					it.avatarUrl,
					options = avatarImageSetup
				)
			}

			// Visibility is set in both directions on every bind, because a recycled view may
			// still show the previous row's state; the text of hidden views is left as it was.
			emptyLabel.visibility = if (hideName) View.VISIBLE else View.GONE
			profileName.visibility = if (hideName) View.GONE else View.VISIBLE
			lastRefreshed.visibility = if (hideName) View.GONE else View.VISIBLE
			initials.visibility = if (hideName) View.GONE else View.VISIBLE
			profileImage.visibility = if (hideName) View.GONE else View.VISIBLE
		}
	}

	override fun createCoordinator(binding: ViewBinding): Coordinator {
		binding as RowBinding
		return BindingHolder(binding)
	}
}
