/*
 * Holds an app-wide map of permission grants in a BehaviorProcessor and streams changes to
 * observers. Reading a permission not yet in the map first seeds it from the package manager; each
 * write emits every pair on permissionUpdates and then replaces the whole map.
 */
package permissions

import datastore.isFalseOrNull
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.processors.BehaviorProcessor

object PermissionStates {
    val permissionUpdates: BehaviorProcessor<Pair<String, Boolean>> = BehaviorProcessor.create()
    /**
     * Seeded with an empty map so value is non-null from the start and merges in updatePermissions
     * can proceed.
     */
    val permissionState: BehaviorProcessor<Map<String, Boolean>> = BehaviorProcessor.create<Map<String, Boolean>>().apply { offer(mapOf()) }

    fun observePermission(permission: String): Observable<Boolean> {
        if (permissionState.value?.containsKey(permission).isFalseOrNull()) {
            //Update the permission value
            updatePermission(permission, BluetoothPermissions.hasPermission(permission))
        }
        return permissionState
            .toObservable()
            .map {
                // A key missing from the map reads as false; distinctUntilChanged drops repeated
                // values.
                it.getOrDefault(permission, false)
            }.distinctUntilChanged()
    }

    fun updatePermission(permission: String, value: Boolean) {
        updatePermissions(mapOf(Pair(permission, value)))
    }

    fun updatePermissions(values: Map<String, Boolean>): Boolean {
        values.forEach {
            permissionUpdates.onNext(Pair(it.key, it.value))
        }
        // Returns false only when the state holds no value; otherwise returns whatever offer
        // reports for the merged map.
        return permissionState.value?.toMutableMap()?.apply { putAll(values) }?.let {
            permissionState.offer(it)
        } ?: false
    }
}
