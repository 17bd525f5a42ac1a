/*
 * Singleton function object; each call delegates to InstanceProvider.createInstance.
 */
package app.navigation

import provider.InstanceProvider

internal object StateFactoryFunction : () -> Any {
    override fun invoke() = InstanceProvider.createInstance()
}
