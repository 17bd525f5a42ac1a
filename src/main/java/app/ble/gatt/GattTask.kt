/*
 * Runs one of three jobs chosen by kind, casting owner and the two arguments to what that kind
 * needs. Kind 0 looks up a characteristic on the BLE client. Kind 1 loads a work item's tags and
 * spec from the WorkManager database. Any other kind submits a callable to a background executor,
 * paired with a completion handle.
 */
package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic

import androidx.work.impl.WorkDatabase

import com.google.android.gms.tasks.TaskCompletionSource as CompletionHandle

import executors.BackgroundExecutor

import app.ble.BluetoothUuid as GattUuid

import java.util.ArrayList
import java.util.concurrent.Callable

import tasks.CallableTask

import androidx.work.impl.model.WorkSpecDao as WorkSpecQueries
import androidx.work.impl.model.WorkTagDao as WorkTagQueries

import androidx.work.impl.WorkManagerImpl as WorkManagerHandle

class GattTask(
    val owner: Any,
    val firstArg: Any,
    val secondArg: Any,
    val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val client = owner as BikeBleClient
                val serviceUuid = firstArg as GattUuid
                val characteristicUuid = secondArg as GattUuid
                val characteristic: BluetoothGattCharacteristic? =
                    client.findCharacteristic(serviceUuid, characteristicUuid)
                // A service or characteristic that cannot be found throws NullPointerException
                // here instead of returning null.
                return characteristic!!
            }
            1 -> {
                val workDatabase: WorkDatabase = (owner as WorkManagerHandle).workDatabase
                val tagQueries: WorkTagQueries = workDatabase.workTagDao()
                val id = secondArg as String
                // Tags are appended to the caller's list as a side effect, while the spec is the
                // return value. The caller must pass a mutable ArrayList as the first argument.
                val ids: List<*> = tagQueries.getTagsForWorkSpecId(id)
                (firstArg as ArrayList<Any?>).addAll(ids)
                return (workDatabase.workSpecDao() as WorkSpecQueries).getWorkSpec(id)
            }
            else -> {
                val executor = owner as BackgroundExecutor
                val handle = secondArg as CompletionHandle<Any?>
                val callable = firstArg as Callable<*>
                val task = CallableTask(5, callable, handle)
                // Returns the Future from submit at once, while the wrapped callable runs later on
                // the executor service.
                return executor.executorService.submit(task)
            }
        }
    }
}
