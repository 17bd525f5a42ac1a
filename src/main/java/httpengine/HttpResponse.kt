package httpengine

/** The head of an HTTP response: the URLs followed, the status and the headers. */
class HttpResponse(
    val urlChain: List<String>,
    val statusCode: Int,
    val statusText: String,
    val headers: List<Map.Entry<String?, String?>>,
    val wasCached: Boolean,
    val negotiatedProtocol: String,
    val proxyServer: String,
    val receivedByteCount: Long,
) {
    /** The headers by name, names compared without case, each with its values in order. */
    fun allHeaders(): Map<String, List<String>> {
        val map = sortedMapOf<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for ((name, value) in headers) {
            if (name != null && value != null) map.getOrPut(name) { mutableListOf() }.add(value)
        }
        return map
    }
}
