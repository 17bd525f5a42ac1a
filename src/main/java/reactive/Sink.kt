package reactive

/** Receives what an [emitters.Emitter] writes. */
interface Sink
