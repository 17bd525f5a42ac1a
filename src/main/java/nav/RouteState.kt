package nav

/**
 * The argument names of a deep link route: those in its path, those of each query parameter and
 * those of its fragment. The query and fragment names are worked out on first use.
 */
class RouteState(
    val pathArgs: List<String>,
    val queryArgs: Lazy<Map<String, QueryParam>>,
    val fragmentArgs: Lazy<List<String>>
) {
    /** One query parameter and the argument names its value holds. */
    class QueryParam(val arguments: List<String>)
}
