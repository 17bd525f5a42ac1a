/*
 * Runs the command Single only after the bike state stream emits once; the Koin services are
 * looked up lazily from the root scope, once, under a lock.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.controller

import app.core2.AppHolder
import bike.state.BikeStateApi
import io.reactivex.rxjava3.core.Single

class BikeStateRepository(val command: Single<Any>) {
  // The root scope is taken now; the instance is resolved on first use
  val controllerLazy =
      AppHolder.koin.scopeRegistry.rootScope.let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
          scope.get<ControllerApi>(ControllerApi::class, null, null)
        }
      }
  val stateLazy =
      AppHolder.koin.scopeRegistry.rootScope.let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
          scope.get<BikeStateApi>(BikeStateApi::class, null, null)
        }
      }

  /**
   * An empty state stream ends in NoSuchElementException; the emitted state value itself is
   * discarded.
   */
  fun observeBikeState(): Single<Any> =
      stateLazy.value.listenBikeState().firstOrError().flatMap { _ -> command }
}
