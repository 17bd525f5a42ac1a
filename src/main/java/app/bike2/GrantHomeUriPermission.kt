/*
 * Reads the stored bike image URI and grants access to it to the package of the default
 * home-screen activity. Nothing happens when no value is stored or no home activity resolves.
 */
package app.bike2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import app.bike.BikeImageKeys
import storage.AppDataStore as PreferencesHolder
import datastore.keyFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Grants the home screen launcher application permission to access the stored bike image.
 *
 * Permission flags: READ (1) | PERSISTABLE (64) = 65
 */
class GrantHomeUriPermission(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val key = PreferencesHolder.dataStore().keyFlow(BikeImageKeys.bikeImageKey as Preferences.Key<Any>)
        // Only the current value is taken; later changes to the preference are not followed.
        val imageUrl = key.firstOrNull()
        imageUrl?.let { url ->
            val imageUri = Uri.parse(url as String)
            val context = context
            val pm = context.packageManager
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
            }
            // MATCH_DEFAULT_ONLY limits the match to activities that accept the default category,
            // and resolveActivity returns at most one, so a single package receives the grant.
            val resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val homeLauncher = resolveInfo?.activityInfo?.packageName
            if (homeLauncher != null) {
                // Grant URI permission to home launcher
                context.grantUriPermission(
                    homeLauncher,
                    imageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                )
            }
        }
    }
}
