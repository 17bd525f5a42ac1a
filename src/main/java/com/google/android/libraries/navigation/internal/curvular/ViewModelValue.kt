package com.google.android.libraries.navigation.internal.curvular

/**
 * A value that is evaluated against a view model.
 */
interface ViewModelValue {
    /**
     * Exposes the VmFunctions object as a field, so Java callers reach invokeWithContext through
     * this interface.
     */
    companion object {
        /** Shared access to VmFunctions. */
        @JvmField
        val VM_FUNCTIONS = VmFunctions
    }

    /**
     * Returns the value for the given view model.
     */
    fun evaluate(viewModel: ViewModel): Any?

    /** Returns whether the value is the same for every view model. */
    fun isConstant(): Boolean
}
