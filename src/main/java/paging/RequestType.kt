package paging

/** Which end of the paged list a load request is for. */
enum class RequestType {
    REFRESH,
    PREPEND,
    APPEND
}
