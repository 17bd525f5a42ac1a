package app.settings.di

import app.autounlock3.AutoUnlockApi

class LazyDependencyInit(
    val registry: cn.a_2,
    val qualifier: an.a_2?,
    val parameters: (() -> Any?)?
) : () -> AutoUnlockApi {

    /**
     * Resolves AutoUnlockApi from the registry on every call; callers wrap it in lazy.
     */
    override fun invoke(): AutoUnlockApi {

        return registry.a(
            qualifier,
            parameters,
            AutoUnlockApi::class)
    }

}
