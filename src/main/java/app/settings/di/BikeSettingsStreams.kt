/*
 * Exposes a lazily resolved auto-unlock API from Koin's root scope, plus streams of the
 * auto-unlock setting. init runs on first access of the object, so Koin must be started by then.
 * enabledStream turns errors into false, skips repeats and is shared among subscribers.
 * enabledWithDefault builds a separate stream that emits false first.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.settings.di

import app.autounlock3.AutoUnlockApi
import app.core2.AppHolder
import app.settings.AutoUnlockToggle
import bike.cowboy.business.settings.BikeSettingsManager
import io.reactivex.rxjava3.core.Observable

internal object BikeSettingsStreams {
    val lazyHolder: Lazy<AutoUnlockApi>

    val enabledStream: Observable<Boolean>

    init {
        val scopeRef = AppHolder.koin.scopeRegistry.rootScope
        lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependencyInit(scopeRef, null, null))
        enabledStream = BikeSettingsManager.listenIsEnabled(AutoUnlockToggle)
            .onErrorReturnItem(false)
            .distinctUntilChanged()
            .share() as Observable<Boolean>
    }

    fun enabledWithDefault(): Observable<Boolean> {
        return BikeSettingsManager.listenIsEnabled(AutoUnlockToggle)
            .startWithItem(false)
    }
}
