/*
 * Supplies the Koin definition lambdas that build the app's shared services: build info, the Moshi
 * instance, analytics clients, the analytics database, preference migrations and platform
 * services. Each lambda runs when Koin first resolves its type. A get<T>() call inside a lambda
 * pulls its dependency, such as BuildInfo, from the same container, so dependencies are built on
 * demand. Several lambdas read AppHolder.context directly, so the application context must be set
 * before any of them is resolved.
 */
package app.bootstrap

import android.companion.CompanionDeviceManager
import android.content.Context
import android.os.Build
import app.battery.BatteryRepository as BatteryMonitor
import app.core2.AppHolder
import app.startup.EnvironmentManager
import app.startup.StartupKeys
import app.util.decodeString
import bike.cowboy.api.Environment
import bike.cowboy.api.parser.KotlinNativeClassJsonAdapterFactory as ApiAdapterFactory
import bike.cowboy.api.parser.ChallengeAdapter
import bike.cowboy.api.parser.JSONObjectAdapter
import bike.cowboy.api.parser.LocalDateAdapter
import bike.cowboy.api.parser.LocaleAdapter
import bike.cowboy.api.parser.OptionalFactory
import bike.cowboy.api.parser.ThrowableAdapter
import bike.cowboy.api.parser.VersionAdapter
import bike.cowboy.api.parser.WebsocketMessageAdapter
import bike.cowboy.api.parser.ZonedDateTimeAdapter
import bike.cowboy.app.features.dashboard_data.NearbyService
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import db.AnalyticsDatabase
import dfu.DfuController
import org.koin.core.definition.Definition
import prefs.PrefsMigration

internal val sessionStoreDefinition: Definition<DfuController> = {
  DfuController()
}
internal val cacheDefinition: Definition<BatteryMonitor> = {
  BatteryMonitor()
}
internal val contextClientDefinition: Definition<BuildInfo> = {
  BuildInfo(AppHolder.context)
}
/**
 * Adapters added with add are consulted in the order listed and ahead of Moshi's built-in ones.
 * addLast puts the reflective KotlinJsonAdapterFactory after everything, so it only handles Kotlin
 * classes that no earlier adapter or factory claims.
 */
internal val jsonAdapterDefinition: Definition<Moshi> = {
  Moshi.Builder()
      .add(ThrowableAdapter())
      .add(ZonedDateTimeAdapter())
      .add(LocalDateAdapter())
      .add(LocaleAdapter())
      .add(OptionalFactory())
      .add(VersionAdapter())
      .add(JSONObjectAdapter())
      .add(WebsocketMessageAdapter())
      .add(ApiAdapterFactory())
      .add(ChallengeAdapter())
      .addLast(KotlinJsonAdapterFactory())
      .build()
}
internal val dashboardRepositoryDefinition: Definition<BuildVariant> = {
  val buildInfo = get<BuildInfo>()
  BuildVariant(buildInfo)
}
/**
 * Yields the environment that is current at first resolution; because it is registered as a
 * single, that value is kept even if EnvironmentManager later changes.
 */
internal val httpClientDefinition: Definition<Environment> = {
  EnvironmentManager.currentEnvironment
}
/**
 * The project token is chosen by BuildInfo.isDevPlayStore and passed through decodeString before
 * Mixpanel is initialised; false means tracking is not opted out by default.
 */
internal val mixpanelDefinition: Definition<MixpanelAPI> = {
  val context = AppHolder.context
  val buildInfo = get<BuildInfo>()
  val mixpanelKey =
    decodeString(
      if (buildInfo.isDevPlayStore) "NDk1ZjE4MjhmZjlhN2ZhYzNjMTU1MGM5MDQyNjRkNTc="
      else "OTEzOGQ5ZDMxYmRjNWRlMGRjYjVlY2NhMjc5MGJmYzc=")
  MixpanelAPI.getInstance(context, mixpanelKey, false)
}
internal val firebaseDefinition: Definition<FirebaseAnalytics> = {
  val context = AppHolder.context
  FirebaseAnalytics.getInstance(context)
}
internal val serverUrlDefinition: Definition<String> = {
  val buildVariant = get<BuildVariant>()
  EnvironmentManager.currentEnvironment.serverUrl
}
internal val analyticsDatabaseDefinition: Definition<AnalyticsDatabase> = {
  val context = AppHolder.context
  AnalyticsDatabase(context)
}
/**
 * Keys are grouped by stored value type, with one PrefsMigration per group; Integer.TYPE is the
 * primitive int class.
 */
internal val preferenceKeysDefinition: Definition<List<PrefsMigration<*>>> = {
  listOf(
    PrefsMigration(
      type = Boolean::class.java,
      context = AppHolder.context,
      keys = listOf(
        PreferenceKeys.keyFlagA,
        PreferenceKeys.keyFlagB,
        PreferenceKeys.keyFlagC,
        PreferenceKeys.keyFlagD
      )
    ),
    PrefsMigration(
      type = String::class.java,
      context = AppHolder.context,
      keys = listOf(PreferenceKeys.keyName)
    ),
    PrefsMigration(
      type = Boolean::class.java,
      context = AppHolder.context,
      keys = listOf(StartupKeys.versionKey)
    ),
    PrefsMigration(type = Integer.TYPE, context = AppHolder.context, keys = listOf(StartupKeys.countKey))
  )
}
internal val companionDeviceDefinition: Definition<CompanionDeviceManager> = {
  AppHolder.context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
}
/**
 * On API 31 (S) and later the list holds NearbyService; on older versions it is empty.
 */
internal val nearbyServicesDefinition: Definition<List<Class<*>>> = {
  buildList {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      add(NearbyService::class.java)
    }
  }
}
