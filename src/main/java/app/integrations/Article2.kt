/*
 * Immutable value pairing an integer article id with its title.
 */
package app.integrations

data class Article2(val articleId: Int, val title: String)
