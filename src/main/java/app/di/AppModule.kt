/*
 * Registers the app's network service interfaces as root-scope singletons in a Koin module. Each
 * definition pairs a service class with a ServiceFactory constant whose type number picks how the
 * instance is built. Most of those factories resolve CompositeApi and cast it, so one Retrofit
 * proxy backs most interfaces, while RaceLevel gets a proxy of its own. The module is filled by
 * invoking INSTANCE with a Module. All definitions share one qualifier, one kind and one empty
 * secondary-type list, and one createdAtStart flag decides for every definition whether it goes
 * into eagerInstances.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di

import app.api.services.BikeApi
import app.api.services.CrashService
import app.api.services.DfcService
import app.api.services.LeaderboardApi
import app.api.services.PlacesService
import app.api.services.ReleasesService
import app.api.services.ServiceRequestApi
import app.api.services.StravaService
import app.api.services.TheftService
import app.api.services.TripChallengesApi
import app.api.services.TripService
import app.api.services.UserService
import app.task.ParcelWriter
import org.koin.core.definition.BeanDefinition as ComponentDefinition
import org.koin.core.definition.KoinDefinition as DefinitionBinding
import org.koin.core.definition.Kind as DefinitionKind
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.core.module.Module as DependencyModule
import org.koin.core.qualifier._q

/**
 * Acts as a function of a Koin Module so it can serve as the module's definition block; the arity
 * given to Lambda is 1, matching that single parameter.
 */
class AppModule(arity: Int) : Lambda<Unit>(arity), Function1<DependencyModule, Unit> {
    /**
     * Adds fourteen definitions, one per service class, each in the same three steps: build the
     * factory from a definition, add it to eagerInstances if the flag is set, then bind it to the
     * module.
     */
    override fun invoke(p1: DependencyModule): Unit {
        val module = p1
        // Root-scope qualifier shared by all fourteen definitions, so every service here lives in
        // the root scope.
        val qualifier = _q("_root_")
        // Singleton kind marks each definition as one shared instance rather than a new one per
        // lookup.
        val kind = DefinitionKind.Singleton
        // No secondary types, so each definition is found only by the class given as its primary
        // type; CompositeApi is not also bound to BikeApi and the rest here.
        val secondaryTypes = emptyList<KClass<*>>()

        // register the services -----------------------------------------------------
        val single = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                CompositeApi::class,
                null,
                ServiceFactory.COMPOSITE,
                kind,
                secondaryTypes
            ), module
        )
        // The flag is read once, after the first factory is built, and reused for every later
        // definition; when true, each factory joins the module's eagerInstances so Koin builds it
        // at start-up instead of on first lookup.
        val eagerInstance = ParcelWriter.createdAtStart(module)
        if (eagerInstance) {
            module.eagerInstances.add(single)
        }
        DefinitionBinding(module, single)


        // RACE_LEVEL builds its own Retrofit instance instead of casting CompositeApi, so
        // RaceLevel is not served by the composite proxy.
        val single2 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                RaceLevel::class,
                null,
                ServiceFactory.RACE_LEVEL,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single2)
        }
        DefinitionBinding(module, single2)

        // From here on, each factory resolves the CompositeApi singleton and casts it, so the
        // first lookup of any of these services also builds CompositeApi if it does not exist yet.
        val single3 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                BikeApi::class,
                null,
                ServiceFactory.BIKE,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single3)
        }
        DefinitionBinding(module, single3)

        val single4 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                ServiceRequestApi::class,
                null,
                ServiceFactory.SERVICE_REQUEST,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single4)
        }
        DefinitionBinding(module, single4)

        // CRASH is type 9, which casts the composite proxy like the others.
        val single15 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                CrashService::class,
                null,
                ServiceFactory.CRASH,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single15)
        }
        DefinitionBinding(module, single15)


        val single5 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                DfcService::class,
                null,
                ServiceFactory.DFC,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single5)
        }
        DefinitionBinding(module, single5)

        val single6 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                StravaService::class,
                null,
                ServiceFactory.STRAVA,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single6)
        }
        DefinitionBinding(module, single6)

        val single7 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                LeaderboardApi::class,
                null,
                ServiceFactory.LEADERBOARD,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single7)
        }
        DefinitionBinding(module, single7)

        // PLACES is type 13, which ServiceFactory handles through its else branch.
        val single8 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                PlacesService::class,
                null,
                ServiceFactory.PLACES,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single8)
        }
        DefinitionBinding(module, single8)

        val single9 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                ReleasesService::class,
                null,
                ServiceFactory.RELEASES,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single9)
        }
        DefinitionBinding(module, single9)

        val single10 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                TheftService::class,
                null,
                ServiceFactory.THEFT,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single10)
        }
        DefinitionBinding(module, single10)

        val single11 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                TripService::class,
                null,
                ServiceFactory.TRIP,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single11)
        }
        DefinitionBinding(module, single11)

        val single12 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                UserService::class,
                null,
                ServiceFactory.USER,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single12)
        }
        DefinitionBinding(module, single12)

        val single13 = ParcelWriter.createSingleFactory(
            ComponentDefinition(
                qualifier,
                TripChallengesApi::class,
                null,
                ServiceFactory.TRIP_CHALLENGES,
                kind,
                secondaryTypes
            ), module
        )
        if (eagerInstance) {
            module.eagerInstances.add(single13)
        }
        DefinitionBinding(module, single13)

        // ArticlesApi and BikeMaintenanceService get no definition of their own in this module, so
        // they are reachable only by resolving CompositeApi.
        return Unit
    }

    /**
     * A single shared module body; it keeps no state beyond its arity, so the same instance can
     * fill any module it is invoked with.
     */
    companion object {
        @JvmField
        val INSTANCE = AppModule(1)
    }
}
