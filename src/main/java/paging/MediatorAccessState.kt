package paging

/** The load requests of a remote mediator, read and changed under its lock. */
interface MediatorAccessState {
    /** The last error of each [RequestType], by ordinal. */
    val errors: Array<Throwable?>

    fun stateOf(type: RequestType): RequestState

    fun setBlockState(type: RequestType, blockState: Int)

    fun clearPendingRequest(type: RequestType)
}
