/*
 * Declares one interface that combines fourteen API interfaces, so a single Retrofit proxy created
 * from it serves every endpoint; ServiceFactory then casts that proxy to each narrower interface.
 */
package app.di

import app.api.services.ArticlesApi
import app.api.services.BikeApi
import app.api.services.BikeMaintenanceService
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

/**
 * Any parent added to this list becomes reachable through the composite proxy without a new
 * Retrofit instance.
 */
interface CompositeApi : BikeApi, ServiceRequestApi, CrashService, DfcService, StravaService, LeaderboardApi,
    PlacesService, ReleasesService, TheftService, TripService, TripChallengesApi, UserService,
    ArticlesApi, BikeMaintenanceService
