package paging

/** Where a load request stands. */
sealed class RequestState {
    class Failed(val error: Throwable) : RequestState()
}
