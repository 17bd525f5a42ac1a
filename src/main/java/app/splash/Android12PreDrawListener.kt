package app.splash

import android.view.View

/**
 * On Android 12 the system draws the splash; holding back the content's draws keeps it there, the
 * same way as on older levels.
 */
class Android12PreDrawListener(
    splashScreen: SplashScreenInstaller.Android12SplashScreen,
    contentView: View
) : LegacyPreDrawListener(splashScreen, contentView)
