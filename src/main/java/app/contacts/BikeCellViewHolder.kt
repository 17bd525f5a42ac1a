package app.contacts

import app.ui.binding2.DetailItemBinding
import app.ui.widgets.StatefulView

/**
 * ViewHolder for displaying information about a specific contact.
 */
class BikeCellViewHolder(binding: DetailItemBinding) : StatefulView(binding)
