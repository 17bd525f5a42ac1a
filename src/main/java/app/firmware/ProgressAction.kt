/*
 * Publishes a 0–100 progress value to a task's statusSubject, with clock choosing how the three
 * untyped arguments are cast.
 */
package app.firmware

import app.asi.RegisterSession as RegisterSyncTask
import app.asi.ResetSession as RegisterWriteTask
import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref

/**
 * Emits the current progress percentage; the clock value selects the kind of task.
 */
class ProgressAction(
    private val data: Any,
    private val status: Any,
    private val input: Any,
    private val clock: Int,
) : Action {
    override fun run() {
        when (clock) {
            0 -> {
                val uploader = data as FirmwareUploader
                val chunk = status as BinaryChunk
                val chunks = input as ArrayList<*>
                // Uses the chunk's index, so with 4 chunks the values are 0, 25, 50 and 75.
                uploader.statusSubject.onNext((chunk.index.toDouble() / chunks.size * 100).toInt())
            }

            1 -> {
                val index = data as Ref.IntRef
                val registers = status as List<*>
                val task = input as RegisterSyncTask
                // The post-increment reports the count from before this call. With 4 registers,
                // the calls emit 0, 25, 50 and 75 while the counter reaches 4.
                val done = index.element++
                task.statusSubject.onNext((done.toDouble() / registers.size * 100).toInt())
            }

            else -> {
                val index = data as Ref.IntRef
                val registers = status as List<*>
                val task = input as RegisterWriteTask
                // Counts the same way as the type 1 branch, but on the other task type.
                val done = index.element++
                task.statusSubject.onNext((done.toDouble() / registers.size * 100).toInt())
            }
        }
    }
}
