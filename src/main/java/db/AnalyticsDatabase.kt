package db

import android.content.Context

/** A Koin single, built with the application context. */
class AnalyticsDatabase(val context: Context)
