package app.di

/**
 * A service type that AppModule registers and ServiceFactory type 6 builds.
 */
interface RaceLevel
