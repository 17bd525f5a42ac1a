/*
 * Function that returns the item it is given, unchanged.
 */
package app.click

import com.mikepenz.fastadapter.items.BaseItem

object IdentityItemFunction : (BaseItem<*>) -> BaseItem<*> {
    override fun invoke(st: BaseItem<*>): BaseItem<*> = st
}
