package rum

/** The attributes added to every later RUM (real user monitoring) event. */
interface RumAttributes {
    fun addAttribute(value: Any?, key: String)
}

/**
 * Set once RUM monitoring is configured; while it is null, attributes are dropped.
 */
var rumFeatureConfig: RumAttributes? = null
