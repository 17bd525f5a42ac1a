package app.click

abstract class IdAssigningBase() : qj.h_2 {
    // Items without an identifier (-1) take the next value of the distributor's counter
    final override fun a(identifiables: List<wj.b_2>): List<wj.b_2> {
        val size = identifiables.size
        for (i in 0 until size) {
            identifiables[i].let{
                // Requires this to be a SequentialIdDistributor, else ClassCastException; the list
                // is changed in place and returned.
                if (it.e() == -1L) it.i((this as SequentialIdDistributor).idCounter.decrementAndGet())
            }
        }
        return identifiables
    }
}
