package com.bumptech.glide

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Extension forms of [e_2.I] and [e_2.H]. */
fun <T : Any> Observable<T>.I(onNext: ((T) -> Any?)?): Disposable = e_2.I(this, onNext)

fun Completable.H(onComplete: (() -> Any?)?): Disposable = e_2.H(this, onComplete)
