package operations

/** Told when an operation has finished, or that the operation asked for is not supported. */
interface OperationHandler {
    fun onFinished()

    fun unsupportedOperation()
}
