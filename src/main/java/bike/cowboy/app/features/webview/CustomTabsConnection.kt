package bike.cowboy.app.features.webview

import android.app.Activity.RESULT_OK
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import tabclient.TabsClient
import tabs.TabsCallbackStub
import tabs.TabsServiceConnection
import tabs.TabsSession
import tabservice.TabsService
import tabservice.TabsServiceProxy

class CustomTabsConnection(val activity: WebViewActivity) : TabsServiceConnection() {

  override fun onServiceConnected(name: ComponentName, client: TabsClient) {

    val service = client.service as TabsService

    // A failed warmup is ignored and setup continues.
    try {
      (service as TabsServiceProxy).warmup()
    } catch (ignored: RemoteException) {

    }

    // Returns every Args extra as a string extra with RESULT_OK, then finishes the activity.
    val finishingCallback = WebViewActivity.FinishingCallback {

      val intent = Intent()

      (activity.args.value as WebViewActivity.Args).extras?.forEach {
        intent.putExtra(it.key, it.value)
      }

      activity.setResult(RESULT_OK, intent)
      activity.finish()
    }

    val callback = TabsCallbackStub(finishingCallback)

    var tab: TabsSession? = null

    try {
      if ((service as TabsServiceProxy).newSession(callback))
        tab = TabsSession(callback, client.componentName as ComponentName)
    } catch (ignored: RemoteException) {
    }

    val session = tab!!

    val packageName = session.componentName.packageName

    activity.intentBuilder.apply {
      // Pins the tab intent to the package of the connected service. The session binder is
      // attached below under the Custom Tabs session key.
      intent.setPackage(packageName)
      val act = session.callback
      val simbol = Bundle()
      simbol.putBinder("android.support.customtabs.extra.SESSION", act)
      intent.putExtras(simbol)
    }

    activity.intentBuilder.build().apply {
      // The data is set on the built intent, after the session extras.
      intent.setData(Uri.parse((activity.args.value as WebViewActivity.Args).url))
      activity.startActivity(intent, options)
    }

  }

  override fun onServiceDisconnected(name: ComponentName) {

  }

}
