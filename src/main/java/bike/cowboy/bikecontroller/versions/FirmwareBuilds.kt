/*
 * Named semantic Version constants for firmware builds. Most carry pre-release suffixes such as
 * "-alpha.1" or "-beta.2".
 */
package bike.cowboy.bikecontroller.versions

import semver.Version

object FirmwareBuilds {
    /**
     * The constants from here through v4_16_0 pass no isOfficial argument, so they take Version's
     * default.
     */
    val v4_21_1 = Version("4.21.1-alpha.1")
    val v4_20_0 = Version("4.20.0-alpha.1")
    val v4_17_1 = Version("4.17.1-alpha.1")
    val v4_17_0 = Version("4.17.0-alpha.2")
    val v4_16_0 = Version("4.16.0-beta.2")
    /**
     * From here down, every constant sets isOfficial = true, including pre-release builds such as
     * this one.
     */
    val v4_12_3 = Version("4.12.3-alpha.1", isOfficial = true)
    val v4_11_0 = Version("4.11.0-alpha.8", isOfficial = true)
    val v4_10_3 = Version("4.10.3", isOfficial = true)
    val v4_10_0 = Version("4.10.0-alpha", isOfficial = true)
    val v4_9_0 = Version("4.9.0-alpha", isOfficial = true)
    val v4_8_0 = Version("4.8.0-alpha", isOfficial = true)
    val v4_7_0 = Version("4.7.0-alpha", isOfficial = true)
    val v4_6_5 = Version("4.6.5", isOfficial = true)
    val v4_0_0 = Version("4.0.0", isOfficial = true)
    val v3_3_0 = Version("3.3.0", isOfficial = true)
    val v3_2_0 = Version("3.2.0", isOfficial = true)
    val v3_1_0 = Version("3.1.0", isOfficial = true)
    val v3_0_0 = Version("3.0.0", isOfficial = true)
}
