package app.useragent

import android.os.Build

/**
 * What an HTTP user agent names: the client's version and the device it runs on.
 */
class UserAgentInfo(val version: String, val deviceInfo: DeviceInfo = DeviceInfo()) {
    /**
     * This device, as android.os.Build reports it.
     */
    class DeviceInfo {
        fun osVersion(): String = Build.VERSION.RELEASE ?: ""
        fun model(): String = Build.MODEL ?: ""
        fun buildId(): String = Build.ID ?: ""
    }
}
