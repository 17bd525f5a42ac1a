@file:JvmName("ReactiveLiveData")

package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

// Lets code outside a view model turn an Rx source into LiveData of State tied to that view model.

fun ReactiveViewModel.completableToLiveData(completable: Completable): MutableLiveData<State<Any>> =
    completable.completableToLiveData()

@JvmName("completableToLiveDataOf")
fun completableToLiveData(viewModel: ReactiveViewModel, completable: Completable): MutableLiveData<State<Any>> =
    viewModel.completableToLiveData(completable)

fun <T : Any> ReactiveViewModel.observableToLiveData(
    observable: Observable<T>,
    initialData: MutableLiveData<State<Any>>? = null,
): MutableLiveData<State<Any>> = observable.observableToLiveData(initialData)

fun <T : Any> ReactiveViewModel.toLiveData(observable: Observable<T>): MutableLiveData<State<Any>> =
    observable.observableToLiveData()

fun <T : Any> ReactiveViewModel.toLiveData(
    single: Single<T>,
    initialData: MutableLiveData<State<Any>>? = null,
    key: String? = null,
): MutableLiveData<State<Any>> = single.singleToLiveData(initialData, key)

fun <T : Any> ReactiveViewModel.toLiveData(maybe: Maybe<T>): MutableLiveData<State<Any>> =
    maybe.maybeToLiveData()

fun ReactiveViewModel.toLiveData(completable: Completable): MutableLiveData<State<Any>> =
    completable.completableToLiveData()
