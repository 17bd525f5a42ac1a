package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R

class PlaceHeaderItem : wj.a_2() {
    override fun f(): Int = R.id.menu_search_place_header

    override fun h(): Boolean = true

    override fun k(): Int = R.layout.list_place_header_cell

    override fun l(view: View): PlaceHeaderViewHolder = PlaceHeaderViewHolder(view)

    /**
     * The holder keeps no view references, since the header cell shows no data.
     */
    class PlaceHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
