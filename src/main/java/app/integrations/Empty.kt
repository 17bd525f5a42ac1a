/*
 * Declares a class with no constructor parameters, members or behavior of its own.
 */
package app.integrations

class Empty
