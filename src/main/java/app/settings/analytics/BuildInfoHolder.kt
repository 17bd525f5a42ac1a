/*
 * Pairs a BuildInfo with its BuildVariant so both travel as one value.
 */
package app.settings.analytics

import app.bootstrap.BuildInfo
import app.bootstrap.BuildVariant

class BuildInfoHolder(val buildInfo: BuildInfo, val buildVariant: BuildVariant)
