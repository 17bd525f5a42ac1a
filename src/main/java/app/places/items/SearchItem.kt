package app.places.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.places2.PlaceChipCoordinator
import app.ui.binding.ChipPairBinding
import app.ui.kit.BindingAdapter
import bike.cowboy.app.R
import com.google.android.material.chip.Chip

/**
 * The search entry that opens the map's row of place chips: a chip of the same look with the
 * search icon and label.
 */
class SearchItem : BindingAdapter<PlaceChipCoordinator, ChipPairBinding>() {
    override var identifier: Long = R.id.place_search_item.toLong()
    override val layoutId: Int = R.id.place_search_item

    override fun bindContent(coordinator: PlaceChipCoordinator, binding: ChipPairBinding, payloads: List<Any>) {
        binding.chip.setText(R.string.search)
        binding.chip.setChipIconResource(R.drawable.cby_ic_search)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ChipPairBinding {
        val chip = inflater.inflate(R.layout.place_chip, parent, false) as Chip
        return ChipPairBinding(chip, chip)
    }

    override fun createCoordinator(binding: ChipPairBinding): PlaceChipCoordinator = PlaceChipCoordinator(binding)
}
