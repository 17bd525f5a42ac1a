package ui.visibility

/** Shows one of a screen's states; [app.state.StateHandler] calls it for each state it sees. */
interface CellEditCallback {
    fun showLoading(scope: Any?)

    fun showContent()

    fun showEmpty()

    fun showError()
}
