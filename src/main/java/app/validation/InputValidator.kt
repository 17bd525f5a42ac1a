/*
 * Base for text checks that pairs a validate predicate with the message to show when it fails.
 */
package app.validation

abstract class InputValidator(val errorMessage: String) {
    abstract fun validate(text: String): Boolean
}
