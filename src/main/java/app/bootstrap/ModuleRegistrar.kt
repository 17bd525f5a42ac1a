/*
 * Groups the definitions into Module builder lambdas; each single entry is created once, on first
 * request, and then reused.
 */
package app.bootstrap

import org.koin.core.module.Module
import org.koin.core.qualifier.named

val coreModules: Module.() -> Unit = {
  single(definition = okHttpClientDefinition)
}

val dataModules: Module.() -> Unit = {
  single(definition = sessionStoreDefinition)
  single(definition = cacheDefinition)
}

val systemModules: Module.() -> Unit = {
  single(definition = contextClientDefinition)
  single(definition = jsonAdapterDefinition)
  single(definition = dashboardRepositoryDefinition)
  single(definition = httpClientDefinition)
  single(definition = mixpanelDefinition)
  single(definition = firebaseDefinition)
  single(named("server_url"), definition = serverUrlDefinition)
  single(definition = analyticsDatabaseDefinition)
  single(definition = preferenceKeysDefinition)
}

/**
 * Both Single<Unit> definitions share a type, so only their names tell them apart, and any lookup
 * must pass the matching qualifier.
 */
val deviceModules: Module.() -> Unit = {
  single(definition = companionDeviceDefinition)
  single(named("startDashboardService"), definition = startDashboardSingle)
  single(named("enqueueDashboardDataUploadRequest"), definition = enqueueUploadSingle)
  single(named("nearbyServices"), definition = nearbyServicesDefinition)
}
