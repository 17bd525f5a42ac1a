/*
 * Carries the DFU library's error code, error type and optional message as a Throwable.
 */
package dfu

data class DfuException(
    val code: Int,
    val type: Int,
    val description: String?
) : Throwable()
