package app.shop

/**
 * The kinds of products the shop lists, with the type the products API takes.
 */
enum class AccessoriesType(val apiValue: String) {
    ACCESSORIES("accessories"),
    SPARE_PARTS("spare_parts"),
}
