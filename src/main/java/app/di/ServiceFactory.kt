/*
 * Supplies the Koin definition lambdas for the service singletons, one constant per service, each
 * told apart by a type number. Types 5 and 6 build a Retrofit service from the root scope's
 * OkHttpClient, its Moshi and the string named server_url, with an RxJava 3 call adapter. Every
 * other type resolves CompositeApi from the calling scope and casts it to a narrower interface. So
 * the composite proxy is built once and shared, while RaceLevel gets a separate Retrofit instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory as AdapterFactory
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
import app.core2.AppHolder
import retrofit2.converter.moshi.MoshiConverterFactory as ConverterFactory
import okhttp3.OkHttpClient as HttpClient
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import retrofit2.Retrofit.Builder as ServiceBuilder
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.StringQualifier as NamedQualifier
import org.koin.core.scope.Scope as ComponentScope

/**
 * Arity 2 matches the Koin definition signature of a scope plus parameters.
 */
class ServiceFactory(arity: Int, val type: Int) : Lambda<Any?>(arity),
    Function2<ComponentScope, DefinitionParameters, Any?> {
    override fun invoke(p1: ComponentScope, p2: DefinitionParameters): Any? {
        return when (type) {
            // Every cast branch returns the same proxy object; the cast succeeds because
            // CompositeApi extends each target interface.
            0 -> p1.get<CompositeApi>() as ReleasesService?
            1 -> p1.get<CompositeApi>() as TheftService?
            2 -> p1.get<CompositeApi>() as TripService?
            3 -> p1.get<CompositeApi>() as UserService?
            4 -> p1.get<CompositeApi>() as TripChallengesApi?
            5 -> {
                // Dependencies come from the global Koin root scope rather than from p1, so the
                // client, Moshi and server_url must be registered there before CompositeApi is
                // first resolved.
                val rootScope = AppHolder.koin.scopeRegistry.rootScope
                val client = rootScope.get<HttpClient>() as HttpClient?
                val builder = ServiceBuilder()
                val adapterFactory = AdapterFactory.create()
                // Adding to the builder's call adapter list works like addCallAdapterFactory and
                // lets service methods return RxJava 3 types.
                builder.callAdapterFactories().add(adapterFactory)
                val jsonMapper =
                    AppHolder.koin.scopeRegistry.rootScope.get<Moshi>() as Moshi?
                builder.addConverterFactory(ConverterFactory.create(jsonMapper))
                builder.callFactory(client)
                val component = AppHolder.koin
                val serverUrl = NamedQualifier("server_url")
                // Retrofit's baseUrl throws on a null value, or on a URL whose path does not end
                // in a slash, so server_url must hold a full URL ending that way.
                builder.baseUrl(component.scopeRegistry.rootScope.get<String>(serverUrl) as String?)
                builder.build().create(CompositeApi::class.java) as CompositeApi?
            }

            // Repeats the type 5 setup for RaceLevel; it builds a second Retrofit instance and
            // shares only the client and Moshi with the composite proxy.
            6 -> {
                val rootScope = AppHolder.koin.scopeRegistry.rootScope
                val client = rootScope.get<HttpClient>() as HttpClient?
                val builder = ServiceBuilder()
                val adapterFactory = AdapterFactory.create()
                builder.callAdapterFactories().add(adapterFactory)
                val jsonMapper =
                    AppHolder.koin.scopeRegistry.rootScope.get<Moshi>() as Moshi?
                builder.addConverterFactory(ConverterFactory.create(jsonMapper))
                builder.callFactory(client)
                val component = AppHolder.koin
                val serverUrl = NamedQualifier("server_url")
                builder.baseUrl(component.scopeRegistry.rootScope.get<String>(serverUrl) as String?)
                // The created service is returned as RaceLevel
                builder.build().create(RaceLevel::class.java) as RaceLevel?
            }

            // Type 13, and any number not matched by an earlier branch, falls to the else branch
            // and gets PlacesService.
            7 -> p1.get<CompositeApi>() as BikeApi?
            8 -> p1.get<CompositeApi>() as ServiceRequestApi?
            9 -> p1.get<CompositeApi>() as CrashService?
            10 -> p1.get<CompositeApi>() as DfcService?
            11 -> p1.get<CompositeApi>() as StravaService?
            12 -> p1.get<CompositeApi>() as LeaderboardApi?
            else -> p1.get<CompositeApi>() as PlacesService?
        }
    }

    /**
     * The first constructor argument is 2 for every constant; the second selects the branch in
     * invoke, and each value from 0 to 13 is used by exactly one constant.
     */
    companion object {
        @JvmField
        val RELEASES = ServiceFactory(2, 0)

        @JvmField
        val THEFT = ServiceFactory(2, 1)

        @JvmField
        val TRIP = ServiceFactory(2, 2)

        @JvmField
        val USER = ServiceFactory(2, 3)

        @JvmField
        val TRIP_CHALLENGES = ServiceFactory(2, 4)

        @JvmField
        val COMPOSITE = ServiceFactory(2, 5)

        @JvmField
        val RACE_LEVEL = ServiceFactory(2, 6)

        @JvmField
        val BIKE = ServiceFactory(2, 7)

        @JvmField
        val SERVICE_REQUEST = ServiceFactory(2, 8)

        @JvmField
        val CRASH = ServiceFactory(2, 9)

        @JvmField
        val DFC = ServiceFactory(2, 10)

        @JvmField
        val STRAVA = ServiceFactory(2, 11)

        @JvmField
        val LEADERBOARD = ServiceFactory(2, 12)

        @JvmField
        val PLACES = ServiceFactory(2, 13)
    }
}
