package bike.state

/** A bike state that carries one value, read through [value]. */
interface BikeState {
    fun value(): Any
}
