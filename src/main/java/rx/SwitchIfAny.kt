package rx

import io.reactivex.rxjava3.core.Observable

/**
 * Follows this stream only while at least one of [conditions] last emitted true; while all are
 * false it emits nothing. Emits nothing before every condition has emitted once.
 */
fun <T : Any> Observable<T>.switchIfAny(vararg conditions: Observable<*>): Observable<T> =
    Observable.combineLatest(conditions.toList()) { values -> values.any { it == true } }
        .distinctUntilChanged()
        .switchMap { active -> if (active) this else Observable.empty() }
