/*
 * Holds a text string as a tree node that never has children.
 */
package ui.selector

class TextChild : Node(), TextNode {
    override fun getChildren(): TextContainer? {
        return null
    }

    var text: String? = null

    override fun toString(): String {
        return "TextChild: '$text'"
    }
}
