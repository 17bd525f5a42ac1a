package servicedetail

/** The service types that have a detail route of their own, by the type the backend sends. */
enum class DetailRoute(val path: String) {
    MAINTENANCE("maintenance"),
    REPAIR("repair"),
}
