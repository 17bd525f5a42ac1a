package register

/**
 * One register of a bike's register table, as read from its JSON description.
 */
interface RegisterEntry {
    val name: String?
    val address: Short
    val scale: Double
}
