package servicedetail

/** One service a package includes, by its display name. */
class IncludedItemRenderer(val name: String)
