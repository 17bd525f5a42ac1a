package tripdetails

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's store page, from which its watch app is installed on the paired watches (the
 * nodes). The remote-activity helper of the Wear libraries, which would open the page on each watch
 * itself, is not in the build.
 */
class WatchLauncher(private val context: Context) {
    fun openPlayStore(nodeIds: List<String>) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        context.startActivity(intent)
    }
}
