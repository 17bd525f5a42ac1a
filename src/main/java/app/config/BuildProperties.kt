package app.config

import android.content.Context
import java.util.Properties

object BuildProperties {
    /** The build's properties from build.properties on the class path; empty when it is missing. */
    fun load(context: Context): Map<String, String> {
        val properties = Properties()
        context.classLoader.getResourceAsStream("build.properties")?.use { properties.load(it) }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }
}
