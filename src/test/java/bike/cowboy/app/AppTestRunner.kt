package bike.cowboy.app

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner with the manifest's content providers installed before Application.onCreate,
 * as a phone does: FirebaseInitProvider creates the FirebaseApp that BaseApplication.onCreate uses.
 * Each test starts the app afresh, as a new process would: the Koin that the last test's CowboyApp
 * started is let go first (a second start throws), but not closed, as Robolectric keeps static state
 * across tests and the app's objects (TripStats...) keep the Koin they first used.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val koin = sandbox.bootstrappedClass<Any>(GlobalContext::class.java)
        koin.getDeclaredField("_koin").apply { isAccessible = true }.set(null, null)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
