package app.keys

object Keys {
    /**
     * The key a component registry holds its default component under.
     */
    const val defaultKey = "default"
}
