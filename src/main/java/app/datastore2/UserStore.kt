package app.datastore2

import kotlinx.coroutines.flow.Flow

/**
 * A stored value that a wear endpoint reads and replaces: [listen] gives the stored value and
 * each change, [update] replaces it. Endpoints hold any store as a `UserStore<Any>`.
 */
interface UserStore<out T> {

    suspend fun update(data: @UnsafeVariance T)

    fun listen(): Flow<T>
}
