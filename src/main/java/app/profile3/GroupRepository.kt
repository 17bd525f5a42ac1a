/*
 * Keeps the current group list in groupsSubject and updated single groups in resultsSubject; both
 * are BehaviorProcessors, so late subscribers get the latest value. The first access of this
 * object runs refreshGroups, which fetches my groups, maps them with TripsResponseMapper.myGroups,
 * retries through RetryTransformer2, and forwards the list to groupsSubject via GroupsForwarder.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.profile3

import app.core2.AppHolder
import app.di.CompositeApi
import app.di.RetryTransformer2
import groups.Group2
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.BehaviorProcessor

object GroupRepository {
    val groupsSubject = BehaviorProcessor.create<List<*>>()
    val resultsSubject = BehaviorProcessor.create<Group2>()
    /**
     * SYNCHRONIZED lazy means the root-scope lookup through ServiceProvider runs once, even if
     * several threads call api() together.
     */
    private val apiService: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(AppHolder.koin.scopeRegistry.rootScope, null, null))

    init {
        // The returned Disposable is not kept, so this first load cannot be cancelled from here.
        refreshGroups()
    }

    fun api() = apiService.value as CompositeApi

    fun refreshGroups(): Disposable {
        return RxHelpers.subscribeSingleLoggingErrors (api().getMyGroups()
            .map(TripsResponseMapper.myGroups)
            .compose(RetryTransformer2())
            .doOnSuccess(ResultConsumer.categoriesLoaded),
            GroupsForwarder)
    }
}
