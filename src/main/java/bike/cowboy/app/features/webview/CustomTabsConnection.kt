package bike.cowboy.app.features.webview

import android.app.Activity.RESULT_OK
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsConnection(val activity: WebViewActivity) : CustomTabsServiceConnection() {

  override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {

    // A failed warmup is ignored and setup continues.
    client.warmup(0L)

    // Returns every Args extra as a string extra with RESULT_OK, then finishes the activity.
    val finishingCallback = WebViewActivity.FinishingCallback {

      val intent = Intent()

      (activity.args.value as WebViewActivity.Args).extras?.forEach {
        intent.putExtra(it.key, it.value)
      }

      activity.setResult(RESULT_OK, intent)
      activity.finish()
    }

    // A session the service refuses ends here with a NullPointerException.
    val session = client.newSession(finishingCallback)!!

    // The session's binder goes into the tab intent under the Custom Tabs session key.
    activity.intentBuilder.setSession(session)

    activity.intentBuilder.build().apply {
      // Pins the tab intent to the package of the connected service.
      intent.setPackage(name.packageName)
      // The data is set on the built intent, after the session extras.
      intent.setData(Uri.parse((activity.args.value as WebViewActivity.Args).url))
      activity.startActivity(intent, startAnimationBundle)
    }

  }

  override fun onServiceDisconnected(name: ComponentName) {

  }

}
