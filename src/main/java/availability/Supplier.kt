package availability

/** Something that builds the call telling whether a value, such as an email, is taken. */
interface Supplier {
    fun fetchAvailability(): Any
}
