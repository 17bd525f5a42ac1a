/*
 * Sealed base type that gives each subclass a Koin Scope.
 */
package app.lambda

import org.koin.core.scope.Scope

sealed class Wrapper(val scope: Scope)
