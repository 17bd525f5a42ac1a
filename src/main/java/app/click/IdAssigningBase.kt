package app.click

import com.mikepenz.fastadapter.items.BaseItem

abstract class IdAssigningBase() : qj.h_2 {
    // Items without an identifier (-1) take the next value of the distributor's counter
    final override fun a(identifiables: List<BaseItem<*>>): List<BaseItem<*>> {
        val size = identifiables.size
        for (i in 0 until size) {
            identifiables[i].let{
                // Requires this to be a SequentialIdDistributor, else ClassCastException; the list
                // is changed in place and returned.
                if (it.identifier == -1L) it.identifier = (this as SequentialIdDistributor).idCounter.decrementAndGet()
            }
        }
        return identifiables
    }
}
