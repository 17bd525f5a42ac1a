package app.milestones

import android.view.View
import com.mikepenz.fastadapter.IAdapter

/** Click listener of a ride milestone in the list: the view, the adapter, the milestone row and its position. */
typealias MilestoneClickListener = (View?, IAdapter<*>, MilestoneItemDelegate, Int) -> Boolean
