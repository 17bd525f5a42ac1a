package deeplinking

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Maps what a dynamic-link lookup gives to the deep link it carries. No data (a link that is no
 * dynamic link, which arrives as Unit) or data without a link gives an empty Optional.
 */
internal class DynamicLinkMapper : Function<Any, Optional<Uri>> {
    override fun apply(data: Any): Optional<Uri> =
        Optional.ofNullable((data as? PendingDynamicLinkData)?.link)

    companion object {
        @JvmField
        val mapper = DynamicLinkMapper()
    }
}
