/*
 * Reads the activity's parcelable "args" extra and returns it as WebViewActivity.Args; a missing
 * intent or extra makes the cast throw.
 */
package app.webview

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.webview.WebViewActivity

class WebViewArgsSupplier(val activity: Activity) : () -> WebViewActivity.Args {
    override operator fun invoke(): WebViewActivity.Args {
        return activity.intent?.getParcelableExtra<ParcelableArgs>("args") as WebViewActivity.Args
    }
}
