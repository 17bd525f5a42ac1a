package backend

import account.ConnectionState
import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import com.google.android.material.shape.MaterialShapeDrawable
import app.ble.ConnectionState as BikeConnection
import app.core2.MacAddress
import bike.BikeStandIn
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.lang.reflect.Proxy
import bike.state.BikeStateRepository
import bike.state.LockState
import bike.sync.BikeActivation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import account.UserRepository
import account.UserStreamOps
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import android.net.NetworkCapabilities
import api.SignUpSuccessHandler
import app.auth.lambdas.LoginAction
import app.core2.AppHolder
import app.di.AppModule
import app.integrations.User
import app.session.SessionStore
import bike.cowboy.api.requests.SignUpRequest
import bike.cowboy.coreui.State
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import bike.cowboy.app.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * One stand-in for the whole run: the app's objects (UserRepository.api, PlacesRepository.lazyApi,
 * TripStats.api...) keep the CompositeApi they first resolve, and with it its base URL, for as long
 * as Robolectric reuses their classes, across tests.
 */
object SharedBackend {
    val standIn: BackendStandIn = BackendStandIn().start().also { standIn ->
        Runtime.getRuntime().addShutdownHook(Thread { standIn.close() })
    }
}

/**
 * The app as it starts (CowboyApp, Koin from LambdaDispatcher case 22), with its "server_url" single
 * pointed at the stand-in before any service is built.
 */
@RunWith(AppTestRunner::class)
abstract class BackendTest {

    @Before
    fun pointTheAppAtTheStandIn() {
        // ApiClient.CacheControlInterceptor answers GETs from the cache unless the active network
        // has INTERNET, which Robolectric's default network lacks.
        val connectivity = AppHolder.context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        loadKoinModules(module { single(named("server_url")) { SharedBackend.standIn.url } })
        // ServiceFactory reads server_url once, when the CompositeApi single is built; loading the
        // app's service module again drops one that a startup job may have built before this.
        loadKoinModules(module(moduleDeclaration = AppModule(1)))
    }

    /**
     * Each start of the app launches PushTokenFetchJob, whose token call fails here (no Play services)
     * and escapes to the crash handlers. Crashlytics' handler then waits for the main looper, which
     * Robolectric holds paused, so each failure keeps one coroutine worker forever and later screens'
     * loads never run. Here a crash on a background thread is printed instead.
     */
    @Before
    fun printBackgroundCrashes() {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}:")
            error.printStackTrace()
        }
    }

    protected fun newEmail() = "rider-${UUID.randomUUID()}@example.com"

    /** The onboarding's last step (AuthenticationStepFragment, NICKNAME): the account is created. */
    protected fun signUp(email: String, password: String): User {
        val profile = UserRepository.api
            .signUp(SignUpRequest(email, password, "Ada", "Rider", "+32470000000", "ada"))
            .map(UserStreamOps.loginResponseMapper2)
            .doOnSuccess(SignUpSuccessHandler)
            .blockingGet()
        awaitStoredSession()
        return profile
    }

    /** The login screen's job: signs in and publishes the rider as the connected user. */
    protected fun signIn(email: String, password: String): User {
        val profile = runBlocking { LoginAction(email, password)() } as User
        awaitStoredSession()
        return profile
    }

    /** The state a screen shows once its call is done (Loading until then). */
    protected fun <T> settled(data: LiveData<State<T>>): State<T> {
        await(5) { data.value != null && data.value !is State.Loading }
        return data.value!!
    }

    /** A new rider, signed up and signed in. */
    protected fun newRider(): User {
        val email = newEmail()
        signUp(email, "secret-pass")
        return signIn(email, "secret-pass")
    }

    /** The connected user as the server now has it (UserLoader, GET users/me). */
    protected fun refreshedRider(): User =
        (UserRepository.refresh(false).blockingGet() as ConnectionState.Connected).user

    /**
     * SessionTokenInterceptor keeps the new session headers at once and stores them afterwards;
     * SessionStore's collector copies each stored session back. Waiting for the store keeps an
     * older stored session from replacing the new one in the middle of a test.
     */
    private fun awaitStoredSession() {
        val token = SessionStore.accessToken
        SessionStore.session.data().filter { it.accessToken == token }.timeout(5, TimeUnit.SECONDS).blockingFirst()
    }

    /** The bike stand-in in range of the phone, whose Bluetooth is on and allowed. */
    protected fun bikeInRange(mac: String): BikeStandIn {
        val adapter = (AppHolder.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        AppHolder.context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(AppHolder.context as Application).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        return BikeStandIn(mac).start(AppHolder.context)
    }

    /** A signed-in rider whose activated bike is paired through the app and connected (locked). */
    protected fun pairedBike(mac: String): BikeStandIn {
        val bike = bikeInRange(mac)
        newRider()
        BikeActivation(mac).execute().blockingGet()
        refreshedRider()
        val bikeState = AppHolder.koin.get<BikeStateRepository>()
        await(bikeState.pairDevice(MacAddress(mac), "123456"))
        await(bikeState.observeConnection().filter { it == BikeConnection.CONNECTED })
        await(bikeState.observeDistinctStates().filter { it == LockState.LOCKED })
        return bike
    }

    /**
     * The map that the Maps SDK hands to onMapReady, with the camera and marker factories that
     * MapsInitializer sets up, all of which take Play services: here parts that draw nothing.
     */
    protected fun map(): GoogleMap {
        CameraUpdateFactory.zza(nothing(ICameraUpdateFactoryDelegate::class.java))
        BitmapDescriptorFactory.zza(nothing(zzi::class.java))
        return GoogleMap(nothing(IGoogleMapDelegate::class.java))
    }

    /** Hands [map] to the onMapReady callbacks waiting on [maps], as the Maps SDK does once its map is there. */
    protected fun mapReady(maps: SupportMapFragment) {
        val delegate = SupportMapFragment::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(maps)
        @Suppress("UNCHECKED_CAST")
        val waiting = delegate.javaClass.getDeclaredField("zzd").apply { isAccessible = true }.get(delegate) as List<OnMapReadyCallback>
        val ready = map()
        waiting.toList().forEach { it.onMapReady(ready) }
    }

    private fun <T> nothing(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        val returns = method.returnType
        when {
            returns.isInterface -> nothing(returns as Class<*>)
            returns.isPrimitive && returns != Void.TYPE -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(returns, 1), 0)
            else -> null
        }
    })

    /** The texts of [view] and of the views in it, in view order. */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether the rider sees [view]: shown, laid out with a size, and not clipped out of its window. */
    protected fun onScreen(view: View): Boolean =
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

    /** The texts of the views in [view] that the rider sees ([onScreen]), in view order. */
    protected fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> if (onScreen(view)) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether the rider sees [view] once its screen is scrolled to it. */
    protected fun scrolledTo(view: View): Boolean {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        return onScreen(view)
    }

    /** The colour that [view]'s background fills with (an app bar's plain colour is drawn by a MaterialShapeDrawable). */
    protected fun fill(view: View): Int = when (val background = view.background) {
        is MaterialShapeDrawable -> background.fillColor!!.defaultColor
        else -> (background as ColorDrawable).color
    }

    /** The riders' accounts as the stand-in holds them: its own state, which a test sets where no call of the app does. */
    @Suppress("UNCHECKED_CAST")
    protected fun usersOnBackend(): List<MutableMap<String, Any?>> =
        (SharedBackend.standIn.javaClass.getDeclaredField("accounts").apply { isAccessible = true }.get(SharedBackend.standIn) as List<Any>)
            .map { it.javaClass.getDeclaredMethod("getUser").apply { isAccessible = true }.invoke(it) as MutableMap<String, Any?> }

    /** Whether the rider sees each of [views] and a word on each, none of them drawn over another. */
    protected fun readable(vararg views: View): Boolean {
        val areas = views.map { view -> Rect().also { view.getGlobalVisibleRect(it) } }
        return views.all { onScreen(it) && (it !is TextView || it.text.isNotBlank()) } &&
            areas.indices.all { i -> (i + 1 until areas.size).none { Rect.intersects(areas[i], areas[it]) } }
    }

    /**
     * Whether [condition] holds within [seconds], while the main looper runs and its clock moves on
     * (the backend answers on other threads; a list lays out its rows in the next frame).
     */
    protected fun await(seconds: Long = 30, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return condition()
    }

    protected fun await(completable: Completable) {
        await(completable.toSingleDefault(Unit).toObservable())
    }

    /** The first item, while the main looper runs (Bluetooth callbacks are delivered there). */
    protected fun <T : Any> await(observable: Observable<T>, seconds: Long = 30): T {
        val result = AtomicReference<T?>()
        val error = AtomicReference<Throwable?>()
        val subscription = observable.firstOrError().subscribe({ result.set(it) }, { error.set(it) })
        val deadline = System.currentTimeMillis() + seconds * 1000
        try {
            while (result.get() == null && error.get() == null) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for $observable" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        } finally {
            subscription.dispose()
        }
        error.get()?.let { throw AssertionError(it) }
        return result.get()!!
    }
}
