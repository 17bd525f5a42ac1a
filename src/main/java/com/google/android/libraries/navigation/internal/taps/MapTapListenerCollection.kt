/*
 * Keeps map tap listeners in a ConcurrentLinkedDeque, so threads can add, remove and iterate them
 * without external locking.
 */
package com.google.android.libraries.navigation.internal.taps

import java.util.Deque
import java.util.concurrent.ConcurrentLinkedDeque

class MapTapListenerCollection {
    val listeners: Deque<Any> = ConcurrentLinkedDeque<Any>()

    override fun toString(): String {
        return "MapTapListenerCollection{listeners=$listeners}"
    }
}
