package placesheet

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WarningItemBinding

/**
 * Holds the binding of one warning icon that WarningLayout adds to its row.
 */
class WarningViewHolder(val binding: WarningItemBinding) : RecyclerView.ViewHolder(binding.root)
