package ui.visibility

/** Shows one of a screen's states; [app.state.StateHandler] calls it for each state it sees. */
interface CellEditCallback {
    fun onLoading()

    /** The data arrived and is not empty. */
    fun onSuccess(result: Any?)

    fun onEmpty()

    /** The state failed: the loading display ends and the error handler reports the error. */
    fun onReset()
}
