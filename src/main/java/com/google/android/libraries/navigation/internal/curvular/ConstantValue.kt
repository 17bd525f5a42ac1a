package com.google.android.libraries.navigation.internal.curvular

/**
 * Instances of this class wrap a raw view model value.
 */
internal class ConstantValue(private val value: Any?): ViewModelValue {
    /**
     * Ignores the view model, so every call returns the same wrapped value, including null.
     */
    override fun evaluate(viewModel: ViewModel): Any? = value
    override fun isConstant(): Boolean = true
}
