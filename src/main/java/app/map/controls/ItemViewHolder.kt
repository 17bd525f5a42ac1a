/*
 * Finds a row's title, subtitle and container views once at construction; a missing view throws at
 * once.
 */
package app.map.controls

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ItemViewHolder(val itemView: View) {
  val titleView: TextView = itemView.findViewById<TextView>(2131363902)!!
  val subtitleView: TextView = itemView.findViewById<TextView>(2131362543)!!
  val container: ViewGroup = itemView.findViewById<ViewGroup>(2131362468)!!
}
