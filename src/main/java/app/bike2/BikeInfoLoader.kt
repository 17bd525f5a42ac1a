/*
 * Refreshes the user, waits for the first connected state that carries a bike, stores a cached
 * image URI for that bike's model and returns a renderer built from the bike, its battery and the
 * current plugged-in state. The image preference is written before the no-bike check, so it is
 * updated even when loading then throws NoBikeException.
 */
package app.bike2

import android.content.Context
import account.UserRepository
import app.battery3.PluggedInMonitor
import app.bike.SharedFileUriResolver
import app.assets.AssetReference
import app.assets.AssetUrls
import app.bike.BikeImageKeys
import storage.AppDataStore as PreferencesHolder
import bike.cowboy.app.features.widgets.battery.BikeInfoRenderer
import bike.cowboy.business.bike.NoBikeException
import datastore.setPreference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.awaitFirstOrNull
import timber.log.Timber

/**
 * Loads the current bike, stores its image URI and builds a [BikeInfoRenderer].
 */
class BikeInfoLoader(private val context: Context) {

    suspend fun loadRenderer(): BikeInfoRenderer {
        // Resolves to null when the state stream completes without a connected user that has a
        // bike.
        val bike = UserRepository.signalRefresh()
            .andThen(
                UserRepository.stateChanges()
                    .filter(SuccessResultMapper.PREDICATE)
                    .map(SuccessUnwrapper)
                    .mapOptional { SuccessResultMapper.MAPPER.apply(it) },
            )
            .awaitFirstOrNull()
        // Without a bike a fixed default SKU is used; any failure while building or resolving the
        // URL stores null instead.
        val imageUri = try {
            (bike?.model?.sku ?: "CBA4592BK1-21")
                .let { AssetUrls.buildAssetUrl(AssetReference.SkuAsset(it)) }
                .let { SharedFileUriResolver.resolveCachedFileUri(context, it) }
        } catch (exception: Throwable) {
            exception.printStackTrace()
            Timber.d(exception)
            null
        }
        PreferencesHolder.dataStore().setPreference(BikeImageKeys.bikeImageKey, imageUri)
        if (bike == null) throw NoBikeException()
        val isCharging = PluggedInMonitor().pluggedInFlow.first()
        return BikeInfoRenderer(bike.battery, bike, isCharging)
    }

    companion object
}
