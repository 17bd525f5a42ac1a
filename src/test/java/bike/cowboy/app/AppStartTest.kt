package bike.cowboy.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.SharedBackend
import bike.cowboy.app.features.onboarding.welcome.WelcomeActivity
import bike.cowboy.app.features.splashscreen.RoutingActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start as a phone runs it: the manifest's Application, then the launcher activity,
 * with the backend stand-in in place of the server. Run alone (see the README), it prints the
 * screen that shows and writes its picture to target/start-screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun aSignedOutUserIsRoutedToTheWelcomeScreen() {
        loadKoinModules(module { single(named("server_url")) { SharedBackend.standIn.url } })
        val application = shadowOf(RuntimeEnvironment.getApplication())

        // Not made visible: its splash keeps asking for frames until the screen it routes to
        // replaces it, and Robolectric would draw those frames without end.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume().get()
        var next = application.nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = application.nextStartedActivity
        }
        assertEquals(WelcomeActivity::class.java.name, next?.component?.className)
        assertTrue(routing.isFinishing)

        val screen = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = (screen as FragmentActivity).supportFragmentManager.fragments.lastOrNull()
        println("Showing ${screen.javaClass.name}, fragment ${fragment?.javaClass?.name}")

        val root = screen.window.decorView
        val picture = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
