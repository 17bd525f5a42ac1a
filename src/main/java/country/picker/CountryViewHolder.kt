/*
 * Holds one country row's TextBinding for CountryItem to fill.
 */
package country.picker

import app.ui.binding2.TextBinding
import app.ui.kit.Coordinator

class CountryViewHolder(
    val binding: TextBinding
) : Coordinator
