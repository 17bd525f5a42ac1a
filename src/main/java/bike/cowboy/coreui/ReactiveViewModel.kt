/*
 * Base view model that subscribes RxJava Completable, Maybe, Observable and Single sources and
 * exposes each as a MutableLiveData of State: Loading on subscribe, Success on a value and Error
 * on failure. Every subscription goes through track into one CompositeDisposable, which onCleared
 * disposes, so the streams end with the view model. A key lets a new Single subscription cancel
 * the earlier one under that key. Handlers placed after observeOn set values on the main thread,
 * while the loading consumers post, because subscription happens on the caller's thread.
 */
package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import datastore.ErrorLogger
import datastore.NextHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.navigation2.LiveDataAction

abstract class ReactiveViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Holds only the latest disposable per key; every disposable, keyed or not, is also in
     * disposables.
     */
    private val disposablesByKey = HashMap<String, Disposable>()
    /**
     * Records the live data and the assembled Single for each key; a later call with the same key
     * overwrites the entry.
     */
    private val singleSourcesByKey = HashMap<String, Pair<MutableLiveData<State<Any>>, Single<*>>>()

    // A keyed disposable replaces (and disposes) the previous one under the same key.
    fun track(
        disposable: Disposable,
        key: String? = null,
    ) {
        disposables.add(disposable)
        if (key != null) {
            disposablesByKey[key]?.dispose()
            disposablesByKey[key] = disposable
        }
    }

    fun Completable.completableToLiveData(): MutableLiveData<State<Any>> {
        val liveData = MutableLiveData<State<Any>>()
        // doOnSubscribe sits before observeOn, so Loading is posted from the subscribing thread,
        // while the completion and error handlers come after observeOn and run on the main thread.
        val completable = doOnSubscribe(CompletableLoadingConsumer(liveData))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(LiveDataAction(liveData, 0))
            .doOnError(CompletableErrorConsumer(liveData))

        val disposable = com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(completable, null)
        track(disposable, null)
        return liveData
    }

    fun <T : Any> Maybe<T>.maybeToLiveData(): MutableLiveData<State<Any>> {
        val liveData = MutableLiveData<State<Any>>()

        // Only the Maybe form adds subscribeOn(Schedulers.io()), so its source runs on an IO
        // thread; an empty Maybe ends through doOnComplete with no Success.
        val disposable = doOnSubscribe(SubscribeLoadingConsumer(liveData))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(MaybeSuccessConsumer(liveData))
            .doOnComplete(LiveDataAction(liveData, 1))
            .doOnError(MaybeErrorConsumer(liveData))
            .subscribeOn(Schedulers.io())
            .subscribe(
                NextHandler(null, 3),
                ErrorLogger.LOG_ERROR_3,
            )
        track(disposable, null)

        return liveData
    }

    fun <T : Any> Observable<T>.observableToLiveData(initialData: MutableLiveData<State<Any>>? = null): MutableLiveData<State<Any>> {
        // Passing initialData lets a new stream write into a live data that the screen already
        // observes.
        val liveData: MutableLiveData<State<Any>> = initialData ?: MutableLiveData()
        // observeOn comes first here, but doOnSubscribe still fires on the subscribing thread,
        // which is why Loading is posted; each item then replaces the previous Success.
        val observable =
            observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ObservableLoadingConsumer(liveData))
                .doOnNext(ObservableSuccessConsumer(liveData))
                .doOnError(ObservableErrorConsumer(liveData))

        val disposable = com.bumptech.glide.RxHelpers.subscribeLoggingErrors(observable, null)
        track(disposable, null)
        return liveData
    }

    fun <T : Any> Single<T>.singleToLiveData(
        initialData: MutableLiveData<State<Any>>? = null,
        key: String? = null,
    ): MutableLiveData<State<Any>> {
        val liveData: MutableLiveData<State<Any>> = initialData ?: MutableLiveData()
        // As with the Observable form, success and error are delivered on the main thread and
        // Loading is posted at subscription.
        val single = observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(SingleLoadingConsumer(liveData))
            .doOnSuccess(SingleSuccessConsumer(liveData))
            .doOnError(SingleErrorConsumer(liveData))
        if (key != null) {
            singleSourcesByKey[key] = liveData to single
        }

        val disposable = com.bumptech.glide.RxHelpers.subscribeSingleLoggingErrors(single, null)
        // With a key, track disposes the previous Single under it: for two calls keyed "profile",
        // the first stops and only the second's result reaches its live data.
        track(disposable, key)
        return liveData
    }

    /** The same as [Single.singleToLiveData], for callers outside this view model. */
    @JvmName("singleToLiveDataOf")
    fun <T : Any> singleToLiveData(
        single: Single<T>,
        initialData: MutableLiveData<State<Any>>? = null,
        key: String? = null,
    ): MutableLiveData<State<Any>> = single.singleToLiveData(initialData, key)

    /**
     * These overloads choose the conversion by receiver type, so source.toLiveData() works for all
     * four kinds with default arguments.
     */
    fun <T : Any> Observable<T>.toLiveData(): MutableLiveData<State<Any>> = observableToLiveData()

    fun <T : Any> Single<T>.toLiveData(): MutableLiveData<State<Any>> = singleToLiveData()

    fun <T : Any> Maybe<T>.toLiveData(): MutableLiveData<State<Any>> = maybeToLiveData()

    fun Completable.toLiveData(): MutableLiveData<State<Any>> = completableToLiveData()

    override fun onCleared() {
        // Clearing the map only drops references; disposing the composite is what stops every
        // tracked stream, keyed ones included.
        disposablesByKey.clear()
        disposables.dispose()
        super.onCleared()
    }
}
