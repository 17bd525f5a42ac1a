/*
 * Index 0 casts its argument to Number, which throws on anything else, and clicks the done button.
 * Other indexes check availability only for names of two or more characters.
 */
package app.groups.picture

import bike.cowboy.app.features.community.groups.creation.GroupNameFragment

class GroupNameActionHandler(
    private val owner: GroupNameFragment,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> (p1 as Number).toInt().let { owner.binding.doneAction.performClick() }
            else -> (p1 as String).let { if (it.length >= 2) owner.checkNameAvailability(it) }
        }
    }
}
