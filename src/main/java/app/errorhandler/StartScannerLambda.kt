/*
 * Dialog click handler that opens the QR scanner as the root of a new, cleared task, started from
 * the ApiErrorHandler's activity. It does the same as ApiErrorHandler.onNoBike. ApiErrorHandler
 * attaches it to the negative button of its 403 dialog.
 */
package app.errorhandler

import android.content.Context
import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import datastore.requireReferent as requireRef
import com.afollestad.materialdialogs.MaterialDialog

class StartScannerLambda(
    private val receiver: ApiErrorHandler,
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        val context: Context = receiver.activityRef.requireRef()
        val args = QrCodeScannerActivity.Args(null)
        val intent = Intent(AppHolder.context, QrCodeScannerActivity::class.java)
        intent.putExtra("args", args)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
