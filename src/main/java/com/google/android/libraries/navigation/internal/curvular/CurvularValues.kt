package com.google.android.libraries.navigation.internal.curvular

/** Utility class containing factory methods for getting instances of ViewModelValue. */
object CurvularValues {
    /** Returns a ViewModelValue that always evaluates to constantValue. */
    @JvmStatic
    fun constant(constantValue: Any?): ViewModelValue = ConstantValue(constantValue)

    /**
     * Returns a ViewModelValue that wraps the given ContextFunction.
     */
    @JvmStatic
    fun contextFunction(contextFunction: ContextFunction): ViewModelValue =
        ContextFunctionValue(contextFunction)
}
