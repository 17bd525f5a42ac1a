/*
 * Starts a search through the fragment's viewModel. Kind 0 reads the search field's text, and any
 * other kind casts the argument to String.
 */
package app.groups4


class SearchTextListener(val fragment: GroupSearchFragment, val kind: Int) :
    Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> fragment.viewModel.search(
                fragment.binding.searchText.text.toString()
            )

            else -> fragment.viewModel.search((p1 as String))
        }
    }
}
