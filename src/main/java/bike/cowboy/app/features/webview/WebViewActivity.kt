package bike.cowboy.app.features.webview

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.view.isVisible
import app.autounlock.HelpActivity
import app.fragment.ParcelableArgs
import app.webview.WebViewArgsSupplier
import app.ui.binding.ActivityContainerBinding
import com.google.android.libraries.navigation.internal.kd.A_2
import tabs.TabsCallback
import tabs.TabsIntentBuilder
import tabs.TabsServiceConnection

class WebViewActivity : HelpActivity() {

  class FinishingCallback(val onFinished: () -> Unit) : TabsCallback()

  /**
   * NONE skips locking, so the binding must be read from one thread only, such as the main thread.
   */
  val binding = lazy(LazyThreadSafetyMode.NONE) {
    A_2.g(this, "getLayoutInflater(...)", this)
  }

  val args = lazy(WebViewArgsSupplier(this))

  val intentBuilder = TabsIntentBuilder()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (binding.value as ActivityContainerBinding).animationView.isVisible = true

    val connection: TabsServiceConnection = CustomTabsConnection(this)
    connection.context = applicationContext
    val intent = Intent("android.support.customtabs.action.CustomTabsService")
    // The literal is never empty, so the intent is always limited to that package.
    if (!TextUtils.isEmpty("com.android.chrome")) {
      intent.setPackage("com.android.chrome")
    }
    // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
    bindService(intent, connection, 33)
  }

  data class Args(val url: String, val extras: Map<String, String>? = null) : ParcelableArgs {

    companion object CREATOR : Parcelable.Creator<Args> {

      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(`in`: Parcel) : Args {
        // A flag int of 0 means null extras, which keeps an empty map distinct from null. Reads
        // must follow the order used in writeToParcel.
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

    /**
     * Layout is url, then 0 for null extras, or 1, the size and the key/value pairs. For example,
     * {"a":"b"} writes url, 1, 1, "a", "b".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(url)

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
