/*
 * An empty class with no members, state or behaviour.
 */
package app.auth.lambdas

class DefaultArgsMarker
