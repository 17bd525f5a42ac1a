package com.google.android.libraries.navigation.internal.curvular

/**
 * Holds the function used to invalidate view models.
 */
class Invalidator(val invalidate: (ViewModel)->Unit) {
    init {
        HashSet<Any>()
    }
}
