/*
 * One Function1 class whose behaviour is picked by kind: 0 wraps an SdkCoreInstance in
 * BindingFactory, 1 accepts any number, and any other kind accepts numbers at or above
 * Datadog.verbosity.
 */
package app.trace

import feature.SdkCoreInstance
import kotlin.jvm.internal.Lambda
import sdk.Datadog

internal class FilterFunction private constructor(private val kind: Int) :
    Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        if (kind == 0) {
            return BindingFactory(p1 as SdkCoreInstance)
        }
        if (kind == 1) {
            (p1 as Number).toInt()
            return true
        } else {
            return (p1 as Number).toInt() >= Datadog.verbosity
        }
    }

    companion object {
        val FACTORY = FilterFunction(0)
        val ALWAYS_TRUE = FilterFunction(1)
        val THRESHOLD = FilterFunction(2)
    }
}
