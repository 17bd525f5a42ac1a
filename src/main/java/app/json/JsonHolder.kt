/*
 * Declares no state or behaviour; it has only an empty companion object.
 */
package app.json

class JsonHolder {
    companion object
}
