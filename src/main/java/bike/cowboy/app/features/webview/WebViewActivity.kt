/*
 * Opens a URL in a Chrome Custom Tab. onCreate shows the container's animation view and binds
 * Chrome's Custom Tabs service with a CustomTabsConnection. That connection builds the tab from
 * intentBuilder and args and later finishes this activity through FinishingCallback. Args carries
 * the URL and optional extras across a parcel in a hand-written format.
 */
package bike.cowboy.app.features.webview

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.view.isVisible
import app.autounlock.HelpActivity
import app.fragment.ParcelableArgs
import app.webview.WebViewArgsSupplier
import app.ui.binding.ActivityContainerBinding
import com.google.android.libraries.navigation.internal.kd.A_2
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

class WebViewActivity : HelpActivity() {

  class FinishingCallback(val onFinished: () -> Unit) : CustomTabsCallback() {
    /**
     * The screen finishes once the tab is closed.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
      // Every other navigation event is ignored.
      if (navigationEvent == TAB_HIDDEN) {
        onFinished()
      }
    }
  }

  /**
   * LazyThreadSafetyMode.NONE skips locking; onCreate is the first reader.
   */
  val binding = lazy(LazyThreadSafetyMode.NONE) {
    A_2.g(this, "getLayoutInflater(...)", this)
  }

  /**
   * CustomTabsConnection casts args.value to Args for the URL and the result extras.
   */
  val args = lazy(WebViewArgsSupplier(this))

  /**
   * A single builder is shared: the connection sets the session on it before building the tab
   * intent.
   */
  val intentBuilder = CustomTabsIntent.Builder()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (binding.value as ActivityContainerBinding).animationView.isVisible = true

    // Service events arrive on this connection, which needs this activity for args, intentBuilder
    // and finishing.
    val connection: CustomTabsServiceConnection = CustomTabsConnection(this)
    // Binds Chrome's Custom Tabs service with BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY.
    CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", connection)
  }

  /**
   * Parcel layout is url, then a flag int (0 means null extras), then size and key/value pairs.
   * For example {"a":"b"} writes url, 1, 1, "a", "b".
   */
  data class Args(val url: String, val extras: Map<String, String>? = null) : ParcelableArgs {

    companion object CREATOR : Parcelable.Creator<Args> {

      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(`in`: Parcel) : Args {
        // The reads follow writeToParcel's order exactly; a null url string throws here.
        return Args(`in`.readString()!!, if (`in`.readInt() == 0) null else  `in`.readInt()
          .let { l ->
            LinkedHashMap<String?, String?>(l).apply {
              repeat(l) {
                put(`in`.readString(), `in`.readString())
              }
            } as Map<String, String>
          })
      }

      override fun newArray(size: Int) = arrayOfNulls<Args>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(url)

      // The let block yields Unit, which is not null, so the ?: branch writes 0 only when extras
      // is null.
      extras?.let {
          dest.writeInt(1)
          dest.writeInt(it.size)

          it.forEach {
              dest.writeString(it.key)
              dest.writeString(it.value)
          }
      } ?: dest.writeInt(0)

    }
  }
}
