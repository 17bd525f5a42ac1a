package app.datastore2

import app.core2.AppHolder
import bike.cowboy.common.extensions.DataStoreSingletonDelegate
import bike.cowboy.protobuf.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import serialization.ProtoSerializer

object UserDataStore : UserStore<User> {

    /**
     * Passed to ProtoSerializer as the default user. The user.proto record has no displayName or
     * isFirst field, so the default is the empty record (every field at its proto3 default).
     */
    private val defaultUser = User()

    private val batteryDataStore by DataStoreSingletonDelegate(
        fileName = "user",
        serializer = ProtoSerializer(User::class.java, defaultUser, false),
        corruptionHandler = null,
        produceMigrations = ContextAction,
        scope = AppHolder.scope
    )

    override suspend fun update(user: User) {
        // Replaces the whole stored user and ignores the current value, so concurrent changes to
        // other fields are lost.
        batteryDataStore.updateData { user }
    }

    override fun listen(): Flow<User> {
        // Skips emissions equal to the previous user.
        return batteryDataStore.data.distinctUntilChanged()
    }
}
