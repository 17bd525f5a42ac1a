package app.lorvitia

import app.core2.AppHolder
import com.google.android.gms.common.api.GoogleApi

// Factories that create Wearable API clients bound to the application context
val contextInitializer = { Zf.C_2(AppHolder.context, GoogleApi.Settings.DEFAULT_SETTINGS) }
/**
 * Runs Zf.U0_2 again on every invocation, using the current application context.
 */
val wearableClient = { Zf.U0_2(AppHolder.context, GoogleApi.Settings.DEFAULT_SETTINGS) }
