package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic

import androidx.work.impl.WorkDatabase

import completion.CompletionHandle

import executors.BackgroundExecutor

import gatt.GattUuid

import java.util.ArrayList
import java.util.concurrent.Callable

import tasks.CallableTask

import app.workdb.WorkSpecQueries
import app.workdb.WorkTagQueries

import workmanager.WorkManagerHandle

/**
 * The meaning of owner and both args depends on kind: 0 looks up a characteristic, 1 reads work
 * ids and a spec, and any other kind submits a callable.
 */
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
                // A missing service or characteristic throws here rather than returning null.
                return characteristic!!
            }
            1 -> {
                val workDatabase: WorkDatabase = (owner as WorkManagerHandle).workDatabase
                val tagQueries: WorkTagQueries = workDatabase.j()
                val id = secondArg as String
                val ids: ArrayList<*> = tagQueries.workIdsFor(id)
                (firstArg as ArrayList<Any?>).addAll(ids)
                return (workDatabase.i() as WorkSpecQueries).find(id)
            }
            else -> {
                val executor = owner as BackgroundExecutor
                val handle = secondArg as CompletionHandle
                val callable = firstArg as Callable<*>
                val task = CallableTask(5, callable, handle)
                // Returns the Future from submit, not the callable's result.
                return executor.executorService.submit(task)
            }
        }
    }
}
