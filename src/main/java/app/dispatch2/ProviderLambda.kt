/*
 * Zero-argument lambda that, when invoked, returns CacheGate.resolve for the captured owner.
 */
package app.dispatch2

import kotlin.jvm.internal.Lambda

class ProviderLambda(private val owner: CacheGate) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = CacheGate.resolve(owner)
}
