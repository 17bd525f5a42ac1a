package monitoring

import rum.rumFeatureConfig

object DatadogState {
    /** True once RUM monitoring is configured, so that attributes can be sent. */
    fun isDatadogReady(): Boolean = rumFeatureConfig != null
}
