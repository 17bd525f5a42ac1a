/*
 * Keeps the app's session in a DataStore named "session", stored as the Session proto, with
 * SessionMigration applied before the first data is read. The store's credentials are mirrored in
 * plain fields. The init block collects every emitted session on the app scope and copies its
 * token, client and uid into those fields.
 */
package app.session

import androidx.datastore.rxjava3.RxDataStore
import app.core2.AppHolder
import bike.cowboy.protobuf.Session
import datastore.RxDataStoreDelegate
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import serialization.ProtoSerializer

object SessionStore {

    private val sessionDelegate = RxDataStoreDelegate(
        "session",
        ProtoSerializer(
            Session::class.java,
            Session(),
            true,
        ),
        null,
        produceMigrations@{
            return@produceMigrations listOf(SessionMigration(it))
        },
        Schedulers.io(),
    )
    val session by sessionDelegate

    /**
     * These fields stay null until the first session value has been collected.
     */
    var accessToken: String? = null
    var client: String? = null
    var uid: String? = null

    init {
        // keeps the cached credentials in sync with the stored session
        AppHolder.scope.launch {
            session.data().asFlow().collect { current ->
                accessToken = current.accessToken
                client = current.client
                uid = current.uid
            }
        }
    }
}
