package paging

/** The state of each kind of load request. */
data class RequestStates(
    val refresh: RequestState,
    val prepend: RequestState,
    val append: RequestState
)
