/*
 * Lets Rx streams be subscribed through extension calls: each call hands the stream and its
 * callback to RxHelpers and returns the resulting Disposable.
 */
package com.bumptech.glide

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Extension forms of [RxHelpers.subscribeLoggingErrors] and [RxHelpers.subscribeCompletableLoggingErrors]. */
fun <T : Any> Observable<T>.I(onNext: ((T) -> Any?)?): Disposable = RxHelpers.subscribeLoggingErrors(this, onNext)

/**
 * The callback may be null; it is passed on to RxHelpers unchanged.
 */
fun Completable.H(onComplete: (() -> Any?)?): Disposable = RxHelpers.subscribeCompletableLoggingErrors(this, onComplete)
