package upload

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2 as Logger

/** Logs the DFC bytes read from the bike before they are uploaded for the user. */
class DfcBytesFunction(val bytes: ByteArray, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        Logger.log("Uploading DFCs (" + bytes.size + " bytes)", "DFC")
    }
}
