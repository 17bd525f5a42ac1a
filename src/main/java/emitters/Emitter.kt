package emitters

import reactive.Sink

/** Writes its content into a [Sink]. */
fun interface Emitter {
    fun write(sink: Sink)
}
