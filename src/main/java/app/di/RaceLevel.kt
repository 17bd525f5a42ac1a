package app.di

/**
 * A service type that AppModule registers; ServiceFactory type 6 never yields one.
 */
interface RaceLevel
