package mapping

import bike.cowboy.bikecontroller.components.updatecomponent.exceptions.UpdateException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Checks the cockpit version read from the bike against the release just installed (kind 2): the
 * same name completes, any other gives UpdateException.
 */
class CockpitVersionMapper(private val expectedVersion: String, private val kind: Int) : Function<String, Completable> {

    override fun apply(version: String): Completable =
        if (version == expectedVersion) Completable.complete() else Completable.error(UpdateException())
}
