package app.uri

import android.content.ContentResolver
import android.net.Uri
import imaging.DiskCacheState

class ResourceUriMapper : UriMapper<Uri?> {
    override fun map(value: Uri, state: DiskCacheState): Uri? {
        if (value.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        val authority = value.authority
        if (authority.isNullOrBlank() || value.pathSegments.size != 2) return null
        val packageName = value.authority ?: ""
        // An unknown package throws NameNotFoundException here; an unknown type or name gives id 0
        // and fails the check below.
        val resources = state.context.packageManager.getResourcesForApplication(packageName)
        val resId = resources.getIdentifier(value.pathSegments[1], value.pathSegments[0], packageName)
        check(resId != 0) {
            "Invalid android.resource URI: $value"
        }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
    }
}
