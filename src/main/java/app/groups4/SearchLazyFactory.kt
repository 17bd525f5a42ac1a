/*
 * Creates one of three objects for GroupSearchFragment, chosen by kind. Kind 0 gives a
 * DialogManager, kind 1 gives a SearchHeaderHolder for the header binding, and any other value
 * gives a StateHandler that pairs an EndIconController with an error-handling chain. The result is
 * typed Any, so the caller must cast it.
 */
package app.groups4

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.groups.picture.EndIconController
import app.state.StateHandler

class SearchLazyFactory(val fragment: GroupSearchFragment, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        // Every kind other than 0 reads fragment.binding, so the fragment's view must already be
        // bound when this is called.
        val r = when (kind) {
            0 -> DialogManager(fragment)
            1 -> SearchHeaderHolder(fragment.binding.layoutHeader)
            else -> StateHandler(
                EndIconController(
                    fragment,
                    fragment.binding.searchTil,
                    fragment.binding.layoutHeader.root,
                    fragment.binding.layoutInfo.root,
                    200L
                ),
                ErrorHandler(
                    ApiErrorHandler(
                        fragment,
                        fragment.searchHelper
                    ),
                    ErrorViewHandler(
                        fragment.binding.layoutInfo.root
                    )
                )
            )
        }
        return r
    }
}
