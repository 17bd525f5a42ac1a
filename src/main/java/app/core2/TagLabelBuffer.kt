/*
 * Holds three private lists that start empty.
 */
package app.core2

class TagLabelBuffer(tag: String, label: String) {
    private val items = ArrayList<Any>()
    private val extras = ArrayList<Any>()
    private val buffer = ArrayList<Any>()

}
