package disposal

/** Releases what it holds; options say how, where the implementation uses them. */
interface Disposer {
    fun dispose(options: Any?)
}
