package app.registry

/**
 * Components registered under keys; resolve gives the one under a key, or null.
 */
class ComponentRegistry(private val components: Map<Any, Any> = emptyMap()) {
    fun resolve(key: Any): Any? = components[key]
}
