/*
 * Immutable holder for the Play Core install state of an in-app update, returning each constructor
 * argument through the InstallState getters. Two states are equal when all five values match,
 * whatever InstallState subclass the other object is, and the hash is built from the same five
 * values.
 */
package app.install

import com.google.android.play.core.install.InstallState

/**
 * Represents the current install state of an in-app update.
 */
class InstallStateImpl(
    private val installStatus: Int,
    private val bytesDownloaded: Long,
    private val totalBytesToDownload: Long,
    private val installErrorCode: Int,
    packageName: String?
) : InstallState() {
    /**
     * A null package name fails at construction with NullPointerException, so every later read is
     * non-null.
     */
    private val packageName: String = packageName ?: throw NullPointerException("Null packageName")

    override fun installStatus() = installStatus

    override fun bytesDownloaded() = bytesDownloaded

    override fun totalBytesToDownload() = totalBytesToDownload

    override fun installErrorCode() = installErrorCode

    override fun packageName() = packageName

    override fun equals(o: Any?): Boolean = if (o === this) {
        true
    } else if (o is InstallState) {
        val that = o as InstallState
        installStatus == that.installStatus() && bytesDownloaded == that.bytesDownloaded() && totalBytesToDownload == that
            .totalBytesToDownload() && installErrorCode == that.installErrorCode() && packageName == that.packageName()
    } else {
        false
    }

    override fun hashCode(): Int {
        var h = 1
        // Multiplying by 1000003 before mixing in each field makes the order of the fields affect
        // the result.
        h *= 1000003
        h = h xor installStatus
        h *= 1000003
        // Each Long is folded to an Int by xoring its high and low halves: 2^32 + 5 gives 1 xor 5
        // = 4.
        h = h xor ((bytesDownloaded xor bytesDownloaded.ushr(32)).toInt())
        h *= 1000003
        h = h xor ((totalBytesToDownload xor totalBytesToDownload.ushr(32)).toInt())
        h *= 1000003
        h = h xor installErrorCode
        h *= 1000003
        h = h xor packageName.hashCode()
        return h
    }

    override fun toString(): String = "InstallState{" +
        "installStatus=" + installStatus + ", " +
        "bytesDownloaded=" + bytesDownloaded + ", " +
        "totalBytesToDownload=" + totalBytesToDownload + ", " +
        "installErrorCode=" + installErrorCode + ", " +
        "packageName=" + packageName +
        "}"
}
