/*
 * Holds a Completable command so it can be passed as one value.
 */
package app.controller

import io.reactivex.rxjava3.core.Completable

class CompletableCommand(val command: Completable)
