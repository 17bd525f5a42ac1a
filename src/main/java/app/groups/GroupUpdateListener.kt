package app.groups

import app.groups2.GroupRenderer

/** A fragment of the group details screen that rebinds when the shown group changes. */
interface GroupUpdateListener {
    fun onGroupUpdated(group: GroupRenderer)
}
