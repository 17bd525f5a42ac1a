/*
 * Holds a request's id, description, URL, headers, raw body and optional content type.
 */
package app.request

data class Request(
    val id: String,
    val description: String,
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val contentType: String? = null,
)
