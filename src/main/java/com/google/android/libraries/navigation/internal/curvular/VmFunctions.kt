package com.google.android.libraries.navigation.internal.curvular

import android.content.Context

/** Utility class containing helper methods related to VmFunctions. */
object VmFunctions {
    /** Invokes the given ContextFunction, passing in the given ViewModel and the current Context. */
    @JvmStatic
    fun invokeWithContext(
        contextFunction: ContextFunction,
        viewModel: ViewModel
    ): Any? {
        // A null current context marks a call from outside Curvular internals, so the call fails
        // before the function runs.
        val context = ContextHolder.currentContext.get() as Context?
        if (context == null) {
            throw IllegalStateException(
                "VmFunction.invoke() may not be called from here. VmFunctions must only be invoked by"
                        + " Curvular internals or from within other VmFunctions, because correct execution"
                        + " depends on private state managed by Curvular."
            )
        }
        return contextFunction.invoke(viewModel, context)
    }
}
